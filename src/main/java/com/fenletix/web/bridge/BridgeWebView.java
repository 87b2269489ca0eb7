/*
 * Keeps a table from name to handler and sends both native and page calls through it.
 * handleMessage wraps the reply so that it comes back to the page through the injected script's
 * _reply, keyed by the call's id.
 */
package com.fenletix.web.bridge;

import android.content.Context;
import android.webkit.WebView;

import com.alibaba.fastjson.JSON;

import java.util.HashMap;
import java.util.Map;

/**
 * A web view whose page calls native handlers by name: window.GSBridge.callHandler(name, data,
 * callback) sends gsbridge://call/&lt;name&gt;?id=&lt;id&gt;&amp;data=&lt;data&gt;, which BridgeWebViewClient
 * hands here, and the handler's reply goes back to the page's callback.
 */
public class BridgeWebView extends WebView {
    /**
     * Registering under a name that is already present replaces the earlier handler.
     */
    private final Map<String, BridgeHandler> handlers = new HashMap<>();

    public BridgeWebView(Context context) {
        super(context);
    }

    public void registerHandler(String name, BridgeHandler handler) {
        handlers.put(name, handler);
    }

    /**
     * Calls the handler registered under name; without one, the reply is an error object.
     */
    public void callNative(String name, String data, CallBackFunction function) {
        BridgeHandler handler = handlers.get(name);
        if (handler == null) {
            // Even without a handler the function is called, so the page's callback still gets an
            // answer.
            function.onCallBack("{\"error\":\"no handler " + name + "\"}");
        } else {
            handler.handler(data, function);
        }
    }

    /**
     * A call from the page: the reply goes to the page's callback of that id.
     */
    void handleMessage(String name, final String id, String data) {
        // Handlers may reply on any thread, so post moves evaluateJavascript onto the view's UI
        // thread. JSON.toJSONString quotes id and reply as string literals, so id 3 with reply {}
        // runs window.GSBridge._reply("3","{}"), and the page receives a string, not an object.
        callNative(name, data, reply -> post(() ->
                evaluateJavascript("window.GSBridge._reply(" + JSON.toJSONString(id) + "," + JSON.toJSONString(reply) + ");", null)));
    }
}
