/*
 * Holder for the open-server plug-in type; it only creates its plug-ins on init().
 */
package com.gs.sdk.plugin;

import com.gs.sdk.Constants;

public class GSOpenServer extends PluginHolder<Object> {
    private static final GSOpenServer INSTANCE = new GSOpenServer();

    private GSOpenServer() {
        super(Constants.PLUGIN_TYPE_OPEN_SERVER);
    }

    public static GSOpenServer getInstance() {
        return INSTANCE;
    }
}
