/*
 * Click listener pairing a TextPanel with one TextView; a click on any view it is attached to
 * forwards the panel, that TextView and the clicked view to TextPanel.handleTextViewClick.
 */
package com.dralanix.uniwebview;

import android.view.View;
import android.widget.TextView;

public final class TextViewClickListener implements View.OnClickListener {
    public final TextPanel owner;
    public final TextView textView;

    public TextViewClickListener(TextPanel owner, TextView textView) {
        this.owner = owner;
        this.textView = textView;
    }

    @Override
    public final void onClick(View view) {
        TextPanel.handleTextViewClick(this.owner, this.textView, view);
    }
}
