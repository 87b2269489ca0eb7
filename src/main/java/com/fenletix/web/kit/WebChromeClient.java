/*
 * Forwards title changes only when the web view's context is a BaseGSWebActivity, as it is with
 * the base activity's default getWebView. Otherwise only the platform's default handling runs.
 */
package com.fenletix.web.kit;

import android.webkit.WebView;

import com.fenletix.web.common.base.BaseGSWebActivity;

/**
 * Passes the page title to the web activity that shows the page.
 */
public class WebChromeClient extends android.webkit.WebChromeClient {
    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        if (view.getContext() instanceof BaseGSWebActivity) {
            ((BaseGSWebActivity) view.getContext()).onReceivedTitle(view, title);
        }
    }
}
