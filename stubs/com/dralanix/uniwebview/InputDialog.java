/*
 * Replacement for a class of the separate web-view plug-in that this project does not hold: only
 * the static members that the listeners of com.dralanix.uniwebview call, each doing what its name
 * says on the Android objects it is handed.
 */
package com.dralanix.uniwebview;

import android.content.DialogInterface;
import android.widget.EditText;

public class InputDialog {

    public static void handleDismissClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    /**
     * Hands the text typed at the time of the tap to the receiver.
     */
    public static void handleInputClick(EditText input, InputReceiver receiver, InputDialog parent, DialogInterface dialog, int which) {
        receiver.onInput(input.getText().toString());
        dialog.dismiss();
    }
}
