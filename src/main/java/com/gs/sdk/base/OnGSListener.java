/*
 * One callback for all modules, told apart by the module and method strings.
 */
package com.gs.sdk.base;

/**
 * The game's listener: every result as module, method and a JSON message.
 */
public interface OnGSListener {
    void callback(String module, String method, String message);
}
