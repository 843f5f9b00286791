/*
 * Load-more footer for SmartRefreshLayout that shows pull, release, loading, finished or failed
 * text next to an arrow. The constructor fills the shared static strings and then reads
 * ClassicsFooter styled attributes for arrow and progress sizes, drawables, text size, colours,
 * finish duration and spinner style. onStateChanged maps each RefreshState to a title and an arrow
 * pose. setNoMoreData switches a flag that holds the nothing-more message and makes
 * onStateChanged, onStartAnimator and onFinish skip their work until the flag is cleared.
 */
package com.fensazo.easyaccounting.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.internal.InternalClassics;
import com.scwang.smartrefresh.layout.internal.ArrowDrawable;
import com.scwang.smartrefresh.layout.internal.ProgressDrawable;
import com.ydzf.cd.ydjz.R;

/**
 * 经典上拉加载控件
 */
public class LastMonthFooterRecyclerView extends InternalClassics<ClassicsFooter> implements RefreshFooter {

    /**
     * Static, so every instance shares them, and each is loaded from resources only while it is
     * still null; a caller may assign one before the first footer is built to replace that text.
     */
    public static String textPullUp;
    public static String textRelease;
    public static String textLoading;
    public static String textRefreshing;
    public static String textNothing;
    public static String textFinish;
    public static String textFailed;


    /**
     * Set in this class only through setNoMoreData, which redraws the text at the same time, so
     * the flag and the shown message stay in step.
     */
    protected boolean noMoreData = false;

    public LastMonthFooterRecyclerView(Context context) {
        this(context, null);
    }

    public LastMonthFooterRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LastMonthFooterRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (textPullUp == null)
            textPullUp = context.getString(R.string.pull_up);
        if (textRelease == null)
            textRelease = context.getString(R.string.srl_footer_release);
        if (textLoading == null)
            textLoading = context.getString(R.string.srl_footer_loading_new);
        if (textRefreshing == null)
            textRefreshing = context.getString(R.string.srl_header_refreshing_new);
        if (textFinish == null)
            textFinish = context.getString(R.string.srl_footer_finish);
        if (textFailed == null)
            textFailed = context.getString(R.string.srl_footer_failed);
        if (textNothing == null)
            textNothing = context.getString(R.string.srl_footer_nothing);

        // Local aliases for views created by the base class; the casts below assume they sit in a
        // RelativeLayout.
        ImageView arrowView = mArrowView;
        ImageView progressView = mProgressView;
        TextView titleText = mTitleText;
        final DensityUtil spinner = new DensityUtil();

        titleText.setTextColor(0xff666666);
        // The layout editor shows the loading text; at run time the footer starts on the pull-up
        // prompt.
        titleText.setText(isInEditMode() ? textLoading : textPullUp);

        // The numeric indices below are positions in R.styleable.ClassicsFooter and must follow its
        // order.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ClassicsFooter);
        RelativeLayout.LayoutParams lpArrow = (RelativeLayout.LayoutParams) arrowView.getLayoutParams();
        RelativeLayout.LayoutParams lpProgress = (RelativeLayout.LayoutParams) progressView.getLayoutParams();
        // Arrow and progress share one right margin, which is 20 dp unless the attribute gives a
        // value.
        lpArrow.rightMargin = ta.getDimensionPixelSize(4, spinner.dip2px(20));
        lpProgress.rightMargin = lpArrow.rightMargin;

        lpArrow.width = ta.getLayoutDimension(3, lpArrow.width);
        lpArrow.height = ta.getLayoutDimension(3, lpArrow.height);
        lpProgress.width = ta.getLayoutDimension(6, lpProgress.width);
        lpProgress.height = ta.getLayoutDimension(6, lpProgress.height);

        // Index 7 is read after 3 and 6, so when present it sets one size for both arrow and
        // progress and overrides the separate sizes.
        lpArrow.width = ta.getLayoutDimension(7, lpArrow.width);
        lpArrow.height = ta.getLayoutDimension(7, lpArrow.height);
        lpProgress.width = ta.getLayoutDimension(7, lpProgress.width);
        lpProgress.height = ta.getLayoutDimension(7, lpProgress.height);


