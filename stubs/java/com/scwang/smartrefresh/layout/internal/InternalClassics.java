/*
 * Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout.internal.InternalClassics),
 * written from the app's header and footer (widget/LastMonth*RecyclerView) that extend it: a title
 * in a centre column with an arrow and a progress ring to its left. The progress ring shows and
 * turns from onStartAnimator until onFinish.
 */
package com.scwang.smartrefresh.layout.internal;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshInternal;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.util.DensityUtil;

public abstract class InternalClassics<T extends InternalClassics> extends RelativeLayout implements RefreshInternal {

    protected TextView mTitleText;
    protected ImageView mArrowView;
    protected ImageView mProgressView;
    protected LinearLayout mCenterLayout;
    protected ArrowDrawable mArrowDrawable;
    protected ProgressDrawable mProgressDrawable;
    /** How long (ms) the finished state stays shown. */
    protected int mFinishDuration = 500;
    /**
     * Only stored here: nothing reads it, while the library's layout asks the view for its spinner
     * style to place and move it.
     */
    protected SpinnerStyle mSpinnerStyle = SpinnerStyle.Translate;
    private ObjectAnimator mProgressAnimator;

    public InternalClassics(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mCenterLayout = new LinearLayout(context);
        mCenterLayout.setId(View.generateViewId());
        mCenterLayout.setOrientation(LinearLayout.VERTICAL);
        mCenterLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        mTitleText = new TextView(context);
        mCenterLayout.addView(mTitleText, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        LayoutParams lpCenter = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lpCenter.addRule(CENTER_IN_PARENT);
        addView(mCenterLayout, lpCenter);

        mArrowView = new ImageView(context);
        mProgressView = new ImageView(context);
        mProgressView.setVisibility(GONE);
        int size = DensityUtil.dp2px(20);
        for (ImageView view : new ImageView[]{mArrowView, mProgressView}) {
            LayoutParams lp = new LayoutParams(size, size);
            lp.addRule(CENTER_VERTICAL);
            lp.addRule(LEFT_OF, mCenterLayout.getId());
            addView(view, lp);
        }
        setMinimumHeight(DensityUtil.dp2px(60));
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onStartAnimator(RefreshLayout refreshLayout, int height, int maxDragHeight) {
        mProgressView.setVisibility(VISIBLE);
        if (mProgressAnimator == null) {
            mProgressAnimator = ObjectAnimator.ofFloat(mProgressView, "rotation", 0f, 360f);
            mProgressAnimator.setDuration(800);
            mProgressAnimator.setRepeatCount(ValueAnimator.INFINITE);
            mProgressAnimator.setInterpolator(new LinearInterpolator());
        }
        mProgressAnimator.start();
    }

    @Override
    public int onFinish(RefreshLayout refreshLayout, boolean success) {
        if (mProgressAnimator != null) {
            mProgressAnimator.cancel();
        }
        mProgressView.setVisibility(GONE);
        return mFinishDuration;
    }

    /** The first colour is the background, a second one the text and drawables. */
    @Override
    public void setPrimaryColors(int... colors) {
        // The library skips a colour the view already got through setPrimaryColor or
        // setAccentColor (or a bitmap background), whereas this stub always applies both given
        // colours.
        if (colors.length > 0) {
            setPrimaryColor(colors[0]);
        }
        if (colors.length > 1) {
            setAccentColor(colors[1]);
        }
    }

    @SuppressWarnings("unchecked")
    public T setPrimaryColor(int color) {
        setBackgroundColor(color);
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T setAccentColor(int color) {
        mTitleText.setTextColor(color);
        if (mArrowDrawable != null) {
            mArrowDrawable.setColor(color);
        }
        if (mProgressDrawable != null) {
            mProgressDrawable.setColor(color);
        }
        return (T) this;
    }
}
