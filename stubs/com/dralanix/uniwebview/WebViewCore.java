/*
 * Replacement for a class of the separate web-view plug-in that this project does not hold: only
 * the static members that the listeners of com.dralanix.uniwebview call, each doing what its name
 * says on the Android objects it is handed.
 */
package com.dralanix.uniwebview;

import android.app.DownloadManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.net.Uri;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.webkit.URLUtil;
import android.webkit.WebView;

/**
 * The plug-in's web view: downloads, its menu, and the results of the JavaScript it ran, logged
 * under the name that the script was run under.
 */
public class WebViewCore {
    private final WebView webView;

    public WebViewCore(WebView webView) {
        this.webView = webView;
    }

    /**
     * Hands the download to the system's download manager.
     */
    public static void handleDownloadStart(WebViewCore owner, String url, String userAgent, String contentDisposition, String mime, long length) {
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url))
                .setMimeType(mime)
                .addRequestHeader("User-Agent", userAgent)
                .setTitle(URLUtil.guessFileName(url, contentDisposition, mime))
                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        Context context = owner.webView.getContext();
        ((DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE)).enqueue(request);
    }

    /**
     * The long press is taken, so the web view shows no text selection of its own.
     */
    public static boolean handleLongClick(View view) {
        return true;
    }

    /**
     * A menu item copies the value that it was made with.
     */
    public static boolean handleMenuItemClick(WebViewCore owner, String value, MenuItem item) {
        ClipboardManager clipboard = (ClipboardManager) owner.webView.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText(String.valueOf(item.getTitle()), value));
        return true;
    }

    public static void handleJavaScriptCallbackResult(String name, WebViewCore owner, String result) {
        Log.d("WebViewCore", "callback " + name + ": " + result);
    }

    public static void handleJavaScriptResult(String name, WebViewCore owner, String result) {
        Log.d("WebViewCore", "script " + name + ": " + result);
    }
}
