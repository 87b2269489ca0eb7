/*
 * Entry point for the game's agreement calls. Each method goes straight to the GSAgreement
 * singleton, so every result depends on which agreement plug-ins init() created there.
 */
package com.gs.sdk.plugin.wrapper;

import com.gs.sdk.plugin.GSAgreement;

/**
 * The "agreement" and "privacy" modules.
 */
public class GSWrapperAgreement {

    public void loadAgreement() {
        GSAgreement.getInstance().loadAgreement();
    }

    public void openAgreement() {
        GSAgreement.getInstance().openAgreement();
    }

    public void showAgreement() {
        GSAgreement.getInstance().showAgreement();
    }

    public void setAgreementToDefault() {
        GSAgreement.getInstance().setAgreementToDefault();
    }

    public boolean getAgreementState() {
        return GSAgreement.getInstance().getAgreementState();
    }
}
