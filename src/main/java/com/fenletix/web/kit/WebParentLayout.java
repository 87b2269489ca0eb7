/*
 * A FrameLayout that holds the web view. The error view is created on the first failure and added
 * last, so it covers the web view, and it is reused for later failures.
 */
package com.fenletix.web.kit;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Holds the web view, and over it the error page when the page's main frame fails. Tapping the
 * error page loads the page again.
 */
public class WebParentLayout extends FrameLayout {
    private TextView errorView;

    public WebParentLayout(Context context) {
        super(context);
    }

    public void showPageMainFrameError(int code, String description, final String failingUrl) {
        if (errorView == null) {
            errorView = new TextView(getContext());
            errorView.setGravity(Gravity.CENTER);
            errorView.setBackgroundColor(Color.WHITE);
            errorView.setTextColor(Color.DKGRAY);
            addView(errorView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        // The text joins the error code and the description when there is one with a prompt to
        // tap; a null description adds nothing.
        errorView.setText("页面加载失败（" + code + "）" + (description == null ? "" : description) + "\n点击重新加载");
        errorView.setVisibility(View.VISIBLE);
        // Each failure installs a new listener bound to its own failingUrl, so a tap retries the
        // most recent failed URL.
        errorView.setOnClickListener(v -> {
            // Hidden before reloading, so a second failure can show it again.
            errorView.setVisibility(View.GONE);
            // Reloads every WebView child, which in BaseGSWebActivity is the single one it added.
            for (int i = 0; i < getChildCount(); i++) {
                if (getChildAt(i) instanceof WebView) {
                    ((WebView) getChildAt(i)).loadUrl(failingUrl);
                }
            }
        });
    }
}
