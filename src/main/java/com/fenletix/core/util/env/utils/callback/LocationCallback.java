/*
 * Reports a location lookup: the result string, or a failure message.
 */
package com.fenletix.core.util.env.utils.callback;

public interface LocationCallback {
    void onSuccess(String result);
    void onFailed(String message);
}
