/*
 * Stateless dialog click listener that hands every click, with its dialog and button index, to
 * InputDialog.handleDismissClick.
 */
package com.dralanix.uniwebview;

import android.content.DialogInterface;

public final class DialogDismissListener implements DialogInterface.OnClickListener {
    /**
     * Shared single instance; the private constructor stops further instances being made.
     */
    public static final DialogDismissListener INSTANCE = new DialogDismissListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        InputDialog.handleDismissClick(dialog, which);
    }

    private DialogDismissListener() {
    }
}
