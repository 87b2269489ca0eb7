/*
 * Lets a TextView that uses this touch listener fire ClickableSpans. It maps the touch point to a
 * character offset and calls the first span at that offset when the finger lifts. Any touch that
 * is not on a link is returned unhandled, so the view keeps its normal behaviour there.
 */
package com.fenletix.confidentiality.agreement.utils;

import android.text.Layout;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

public class LinkMovementMethodOverride implements View.OnTouchListener {

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        TextView widget = (TextView) v;
        CharSequence text = widget.getText();
        // Plain text cannot hold spans, so the touch is left to the view.
        if (!(text instanceof Spanned)) {
            return false;
        }
        Spanned buffer = (Spanned) text;
        int action = event.getAction();

        if (action == MotionEvent.ACTION_UP ||
                action == MotionEvent.ACTION_DOWN) {
            int x = (int) event.getX();
            int y = (int) event.getY();

            // Converts view coordinates into layout coordinates. For example, a touch at x=120
            // with 20 px of left padding and no scroll gives x=100.
            x -= widget.getTotalPaddingLeft();
            y -= widget.getTotalPaddingTop();

            x += widget.getScrollX();
            y += widget.getScrollY();

            Layout layout = widget.getLayout();
            int line = layout.getLineForVertical(y);
            int off = layout.getOffsetForHorizontal(line, x);

            // A zero-length range returns the spans that cover that single offset.
            ClickableSpan[] link = buffer.getSpans(off, off, ClickableSpan.class);

            if (link.length != 0) {
                // The width check keeps taps in the empty space past the end of a line from firing
                // a link that ends the line. Consuming ACTION_DOWN as well as ACTION_UP makes sure
                // the later ACTION_UP reaches this listener.
                if (action == MotionEvent.ACTION_UP && x <= layout.getLineWidth(line)) {
                    link[0].onClick(widget);
                }
                return true;
            }
        }

        // Moves, and touches that are not on a link, return false so the view handles them.
        return false;
    }

}
