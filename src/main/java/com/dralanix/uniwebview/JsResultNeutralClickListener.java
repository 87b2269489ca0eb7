/*
 * Binds one JsResult to a dialog button; a click forwards that result, the dialog and the button
 * index to ChromeClient.handleJsResultNeutralClick.
 */
package com.dralanix.uniwebview;

import android.content.DialogInterface;
import android.webkit.JsResult;

public final class JsResultNeutralClickListener implements DialogInterface.OnClickListener {
    public final JsResult result;

    public JsResultNeutralClickListener(JsResult result) {
        this.result = result;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        ChromeClient.handleJsResultNeutralClick(this.result, dialog, which);
    }
}
