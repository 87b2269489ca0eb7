/*
 * Every action is empty and isSupportMethod is false for every name, so a user plug-in overrides
 * only what it handles; uploadRole ignores its argument.
 */
package com.gs.sdk;

import com.gs.sdk.params.RoleParams;

/**
 * Base of the user plug-ins, with empty defaults.
 */
public class GSUserAdapter {
    public boolean isSupportMethod(String methodName) {
        return false;
    }

    public void login() {
    }

    public void logout() {
    }

    public void exit() {
    }

    public void uploadRole(RoleParams roleParams) {
    }

    public void authSuccess() {
    }

    public void delayInitSDK() {
    }
}
