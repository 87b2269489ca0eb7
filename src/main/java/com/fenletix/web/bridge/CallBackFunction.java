/*
 * The single reply path for a bridge call; BridgeWebView passes the string on to the page.
 */
package com.fenletix.web.bridge;

public interface CallBackFunction {
    void onCallBack(String data);
}
