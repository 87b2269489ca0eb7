/*
 * Adds onProxyCreateAll to the application hooks; its timing is decided by the caller.
 */
package com.gs.sdk;

public interface IFullApplicationListener extends IApplicationListener {
    void onProxyCreateAll();
}
