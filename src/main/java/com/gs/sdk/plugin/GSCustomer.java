/*
 * Holder for the customer plug-in type; it only creates its plug-ins on init().
 */
package com.gs.sdk.plugin;

import com.gs.sdk.Constants;

public class GSCustomer extends PluginHolder<Object> {
    private static final GSCustomer INSTANCE = new GSCustomer();

    private GSCustomer() {
        super(Constants.PLUGIN_TYPE_CUSTOMER);
    }

    public static GSCustomer getInstance() {
        return INSTANCE;
    }
}
