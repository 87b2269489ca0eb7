/*
 * Stand-in for the Bilibili channel's game SDK (a sign-in and billing service that no registry
 * serves): only the members that this project calls, with plain behaviour that lets it run.
 */
package com.bsgamesdk.android.callbacklistener;

public interface InitCallbackListener {
    void onSuccess();
    void onFailed();
}
