/*
 * Holder for the share plug-in type; it forwards no calls of its own.
 */
package com.gs.sdk.plugin;

import com.gs.sdk.Constants;

public class GSShare extends PluginHolder<Object> {
    private static final GSShare INSTANCE = new GSShare();

    private GSShare() {
        super(Constants.PLUGIN_TYPE_SHARE);
    }

    public static GSShare getInstance() {
        return INSTANCE;
    }
}
