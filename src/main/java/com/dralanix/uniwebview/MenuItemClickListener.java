/*
 * Ties a menu item to a WebViewCore and a string captured when the listener is built; clicking
 * forwards both with the item to WebViewCore.handleMenuItemClick, whose result says whether the
 * click was consumed.
 */
package com.dralanix.uniwebview;

import android.view.MenuItem;

public final class MenuItemClickListener implements MenuItem.OnMenuItemClickListener {
    public final WebViewCore owner;
    public final String value;

    public MenuItemClickListener(WebViewCore owner, String value) {
        this.owner = owner;
        this.value = value;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        return WebViewCore.handleMenuItemClick(this.owner, this.value, item);
    }
}
