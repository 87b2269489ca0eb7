/*
 * Clips drawing to a rounded rectangle of the view's size when radius is above zero; otherwise it
 * draws as a plain ImageView.
 */
package com.calvalio.base.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView drawn with rounded corners.
 */
public class GSOvalImageView extends ImageView {
    private final Path path = new Path();
    private float radius;

    public GSOvalImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRadius(float radius) {
        this.radius = radius;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (radius > 0) {
            path.reset();
            // Rebuilt from the current size on each draw, so a resized view keeps its corners; a
            // 100×60 view with radius 8 gets 8-pixel arcs.
            path.addRoundRect(new RectF(0, 0, getWidth(), getHeight()), radius, radius, Path.Direction.CW);
            canvas.clipPath(path);
        }
        super.onDraw(canvas);
    }
}
