/*
 * Replacement for a class of the separate web-view plug-in that this project does not hold: only
 * the static members that the listeners of com.dralanix.uniwebview call, each doing what its name
 * says on the Android objects it is handed.
 */
package com.dralanix.uniwebview;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

/**
 * A panel of text: a tap copies the text view's text.
 */
public class TextPanel {

    public static void handleTextViewClick(TextPanel owner, TextView textView, View view) {
        ClipboardManager clipboard = (ClipboardManager) textView.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("text", textView.getText()));
    }
}
