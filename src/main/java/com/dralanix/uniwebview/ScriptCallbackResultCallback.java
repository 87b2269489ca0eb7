/*
 * Receives the result of a script run in a WebView and hands it, with the callback's name and its
 * WebViewCore, to WebViewCore.handleJavaScriptCallbackResult.
 */
package com.dralanix.uniwebview;

import android.webkit.ValueCallback;

public final class ScriptCallbackResultCallback implements ValueCallback {
    public final String name;
    public final WebViewCore owner;

    public ScriptCallbackResultCallback(String name, WebViewCore owner) {
        this.name = name;
        this.owner = owner;
    }

    @Override
    public final void onReceiveValue(Object value) {
        // The cast fails only if the value is not a String; a null value passes through as null.
        WebViewCore.handleJavaScriptCallbackResult(this.name, this.owner, (String)value);
    }
}
