/*
 * Handler receives the page's data string and answers through the function.
 */
package com.fenletix.web.bridge;

/**
 * A native handler that the page calls by name.
 */
public interface BridgeHandler {
    void handler(String data, CallBackFunction function);
}
