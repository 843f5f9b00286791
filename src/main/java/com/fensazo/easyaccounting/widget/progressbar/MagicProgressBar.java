/*
 * Custom view that holds a share from 0 to 1 in percent. setSmoothPercent animates that field with
 * a ValueAnimator, and each animation frame redraws the view. onDraw paints a full grey pill, then
 * a coloured pill of proportional width over it.
 */
package com.fensazo.easyaccounting.widget.progressbar;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A round-ended bar that shows a share (0 to 1) and slides to a new share when it is set.
 */
public class MagicProgressBar extends View {

    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Reused on every draw to avoid an allocation per frame.
     */
    private final RectF rect = new RectF();
    private float percent;
    private ValueAnimator animator;

    public MagicProgressBar(Context context) {
        this(context, null);
    }

    public MagicProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        fillPaint.setColor(Color.parseColor("#529AFF"));
        backgroundPaint.setColor(Color.parseColor("#EEEEEE"));
    }

    public void setFillColor(int color) {
        fillPaint.setColor(color);
        invalidate();
    }

    /**
     * Moves the bar from its current share to percent (0 to 1, clamped) over durationMillis.
     */
    public void setSmoothPercent(float percent, long durationMillis) {
        if (animator != null) {
            // Stopping the running animation keeps two animators from writing percent in turn.
            animator.cancel();
        }
        // Starting from the current value, even mid-animation, avoids a jump; for example, at 0.3
        // and asked for 1.4, the bar slides from 0.3 to 1.
        animator = ValueAnimator.ofFloat(this.percent, Math.max(0f, Math.min(1f, percent)));
        animator.setDuration(durationMillis);
        animator.addUpdateListener(animation -> {
            this.percent = (float) animation.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The wanted height is 6dp; resolveSize lets an exact or smaller limit override it.
        int height = (int) (6 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A corner radius of half the height gives round ends.
        float radius = getHeight() / 2f;
        rect.set(0, 0, getWidth(), getHeight());
        canvas.drawRoundRect(rect, radius, radius, backgroundPaint);
        // For example, with width 300 and percent 0.4, the fill reaches 120.
        rect.right = getWidth() * percent;
        canvas.drawRoundRect(rect, radius, radius, fillPaint);
    }
}
