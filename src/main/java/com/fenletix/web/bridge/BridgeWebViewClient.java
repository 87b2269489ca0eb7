/*
 * The two halves of the bridge: onPageFinished injects BRIDGE_JS, and shouldOverrideUrlLoading
 * catches the iframe navigations that script makes. The script gives each call an increasing id
 * and stores its callback under that id. _reply looks up the id, deletes it and calls the callback
 * once, so a repeated reply for the same id does nothing. Calls made before the page finishes find
 * no window.GSBridge.
 */
package com.fenletix.web.bridge;

import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Puts the bridge's script into each finished page, and hands the page's gsbridge:// calls to the
 * bridge web view.
 */
public class BridgeWebViewClient extends WebViewClient {
    public static final String SCHEME = "gsbridge";
    /**
     * The window.GSBridge guard keeps the ids and pending callbacks when onPageFinished runs more
     * than once for a page. Non-string data is passed through JSON.stringify, so the native side
     * always gets a string.
     */
    static final String BRIDGE_JS = "if(!window.GSBridge){window.GSBridge={id:0,callbacks:{},"
            + "callHandler:function(name,data,callback){var id=String(++this.id);this.callbacks[id]=callback;"
            + "var frame=document.createElement('iframe');frame.style.display='none';"
            + "frame.src='" + SCHEME + "://call/'+encodeURIComponent(name)+'?id='+id+'&data='"
            + "+encodeURIComponent(typeof data==='string'?data:JSON.stringify(data));"
            + "document.documentElement.appendChild(frame);setTimeout(function(){frame.remove();},0);},"
            + "_reply:function(id,data){var callback=this.callbacks[id];delete this.callbacks[id];"
            + "if(callback){callback(data);}}};}";

    private final BridgeWebView webView;

    public BridgeWebViewClient(BridgeWebView webView) {
        this.webView = webView;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Any other URL returns false, so the WebView loads it as usual.
        if (url == null || !url.startsWith(SCHEME + "://call/")) {
            return false;
        }
        Uri uri = Uri.parse(url);
        webView.handleMessage(uri.getLastPathSegment(), uri.getQueryParameter("id"), uri.getQueryParameter("data"));
        // Returning true stops the WebView from navigating to the bridge URL.
        return true;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        view.evaluateJavascript(BRIDGE_JS, null);
    }
}
