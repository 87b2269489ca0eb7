package com.gs.sdk.plugin;

import com.gs.sdk.Constants;
import com.gs.sdk.plugin.api.IAgreement;

public class GSAgreement extends PluginHolder<IAgreement> {
    private static final GSAgreement INSTANCE = new GSAgreement();

    private GSAgreement() {
        super(Constants.PLUGIN_TYPE_AGREEMENT);
    }

    public static GSAgreement getInstance() {
        return INSTANCE;
    }

    public void openAgreement() {
        plugins().forEach(IAgreement::openAgreement);
    }

    public void showAgreement() {
        plugins().forEach(IAgreement::showAgreement);
    }

    @Override
    public void delayInitSDK() {
        plugins().forEach(IAgreement::delayInitSDK);
    }
}
