/*
 * Holder for the network plug-in type; it only creates its plug-ins on init().
 */
package com.gs.sdk.plugin;

import com.gs.sdk.Constants;

public class GSNetwork extends PluginHolder<Object> {
    private static final GSNetwork INSTANCE = new GSNetwork();

    private GSNetwork() {
        super(Constants.PLUGIN_TYPE_NETWORK);
    }

    public static GSNetwork getInstance() {
        return INSTANCE;
    }
}
