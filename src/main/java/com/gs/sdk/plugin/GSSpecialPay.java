/*
 * Holder for the special-pay plug-in type; it only creates its plug-ins on init().
 */
package com.gs.sdk.plugin;

import com.gs.sdk.Constants;

public class GSSpecialPay extends PluginHolder<Object> {
    private static final GSSpecialPay INSTANCE = new GSSpecialPay();

    private GSSpecialPay() {
        super(Constants.PLUGIN_TYPE_SPECIAL_PAY);
    }

    public static GSSpecialPay getInstance() {
        return INSTANCE;
    }
}
