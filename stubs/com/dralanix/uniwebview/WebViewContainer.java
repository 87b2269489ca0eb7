/*
 * Replacement for a class of the separate web-view plug-in that this project does not hold: only
 * the static members that the listeners of com.dralanix.uniwebview call, each doing what its name
 * says on the Android objects it is handed.
 */
package com.dralanix.uniwebview;

import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;

/**
 * Holds the plug-in's web view and applies its settings by name.
 */
public class WebViewContainer {
    private final WebView webView;
    private boolean touchEnabled = true;

    public WebViewContainer(WebView webView) {
        this.webView = webView;
    }

    /**
     * Flags: "javaScript", "zoom", "domStorage", and "touch" (whether the page takes touches).
     */
    public static void applyFlag(WebViewContainer owner, boolean enabled, String value) {
        switch (value) {
            case "javaScript":
                owner.webView.getSettings().setJavaScriptEnabled(enabled);
                break;
            case "zoom":
                owner.webView.getSettings().setSupportZoom(enabled);
                owner.webView.getSettings().setBuiltInZoomControls(enabled);
                break;
            case "domStorage":
                owner.webView.getSettings().setDomStorageEnabled(enabled);
                break;
            case "touch":
                owner.touchEnabled = enabled;
                break;
            default:
                break;
        }
    }

    /**
     * Consumes the touch while touches are off; otherwise a press gives the page the focus.
     */
    public static boolean handleTouch(WebViewContainer owner, View view, MotionEvent event) {
        if (!owner.touchEnabled) {
            return true;
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN && !view.hasFocus()) {
            view.requestFocus();
        }
        return false;
    }
}
