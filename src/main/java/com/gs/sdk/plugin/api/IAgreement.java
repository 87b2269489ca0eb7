/*
 * Contract that an agreement plug-in must meet; GSAgreement calls every method here except
 * isSupportMethod.
 */
package com.gs.sdk.plugin.api;

/**
 * A privacy agreement plug-in.
 */
public interface IAgreement {
    boolean isSupportMethod(String methodName);

    void loadAgreement();

    void openAgreement();

    void showAgreement();

    void delayInitSDK();

    void setAgreementToDefault();

    boolean getAgreementState();
}
