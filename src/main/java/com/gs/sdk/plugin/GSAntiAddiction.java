/*
 * Holder for the anti-addiction plug-in type; it creates the plug-ins and forwards no calls of its
 * own.
 */
package com.gs.sdk.plugin;

import com.gs.sdk.Constants;

public class GSAntiAddiction extends PluginHolder<Object> {
    private static final GSAntiAddiction INSTANCE = new GSAntiAddiction();

    private GSAntiAddiction() {
        super(Constants.PLUGIN_TYPE_ANTIADDICTION);
    }

    public static GSAntiAddiction getInstance() {
        return INSTANCE;
    }
}
