/*
 * Routes touch events to WebViewContainer.handleTouch along with the owning container; the
 * returned boolean tells Android whether the event was consumed.
 */
package com.dralanix.uniwebview;

import android.view.MotionEvent;
import android.view.View;

public final class WebViewTouchListener implements View.OnTouchListener {
    public final WebViewContainer owner;

    public WebViewTouchListener(WebViewContainer owner) {
        this.owner = owner;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        return WebViewContainer.handleTouch(this.owner, view, event);
    }
}
