/*
 * Passes each agreement call to every agreement plug-in that init() created, in the order the
 * config lists them. Before init(), or with none configured, every call does nothing.
 */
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

    public void loadAgreement() {
        plugins().forEach(IAgreement::loadAgreement);
    }

    public void openAgreement() {
        plugins().forEach(IAgreement::openAgreement);
    }

    public void showAgreement() {
        plugins().forEach(IAgreement::showAgreement);
    }

    public void setAgreementToDefault() {
        plugins().forEach(IAgreement::setAgreementToDefault);
    }

    /**
     * Whether a plug-in holds the agreement as accepted; false while none does.
     */
    public boolean getAgreementState() {
        // anyMatch over an empty stream is false, and a single plug-in answering true is enough.
        return plugins().stream().anyMatch(IAgreement::getAgreementState);
    }

    @Override
    public void delayInitSDK() {
        // Replaces PluginHolder's empty default so the delayed start reaches each agreement
        // plug-in.
        plugins().forEach(IAgreement::delayInitSDK);
    }
}
