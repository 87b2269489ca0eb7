/*
 * Adapts WebView download-start events into a static call to WebViewCore.handleDownloadStart,
 * passing the WebViewCore captured at construction first and every download detail unchanged after
 * it.
 */
package com.dralanix.uniwebview;

import android.webkit.DownloadListener;

public final class DownloadStartListener implements DownloadListener {
    public final WebViewCore owner;

    public DownloadStartListener(WebViewCore owner) {
        this.owner = owner;
    }

    @Override
    public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mime, long length) {
        WebViewCore.handleDownloadStart(this.owner, url, userAgent, contentDisposition, mime, length);
    }
}
