/*
 * Dialog button listener that carries an EditText, an InputReceiver and the InputDialog that built
 * it, and forwards each click with them to InputDialog.handleInputClick.
 */
package com.dralanix.uniwebview;

import android.content.DialogInterface;
import android.widget.EditText;

public final class EditTextClickListener implements DialogInterface.OnClickListener {
    /**
     * The field itself is held, not its text, so the handler gets the input as it stands when the
     * button is pressed.
     */
    public final EditText input;
    public final InputReceiver target;
    public final InputDialog parent;

    public EditTextClickListener(EditText input, InputReceiver target, InputDialog parent) {
        this.input = input;
        this.target = target;
        this.parent = parent;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        InputDialog.handleInputClick(this.input, this.target, this.parent, dialog, which);
    }
}
