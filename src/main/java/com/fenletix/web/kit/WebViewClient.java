/*
 * Sends main-frame load errors to the WebParentLayout around the web view; errors for
 * sub-resources such as images get only the default handling.
 */
package com.fenletix.web.kit;

import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

/**
 * Shows the error page when the page's main frame fails to load.
 */
public class WebViewClient extends android.webkit.WebViewClient {
    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
        // This overload is called only from API 23 on. A web view whose parent is not a
        // WebParentLayout shows no error page.
        if (request.isForMainFrame() && view.getParent() instanceof WebParentLayout) {
            ((WebParentLayout) view.getParent()).showPageMainFrameError(error.getErrorCode(),
                    String.valueOf(error.getDescription()), request.getUrl().toString());
        }
    }
}
