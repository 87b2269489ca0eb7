/*
 * Reports an upload's end: Success with code, answer and the sessions sent; Failed with code and
 * answer only.
 */
package com.fenletix.analytics;

import java.util.List;

/**
 * The outcome of one upload: Success carries the sessions of the rows that were sent.
 */
public interface EventNetResultCallBack {
    void Success(int code, String content, List<String> sessions);

    void Failed(int code, String content);
}
