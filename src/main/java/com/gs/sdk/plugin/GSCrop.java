/*
 * Holder for the crop plug-in type; it forwards no calls of its own.
 */
package com.gs.sdk.plugin;

import com.gs.sdk.Constants;

public class GSCrop extends PluginHolder<Object> {
    private static final GSCrop INSTANCE = new GSCrop();

    private GSCrop() {
        super(Constants.PLUGIN_TYPE_CROP);
    }

    public static GSCrop getInstance() {
        return INSTANCE;
    }
}
