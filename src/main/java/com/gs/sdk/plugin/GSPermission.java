/*
 * Holder for the permission plug-in type; it only creates its plug-ins on init().
 */
package com.gs.sdk.plugin;

import com.gs.sdk.Constants;

public class GSPermission extends PluginHolder<Object> {
    private static final GSPermission INSTANCE = new GSPermission();

    private GSPermission() {
        super(Constants.PLUGIN_TYPE_PERMISSION);
    }

    public static GSPermission getInstance() {
        return INSTANCE;
    }
}
