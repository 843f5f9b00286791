/*
 * Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout.internal.ProgressDrawable): a
 * three-quarter ring; InternalClassics turns its view while a refresh or load runs.
 */
package com.scwang.smartrefresh.layout.internal;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;

/**
 * Static here; the library's ProgressDrawable is Animatable and turns itself.
 */
public class ProgressDrawable extends PaintDrawable {

    @Override
    public void draw(Canvas canvas) {
        Rect b = getBounds();
        float stroke = strokeLines(b);
        RectF ring = new RectF(b);
        ring.inset(stroke / 2, stroke / 2);
        canvas.drawArc(ring, 0, 270, false, mPaint);
    }
}
