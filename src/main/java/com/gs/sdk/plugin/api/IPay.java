/*
 * Contract for pay plug-ins; GSPay calls pay and delayInitSDK.
 */
package com.gs.sdk.plugin.api;

import com.gs.sdk.params.PayParams;

/**
 * A pay plug-in.
 */
public interface IPay {
    boolean isSupportMethod(String method);

    void delayInitSDK();

    void setExtension(String content);

    void pay(PayParams params);
}
