/*
 * Callback contract for reporting an event's success or failure with a code and result.
 */
package com.fenletix.analytics;

public interface IEventResultCallback {
    public void Success(int code, String result);

    public void Failed(int code, String result);
}
