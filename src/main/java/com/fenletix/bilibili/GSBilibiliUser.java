/*
 * Wraps the singleton BilibiliSDK as the user adapter. Creating an instance initializes that SDK,
 * and login, logout, exit, auth success and role creation are forwarded to it unchanged.
 */
package com.fenletix.bilibili;

import com.gs.sdk.GSUserAdapter;
import com.gs.sdk.params.RoleParams;
import com.gs.sdk.utils.Arrays;

public class GSBilibiliUser extends GSUserAdapter {
    /**
     * These names are what isSupportMethod answers true for, using Arrays.contain.
     */
    private static final String[] supportMethods = {
            "delayInitSDK", "login", "logout", "exit","uploadRole"
    };

    @Override
    public boolean isSupportMethod(String methodName) {
        return Arrays.contain(supportMethods,methodName);
    }

    public GSBilibiliUser(){
        // Init runs in the constructor, so it happens before any call on this instance is
        // forwarded.
        BilibiliSDK.getInstance().init();
    }

    @Override
    public void login() {
        BilibiliSDK.getInstance().login();
    }

    @Override
    public void logout() {
        BilibiliSDK.getInstance().logout();
    }

    @Override
    public void exit() {
        BilibiliSDK.getInstance().exit();
    }

    /**
     * Only data type 2 is passed on, and any other type is dropped without a callback.
     */
    @Override
    public void uploadRole(RoleParams roleParams) {
        // data type 2: role created
        if (roleParams.getDataType() == 2){
            BilibiliSDK.getInstance().eventCreateRole(roleParams);
        }
    }

    @Override
    public void authSuccess() {
        BilibiliSDK.getInstance().authSuccess();
    }
}
