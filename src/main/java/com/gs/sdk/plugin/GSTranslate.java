/*
 * Holder for the translate plug-in type; it only creates its plug-ins on init().
 */
package com.gs.sdk.plugin;

import com.gs.sdk.Constants;

public class GSTranslate extends PluginHolder<Object> {
    private static final GSTranslate INSTANCE = new GSTranslate();

    private GSTranslate() {
        super(Constants.PLUGIN_TYPE_TRANSLATE);
    }

    public static GSTranslate getInstance() {
        return INSTANCE;
    }
}
