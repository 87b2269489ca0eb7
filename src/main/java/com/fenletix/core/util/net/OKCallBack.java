/*
 * Receives one HTTP outcome: the response body, or an error message.
 */
package com.fenletix.core.util.net;

public interface OKCallBack {
    void onResponse(String from, String body);

    void onFailure(String from, String errorMsg);
}
