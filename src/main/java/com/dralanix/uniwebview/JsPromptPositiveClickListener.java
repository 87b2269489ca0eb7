/*
 * Dialog click listener holding only a JsPromptResult, which it passes with the dialog and button
 * index to ChromeClient.handleJsPromptClick; no input field is carried.
 */
package com.dralanix.uniwebview;

import android.content.DialogInterface;
import android.webkit.JsPromptResult;

public final class JsPromptPositiveClickListener implements DialogInterface.OnClickListener {
    public final JsPromptResult result;

    public JsPromptPositiveClickListener(JsPromptResult result) {
        this.result = result;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        ChromeClient.handleJsPromptClick(this.result, dialog, which);
    }
}
