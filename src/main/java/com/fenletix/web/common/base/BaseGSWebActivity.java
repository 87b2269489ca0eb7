/*
 * The subclass's setContentView call drives setup. Every getter below is a hook that setup calls
 * at that moment. An override must therefore not depend on fields the subclass assigns after
 * calling setContentView.
 */
package com.fenletix.web.common.base;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.fenletix.web.kit.WebChromeClient;
import com.fenletix.web.kit.WebParentLayout;
import com.fenletix.web.kit.WebViewClient;

/**
 * An activity that shows one web page: the intent's "url". Once the subclass has set its layout,
 * the web view goes into getGSWebParent() with the subclass's clients, and the page loads.
 */
public abstract class BaseGSWebActivity extends Activity {
    public static final String URL_KEY = "url";

    protected GSWeb mGSWeb;

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Only the first call builds the page; later calls swap the layout without making a second
        // web view.
        if (mGSWeb != null) {
            return;
        }
        WebView webView = getWebView();
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        WebParentLayout parentLayout = new WebParentLayout(this);
        // Putting the web view inside WebParentLayout lets WebViewClient find that layout as the
        // view's parent and lay its error page over the view.
        parentLayout.addView(webView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        getGSWebParent().addView(parentLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The clients are set before loading, so errors and the title of the first page reach
        // them.
        webView.setWebViewClient(getWebViewClient());
        webView.setWebChromeClient(getWebChromeClient());
        mGSWeb = new GSWeb(webView, parentLayout);
        // A missing or empty url extra leaves the view blank with nothing loaded.
        if (!TextUtils.isEmpty(getUrl())) {
            mGSWeb.getUrlLoader().loadUrl(getUrl());
        }
    }

    protected String getUrl() {
        return getIntent().getStringExtra(URL_KEY);
    }

    protected ViewGroup getGSWebParent() {
        // The default parent is the activity's content frame, and the page is added after the
        // subclass's layout, so it covers that layout.
        return findViewById(android.R.id.content);
    }

    protected WebView getWebView() {
        return new WebView(this);
    }

    protected WebChromeClient getWebChromeClient() {
        return new WebChromeClient();
    }

    protected WebViewClient getWebViewClient() {
        return new WebViewClient();
    }

    /**
     * Empty by default; a subclass overrides it to show the title where it wants.
     */
    protected void setTitle(WebView view, String title) {
    }

    /**
     * The chrome client hands the page title on here.
     */
    public void onReceivedTitle(WebView view, String title) {
        // WebChromeClient calls this only when this activity is the web view's context.
        setTitle(view, title);
    }
}
