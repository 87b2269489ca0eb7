/*
 * Button listener for a JavaScript prompt dialog with a text field; it keeps the EditText and the
 * JsPromptResult and forwards them, with the dialog and button index, to
 * ChromeClient.handleJsPromptInputClick.
 */
package com.dralanix.uniwebview;

import android.content.DialogInterface;
import android.webkit.JsPromptResult;
import android.widget.EditText;

public final class JsPromptEditClickListener implements DialogInterface.OnClickListener {
    public final EditText input;
    public final JsPromptResult result;

    public JsPromptEditClickListener(EditText input, JsPromptResult result) {
        this.input = input;
        this.result = result;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        ChromeClient.handleJsPromptInputClick(this.input, this.result, dialog, which);
    }
}
