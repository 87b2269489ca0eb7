/*
 * Singleton holder for pay plug-ins. pay hands the same PayParams to every configured pay plug-in,
 * and with none configured the order goes nowhere.
 */
package com.gs.sdk.plugin;

import com.gs.sdk.Constants;
import com.gs.sdk.params.PayParams;
import com.gs.sdk.plugin.api.IPay;

public class GSPay extends PluginHolder<IPay> {
    private static final GSPay INSTANCE = new GSPay();

    private GSPay() {
        super(Constants.PLUGIN_TYPE_PAY);
    }

    public static GSPay getInstance() {
        return INSTANCE;
    }

    public void pay(PayParams params) {
        plugins().forEach(plugin -> plugin.pay(params));
    }

    @Override
    public void delayInitSDK() {
        // Overrides the no-op default for each pay plug-in.
        plugins().forEach(IPay::delayInitSDK);
    }
}
