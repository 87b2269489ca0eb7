/*
 * Holds the web view and its WebParentLayout. Only BaseGSWebActivity can construct it, since the
 * constructor is package-private. getUrlLoader and getWebCreator both return this instance, so a
 * call such as getUrlLoader().loadUrl(u) acts on the same object.
 */
package com.fenletix.web.common.base;

import android.webkit.WebView;

import com.fenletix.web.kit.WebParentLayout;

/**
 * The web page of a web activity: its web view in its parent layout. It serves as its own url
 * loader and web creator.
 */
public class GSWeb {
    private final WebView webView;
    private final WebParentLayout webParentLayout;

    GSWeb(WebView webView, WebParentLayout webParentLayout) {
        this.webView = webView;
        this.webParentLayout = webParentLayout;
    }

    public GSWeb getUrlLoader() {
        return this;
    }

    public GSWeb getWebCreator() {
        return this;
    }

    /**
     * Loads into the held view; the url is passed on unchecked.
     */
    public void loadUrl(String url) {
        webView.loadUrl(url);
    }

    public WebView getWebView() {
        return webView;
    }

    public WebParentLayout getWebParentLayout() {
        return webParentLayout;
    }

    /**
     * Goes back in the page's history; false when there is nothing to go back to.
     */
    public boolean back() {
        if (webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }
}
