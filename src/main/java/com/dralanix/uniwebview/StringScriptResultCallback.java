/*
 * Value callback that casts its result to String and forwards it, with the name and WebViewCore
 * given at construction, to WebViewCore.handleJavaScriptResult.
 */
package com.dralanix.uniwebview;

import android.webkit.ValueCallback;

public final class StringScriptResultCallback implements ValueCallback {
    public final String name;
    public final WebViewCore owner;

    public StringScriptResultCallback(String name, WebViewCore owner) {
        this.name = name;
        this.owner = owner;
    }

    @Override
    public final void onReceiveValue(Object value) {
        // A non-String value throws ClassCastException here; null is passed on as is.
        WebViewCore.handleJavaScriptResult(this.name, this.owner, (String)value);
    }
}
