/*
 * Forwards a CookieManager value callback, with the manager given at construction, to
 * CookieHelper.handleCookieResult.
 */
package com.dralanix.uniwebview;

import android.webkit.CookieManager;
import android.webkit.ValueCallback;

public final class CookieFlushCallback implements ValueCallback {
    public final CookieManager manager;

    public CookieFlushCallback(CookieManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onReceiveValue(Object value) {
        // A non-Boolean value throws ClassCastException here; null passes through the cast
        // unchanged.
        CookieHelper.handleCookieResult(this.manager, (Boolean)value);
    }
}
