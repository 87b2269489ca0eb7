/*
 * Binds one JsResult to a dialog button; a click forwards that result, the dialog and the button
 * index to ChromeClient.handleJsResultPositiveClick.
 */
package com.dralanix.uniwebview;

import android.content.DialogInterface;
import android.webkit.JsResult;

public final class JsResultPositiveClickListener implements DialogInterface.OnClickListener {
    public final JsResult result;

    public JsResultPositiveClickListener(JsResult result) {
        this.result = result;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        ChromeClient.handleJsResultPositiveClick(this.result, dialog, which);
    }
}
