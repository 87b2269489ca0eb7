/*
 * A success carries an object payload and a failure only an error string, both tagged with the
 * code and the method.
 */
package com.gs.sdk.base;

/**
 * Gets every result that a plug-in dispatches through FENLETIX, on the main thread.
 */
public interface ISDKListener {
    void onSuccess(int code, String method, Object data);

    void onFaile(int code, String method, String error);
}
