/*
 * Stand-in for the Bilibili channel's game SDK (a sign-in and billing service that no registry
 * serves): only the members that this project calls, with plain behaviour that lets it run.
 */
package com.bsgamesdk.android.callbacklistener;

public interface OrderCallbackListener {
    void onSuccess(String orderNo, String result);
    void onFailed(String orderNo, BSGameSdkError error);
    void onError(String orderNo, BSGameSdkError error);
}
