/*
 * Animates the number shown in a text view from a start value to an end value over a set duration.
 * The setters only store the range, the number type and the duration. start() then builds an int
 * or float ValueAnimator, and each update frame writes the current value as text; floats go
 * through a two-decimal pattern. The state field keeps a second start() from launching a run that
 * would overlap the current one. The end listener is called from the frame whose fraction reaches
 * 1.
 */
package com.fensazo.easyaccounting.widget.RiseNumberTV;

import android.animation.ValueAnimator;
import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import java.text.DecimalFormat;

public class RiseNumberTextView extends AppCompatTextView {

    /**
     * Set to 1 by start(); only the update frame that reaches fraction 1 sets it back to 0.
     */
    private int state = 0; //1运行 0停止

    /**
     * Milliseconds handed to each new animator; it stays 1500 unless setDuration runs before
     * start().
     */
    private long duration = 1500;

    //类型 1Integer 2Float
    private int valueType = 2;

    private float startValue;
    private float endValue;

    /**
     * Always two decimals with at least one integer digit, so 3.5 shows as "3.50" and 0.4 as
     * "0.40".
     */
    private DecimalFormat format = new DecimalFormat("##0.00");

    private OnEndListener endListener = null;


    public RiseNumberTextView(Context context) {
        this(context, null);
    }

    public RiseNumberTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RiseNumberTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void startIntAnimation() {
        // These values come from setInteger, so casting back to int is exact for magnitudes up to
        // 16,777,216, the largest range where a float holds every integer.
        ValueAnimator animator = ValueAnimator.ofInt((int) startValue, (int) endValue);
        animator.setDuration(duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                RiseNumberTextView.this.setText(animation.getAnimatedValue().toString());
                // This fraction check resets state and fires onEnd in the same frame that writes
                // the final text, so the callback sees the end value already displayed.
                if (animation.getAnimatedFraction() >= 1) {
                    state = 0;
                    if (endListener != null) {
                        endListener.onEnd();
                    }
                }
            }
        });
        animator.start();
    }

    private void startFloatAnimation() {
        ValueAnimator animator = ValueAnimator.ofFloat(startValue, endValue);
        animator.setDuration(duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // The animated Float is turned into a string and parsed back before the pattern
                // formats it.
                RiseNumberTextView.this.setText(format.format(Float.parseFloat(animation.getAnimatedValue().toString())));
                if (animation.getAnimatedFraction() >= 1) {
                    state = 0;
                    if (endListener != null) {
                        endListener.onEnd();
                    }
                }
            }
        });
        animator.start();
    }

    public boolean isAnimating() {
        return state == 1;
    }

    public void start() {
        // A call while a count is running is ignored; values set meanwhile apply on the next
        // start().
        if (!isAnimating()) {
            state = 1;
            if (valueType == 1) {
                startIntAnimation();
            } else {
                startFloatAnimation();
            }
        }
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    /**
     * Only stores the range and type; nothing moves until start().
     */
    public void setFloat(double start, double end) {
        // The doubles are narrowed to float, so only about seven significant digits survive.
        endValue = (float) end;
        valueType = 2;
        startValue = (float) start;

    }

    public void setInteger(int start, int end) {
        endValue = (float) end;
        valueType = 1;
        startValue = (float) start;
    }

    public void setOnEndListener(OnEndListener listener) {
        this.endListener = listener;
    }

    /**
     * Called once per run, on the frame that shows the end value.
     */
    public interface OnEndListener {
        void onEnd();
    }

}
