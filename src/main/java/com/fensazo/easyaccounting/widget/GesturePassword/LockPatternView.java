/*
 * Draws one circular node of a gesture lock: an outline ring with a solid centre dot, in colours
 * that depend on whether a finger is off, on, or lifted from it. Colours come in through the
 * constructor, onMeasure sets the circle geometry from the measured size, and setMode switches the
 * state and asks for a redraw, which onDraw paints with one shared Paint.
 */
package com.fensazo.easyaccounting.widget.GesturePassword;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

public class LockPatternView extends View {
    /**
     * Drawing state; onDraw picks the ring width and colours from it, and a new view starts at
     * STATUS_NO_FINGER.
     */
    enum Status {
        STATUS_NO_FINGER,
        STATUS_FINGER_ON,
        STATUS_FINGER_UP
    }
    private Status status = Status.STATUS_NO_FINGER;
    private Paint paint;
    /**
     * Half of this value (1 px) is taken off the radius in onMeasure.
     */
    private int ringInset = 2;
    private int width;

    private int height;
    private int centerX;
    private int centerY;
    private int radius;
    /**
     * Radius of the centre dot as a share of the ring radius.
     */
    private float fillRatio = 0.2f;
    private int fillColor;
    private int strokeColor;
    private int fingerOnColor;
    private int fingerUpColor;
    public LockPatternView(Context context, int fillColor,
                           int strokeColor, int fingerOnColor, int fingerUpColor) {
        super(context);
        this.fillColor = fillColor;
        this.strokeColor = strokeColor;
        this.fingerOnColor = fingerOnColor;
        this.fingerUpColor = fingerUpColor;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        width = MeasureSpec.getSize(widthMeasureSpec);
        height = MeasureSpec.getSize(heightMeasureSpec);
        // width becomes the shorter side; height keeps the measured value
        if (width > height) {
            width = height;
        }
        // Centre and radius come from the shorter side only, so in a view taller than it is wide
        // the circle sits at the top; e.g. 100x120 gives centre (50,50), radius 50 - 1 = 49 and a
        // dot of radius 9.8.
        centerX = centerY = radius = width / 2;
        radius -= ringInset / 2;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The Paint is shared by all branches, so each branch sets its own style, colour and
        // stroke width before drawing instead of relying on what the previous draw left.
        switch (status) {
            case STATUS_NO_FINGER:
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(1);
                paint.setColor(strokeColor);
                canvas.drawCircle(centerX, centerY, radius, paint);
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(fillColor);
                canvas.drawCircle(centerX, centerY, radius * fillRatio, paint);
                break;
            case STATUS_FINGER_UP:
                paint.setColor(fingerUpColor);
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(2);
                canvas.drawCircle(centerX, centerY, radius, paint);
                paint.setStyle(Paint.Style.FILL);
                canvas.drawCircle(centerX, centerY, radius * fillRatio, paint);
                drawFingerUpRing(canvas);
                break;
            // Finger on: ring and dot both use fingerOnColor, with a 2 px ring.
            case STATUS_FINGER_ON:
                paint.setStyle(Paint.Style.STROKE);
                paint.setColor(fingerOnColor);
                paint.setStrokeWidth(2);
                canvas.drawCircle(centerX, centerY, radius, paint);
                paint.setStyle(Paint.Style.FILL);
                canvas.drawCircle(centerX, centerY, radius * fillRatio, paint);
                break;
        }
    }

    private void drawFingerUpRing(Canvas canvas) {

    }

    public void setViewColor(int viewColor) {
        this.fingerUpColor=viewColor;
    }

    public void setMode(Status status) {
        // invalidate schedules onDraw so the new state shows on screen.
        this.status = status;
        invalidate();
    }

}
