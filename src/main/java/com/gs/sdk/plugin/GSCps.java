/*
 * Holder for the cps plug-in type, whose getCpsID answers a constant.
 */
package com.gs.sdk.plugin;

import com.gs.sdk.Constants;

public class GSCps extends PluginHolder<Object> {
    private static final GSCps INSTANCE = new GSCps();

    private GSCps() {
        super(Constants.PLUGIN_TYPE_CPS);
    }

    public static GSCps getInstance() {
        return INSTANCE;
    }

    /**
     * The package's cps id; "" while no cps plug-in serves one.
     */
    public String getCpsID() {
        // Returns "" on every call without consulting plugins().
        return "";
    }
}
