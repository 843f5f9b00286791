/*
 * Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout.internal.ArrowDrawable): a
 * downward arrow filling the bounds.
 */
package com.scwang.smartrefresh.layout.internal;

import android.graphics.Canvas;
import android.graphics.Rect;

public class ArrowDrawable extends PaintDrawable {

    @Override
    public void draw(Canvas canvas) {
        Rect b = getBounds();
        float stroke = strokeLines(b);
        float cx = b.exactCenterX();
        canvas.drawLine(cx, b.top, cx, b.bottom - stroke, mPaint);
        canvas.drawLine(b.left + stroke, b.exactCenterY(), cx, b.bottom - stroke, mPaint);
        canvas.drawLine(b.right - stroke, b.exactCenterY(), cx, b.bottom - stroke, mPaint);
    }
}
