/*
 * Builds a request of app id, channel and auth JSON and posts it. Both HTTP callbacks move to the
 * main thread, success stores the user on FENLETIX before notifying, and every failure path goes
 * through fail.
 */
package com.gs.sdk.utils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.fenletix.core.util.net.HttpService;
import com.fenletix.core.util.net.OKCallBack;
import com.gs.sdk.FENLETIX;
import com.gs.sdk.GSCode;
import com.gs.sdk.base.ISDKListener;
import com.gs.sdk.params.UTResult;

/**
 * Checks the channel's login result with the game's server and answers the login.
 */
public class GSCheckResult {
    private static final GSCheckResult INSTANCE = new GSCheckResult();

    public static GSCheckResult getInstance() {
        return INSTANCE;
    }

    /**
     * Posts the channel's auth JSON to the auth URL. A confirmed user becomes the SDK's user and
     * answers LOGIN_SUCCESS "method_login" with it; anything else answers LOGIN_FAILED. A listener
     * given here gets the same answer.
     */
    public void checkAuthResult(String authJson, final ISDKListener listener) {
        JSONObject request = new JSONObject();
        request.put("app_id", FENLETIX.getInstance().getAppID());
        request.put("channel", FENLETIX.getInstance().getCurrChannel());
        request.put("extension", authJson);
        String url = FENLETIX.getInstance().getAuthURL();
        // A missing URL fails at once on the caller's thread, before any request is sent.
        if (url == null) {
            fail(listener, "auth url is not configured");
            return;
        }
        HttpService.getInstance().postWithJson(url, request, new OKCallBack() {
            @Override
            public void onResponse(String from, final String body) {
                // The body is parsed and the listeners are called inside runOnMainThread, not on
                // the callback's own thread.
                FENLETIX.getInstance().runOnMainThread(() -> {
                    JSONObject response;
                    try {
                        response = JSON.parseObject(body);
                    } catch (Exception e) {
                        // Text that cannot be parsed counts as failure, and the raw body then
                        // becomes the failure message.
                        response = null;
                    }
                    // fastjson's getIntValue gives 0 for a missing "code", so a body with a "data"
                    // object but no code is taken as success.
                    if (response == null || response.getIntValue("code") != 0 || response.getJSONObject("data") == null) {
                        fail(listener, response == null ? body : response.getString("msg"));
                        return;
                    }
                    // The data object is serialized once, and that same string is both parsed into
                    // UTResult and passed to both listeners.
                    String user = response.getJSONObject("data").toJSONString();
                    FENLETIX.getInstance().setUtResult(JSON.parseObject(user, UTResult.class));
                    FENLETIX.getInstance().onSuccessListenerResult(GSCode.LOGIN_SUCCESS, "method_login", user);
                    if (listener != null) {
                        listener.onSuccess(GSCode.LOGIN_SUCCESS, "method_login", user);
                    }
                });
            }

            @Override
            public void onFailure(String from, final String errorMsg) {
                FENLETIX.getInstance().runOnMainThread(() -> fail(listener, errorMsg));
            }
        });
    }

    /**
     * Both failure routes report LOGIN_FAILED with "method_login": first the SDK-wide listener,
     * then the optional one.
     */
    private void fail(ISDKListener listener, String message) {
        FENLETIX.getInstance().onFailListenerResult(GSCode.LOGIN_FAILED, "method_login", message);
        if (listener != null) {
            listener.onFaile(GSCode.LOGIN_FAILED, "method_login", message);
        }
    }
}
