/*
 * Holder for the ad plug-in type; it adds nothing to what PluginHolder provides.
 */
package com.gs.sdk.plugin;

import com.gs.sdk.Constants;

public class GSAds extends PluginHolder<Object> {
    private static final GSAds INSTANCE = new GSAds();

    private GSAds() {
        super(Constants.PLUGIN_TYPE_AD);
    }

    public static GSAds getInstance() {
        return INSTANCE;
    }
}