        // The base class value is kept when the attribute is absent.
        mFinishDuration = ta.getInt(8, mFinishDuration);
        // The integer attribute is taken as a SpinnerStyle ordinal. A value outside values() throws
        // ArrayIndexOutOfBoundsException.
        mSpinnerStyle = SpinnerStyle.values()[ta.getInt(1, mSpinnerStyle.ordinal())];

        // A drawable from attributes replaces the built-in grey ArrowDrawable; only the built-in
        // one is kept in mArrowDrawable.
        if (ta.hasValue(2)) {
            arrowView.setImageDrawable(ta.getDrawable(2));
        } else {
            mArrowDrawable = new ArrowDrawable();
            mArrowDrawable.setColor(0xff666666);
            arrowView.setImageDrawable(mArrowDrawable);
        }
        if (ta.hasValue(5)) {
            progressView.setImageDrawable(ta.getDrawable(5));
        } else {
            mProgressDrawable = new ProgressDrawable();
            mProgressDrawable.setColor(0xff666666);
            progressView.setImageDrawable(mProgressDrawable);
        }
        if (ta.hasValue(10)) {
            // The attribute size is in pixels, so COMPLEX_UNIT_PX is passed; the plain call below
            // uses sp, giving 16 sp.
            titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, ta.getDimensionPixelSize(10, DensityUtil.dp2px(16)));
        } else {
            titleText.setTextSize(16);
        }
        if (ta.hasValue(9)) {
            setPrimaryColor(ta.getColor(9, 0));
        }
        if (ta.hasValue(0)) {
            setAccentColor(ta.getColor(0, 0));
        }
        // Returns the TypedArray to the system, so no reads of ta may follow.
        ta.recycle();
    }

    @Override
    public void onStateChanged(RefreshLayout kernel, RefreshState oldState, RefreshState newState) {
        View arrowView = mArrowView;
        // While noMoreData is set, state changes leave the text and arrow as setNoMoreData set them.
        if (!noMoreData) {
            switch (newState) {
                default:
                    break;
                // Both loading states hide the arrow and show the loading text.
                case Loading:
                case LoadReleased:
                    arrowView.setVisibility(GONE);
                    mTitleText.setText(textLoading);
                    break;
                // None has no break: it makes the arrow visible again and then runs the
                // PullUpToLoad steps, which set the prompt text and turn the arrow to 180 degrees.
                case None:
                    arrowView.setVisibility(VISIBLE);
                case PullUpToLoad:
                    mTitleText.setText(textPullUp);
                    arrowView.animate().rotation(180);
                    break;
                case Refreshing:
                    mTitleText.setText(textRefreshing);
                    arrowView.setVisibility(GONE);
                    break;
                // The release state turns the arrow back to 0 degrees, the reverse of the pull
                // pose.
                case ReleaseToLoad:
                    mTitleText.setText(textRelease);
                    arrowView.animate().rotation(0);
                    break;
            }
        }
    }

    @Override
    public void onStartAnimator(RefreshLayout kernel, int height, int maxDragHeight) {
        // Skipped while noMoreData is set, so no loading animation starts under the nothing-more
        // text.
        if (!noMoreData) {
            super.onStartAnimator(kernel, height, maxDragHeight);
        }
    }

    @Override
    public boolean setNoMoreData(boolean noMoreData) {
        // Acts only on a real change, so repeated calls with the same value do not rewrite the
        // text; it always returns true.
        if (this.noMoreData != noMoreData) {
            this.noMoreData = noMoreData;
            View arrowView = mArrowView;
            if (noMoreData) {
                arrowView.setVisibility(GONE);
                mTitleText.setText(textNothing);
            } else {
                arrowView.setVisibility(VISIBLE);
                mTitleText.setText(textPullUp);
            }
        }
        return true;
    }

    @Override
    public int onFinish(RefreshLayout layout, boolean success) {
        // While noMoreData is set, the nothing-more text stays and 0 is returned in place of the
        // base class result.
        if (!noMoreData) {
            mTitleText.setText(success ? textFinish : textFailed);
            return super.onFinish(layout, success);
        }
        return 0;
    }

    @Override
    @Deprecated
    public void setPrimaryColors(int... colors) {
        // Colours are forwarded only when mSpinnerStyle is FixedBehind and ignored otherwise.
        if (mSpinnerStyle == SpinnerStyle.FixedBehind) {
            super.setPrimaryColors(colors);
        }
    }
}
