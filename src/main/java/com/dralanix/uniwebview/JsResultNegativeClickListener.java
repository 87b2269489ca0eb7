/*
 * Binds one JsResult to a dialog button; a click forwards that result, the dialog and the button
 * index to ChromeClient.handleJsResultNegativeClick.
 */
package com.dralanix.uniwebview;

import android.content.DialogInterface;
import android.webkit.JsResult;

public final class JsResultNegativeClickListener implements DialogInterface.OnClickListener {
    public final JsResult result;

    public JsResultNegativeClickListener(JsResult result) {
        this.result = result;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        ChromeClient.handleJsResultNegativeClick(this.result, dialog, which);
    }
}
