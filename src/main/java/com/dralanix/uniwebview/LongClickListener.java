/*
 * Stateless long-click listener whose return value, taken from WebViewCore.handleLongClick, tells
 * Android whether the long press was consumed.
 */
package com.dralanix.uniwebview;

import android.view.View;

public final class LongClickListener implements View.OnLongClickListener {
    public static final LongClickListener INSTANCE = new LongClickListener();

    @Override
    public final boolean onLongClick(View view) {
        return WebViewCore.handleLongClick(view);
    }

    private LongClickListener() {
    }
}
