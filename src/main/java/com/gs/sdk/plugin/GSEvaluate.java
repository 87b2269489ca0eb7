/*
 * Holder for the evaluate plug-in type; it only creates its plug-ins on init().
 */
package com.gs.sdk.plugin;

import com.gs.sdk.Constants;

public class GSEvaluate extends PluginHolder<Object> {
    private static final GSEvaluate INSTANCE = new GSEvaluate();

    private GSEvaluate() {
        super(Constants.PLUGIN_TYPE_EVALUATE);
    }

    public static GSEvaluate getInstance() {
        return INSTANCE;
    }
}
