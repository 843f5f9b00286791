/*
 * Custom view that draws a thin horizontal bar with a percentage label after it. setProgress
 * stores a clamped value and asks for a redraw, and onMeasure sizes the height to one line of
 * text. onDraw splits the width to the left of the label into a filled part and an unfilled part.
 */
package com.fensazo.easyaccounting.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Download progress: a bar that fills from the left with the percentage written at its end.
 */
public class NumberProgressBar extends View {

    private final Paint reachedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint unreachedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int progress;

    public NumberProgressBar(Context context) {
        this(context, null);
    }

    public NumberProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        reachedPaint.setColor(Color.parseColor("#529AFF"));
        unreachedPaint.setColor(Color.parseColor("#CCCCCC"));
        textPaint.setColor(Color.parseColor("#529AFF"));
        textPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    /**
     * @param progress 0 to 100; values outside are clamped
     */
    public void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height is one line of label text plus the vertical padding; the width follows the
        // parent's spec.
        int height = (int) (textPaint.getFontSpacing() + getPaddingTop() + getPaddingBottom());
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        String text = progress + "%";
        float textWidth = textPaint.measureText(text);
        float left = getPaddingLeft();
        // The label takes its own width from the right end, so the bar gets slightly shorter as
        // the text grows from 9% to 100%.
        float barWidth = getWidth() - getPaddingRight() - left - textWidth;
        float centerY = getHeight() / 2f;
        // For example, with width 300, no padding and a label 30 wide, the bar is 270 and at 40%
        // the filled part ends at 108.
        float reachedEnd = left + barWidth * progress / 100f;
        // Half the bar thickness is 2dp, which gives a 4dp bar.
        float barHalf = 2 * getResources().getDisplayMetrics().density;
        canvas.drawRect(left, centerY - barHalf, reachedEnd, centerY + barHalf, reachedPaint);
        canvas.drawRect(reachedEnd, centerY - barHalf, left + barWidth, centerY + barHalf, unreachedPaint);
        // Ascent is negative, so subtracting half of descent plus ascent puts the middle of the
        // text on centerY.
        canvas.drawText(text, left + barWidth, centerY - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
    }
}
