/*
 * Holder for the push plug-in type; it forwards no calls of its own.
 */
package com.gs.sdk.plugin;

import com.gs.sdk.Constants;

public class GSPush extends PluginHolder<Object> {
    private static final GSPush INSTANCE = new GSPush();

    private GSPush() {
        super(Constants.PLUGIN_TYPE_PUSH);
    }

    public static GSPush getInstance() {
        return INSTANCE;
    }
}
