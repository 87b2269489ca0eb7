/*
 * Dialog click listener tied to one HttpAuthHandler; each click hands that handler, the dialog and
 * the button index to ViewClient.handleHttpAuthClick.
 */
package com.dralanix.uniwebview;

import android.content.DialogInterface;
import android.webkit.HttpAuthHandler;

public final class HttpAuthProceedListener implements DialogInterface.OnClickListener {
    public final HttpAuthHandler handler;

    public HttpAuthProceedListener(HttpAuthHandler handler) {
        this.handler = handler;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        ViewClient.handleHttpAuthClick(this.handler, dialog, which);
    }
}
