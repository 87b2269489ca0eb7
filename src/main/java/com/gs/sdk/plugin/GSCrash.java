/*
 * Holder for the crash plug-in type; it forwards no calls of its own.
 */
package com.gs.sdk.plugin;

import com.gs.sdk.Constants;

public class GSCrash extends PluginHolder<Object> {
    private static final GSCrash INSTANCE = new GSCrash();

    private GSCrash() {
        super(Constants.PLUGIN_TYPE_CRASH);
    }

    public static GSCrash getInstance() {
        return INSTANCE;
    }
}
