/*
 * Singleton that binds one activity and its BridgeWebView, then installs the SDK's two bridge
 * handlers on that view. setInitialized must come before registerHandler, because registration
 * reads both fields. Calling setInitialized again does not change handlers already installed,
 * which keep the activity captured when they were registered.
 */
package com.fenletix.web.common;

import android.app.Activity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.fenletix.web.GSWebModule;
import com.fenletix.web.bridge.BridgeWebView;
import com.gs.sdk.FENLETIX;

import java.util.HashMap;
import java.util.Map;

/**
 * The SDK's native handlers on the page's bridge:
 * "callString" with {module, method, params} answers what FENLETIX.callString returns, and
 * "closeWebView" closes the page as its close button does.
 */
public class BridgeWebViewRegisterHandler {
    private static final BridgeWebViewRegisterHandler INSTANCE = new BridgeWebViewRegisterHandler();
    private Activity activity;
    private BridgeWebView webView;

    public static BridgeWebViewRegisterHandler getInstance() {
        return INSTANCE;
    }

    public void setInitialized(Activity activity, BridgeWebView webView) {
        this.activity = activity;
        this.webView = webView;
    }

    public void registerHandler() {
        // Captured now, so the close handler finishes this activity even if setInitialized later
        // binds another one.
        final Activity page = activity;
        webView.registerHandler("callString", (data, function) -> {
            // data must be a JSON object text holding module, method and an optional params
            // object.
            JSONObject call = JSON.parseObject(data);
            JSONObject params = call.getJSONObject("params");
            // Copies params into a new HashMap, and a missing params becomes an empty map. For
            // example, {"module":"a","method":"b"} calls callString("a","b",{}).
            Map<String, Object> map = params == null ? new HashMap<>() : new HashMap<>(params);
            String result = FENLETIX.getInstance().callString(call.getString("module"), call.getString("method"), map);
            // A null result is sent as an empty string, so the page's callback still runs.
            function.onCallBack(result == null ? "" : result);
        });
        webView.registerHandler("closeWebView", (data, function) -> {
            // The module callback runs first, then the captured activity finishes, then the page
            // gets {} back.
            if (GSWebModule.getInstance().getModuleCallback() != null) {
                GSWebModule.getInstance().getModuleCallback().closeWebView();
            }
            page.finish();
            function.onCallBack("{}");
        });
    }
}
