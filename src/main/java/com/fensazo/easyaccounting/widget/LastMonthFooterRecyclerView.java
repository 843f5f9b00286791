package com.fensazo.easyaccounting.widget;

import OooO0OO.OooO0oO.OooO00o.o0OoOo0;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.OooO0OO.OooOO0;
import com.scwang.smartrefresh.layout.OooO0OO.OooOOOO;
import com.scwang.smartrefresh.layout.OooO0Oo.Oooo0;
import com.scwang.smartrefresh.layout.OooO0Oo.Oooo000;
import com.scwang.smartrefresh.layout.OooO0o.OooO0O0_2;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.internal.InternalClassics;
import com.scwang.smartrefresh.layout.internal.OooO00o_2;
import com.scwang.smartrefresh.layout.internal.OooO0OO_2;
import com.ydzf.cd.ydjz.R;

/**
 * 经典上拉加载控件
 */
public class LastMonthFooterRecyclerView extends InternalClassics<ClassicsFooter> implements OooOO0 {

    /**
     * These are static and shared by every instance. Each is loaded once from the first
     * constructor's context while still null, and assigning one beforehand overrides the resource.
     */
    public static String textPullUp;
    public static String textRelease;
    public static String textLoading;
    public static String textRefreshing;
    public static String textNothing;
    public static String textFinish;
    public static String textFailed;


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

        // These inherited fields serve as arrow, progress and title views, so they are read only
        // after the super constructor has run.
        ImageView arrowView = OooO0o0;
        ImageView progressView = OooO0o;
        TextView titleText = OooO0Oo;
        final OooO0O0_2 spinner = new OooO0O0_2();

        titleText.setTextColor(0xff666666);
        titleText.setText(isInEditMode() ? textLoading : textPullUp);

        // The numeric indices below are positions in o0OoOo0.ClassicsFooter and must follow its
        // order.
        TypedArray ta = context.obtainStyledAttributes(attrs, o0OoOo0.ClassicsFooter);
        RelativeLayout.LayoutParams lpArrow = (RelativeLayout.LayoutParams) arrowView.getLayoutParams();
        RelativeLayout.LayoutParams lpProgress = (RelativeLayout.LayoutParams) progressView.getLayoutParams();
        lpArrow.rightMargin = ta.getDimensionPixelSize(4, spinner.OooO00o(20));
        lpProgress.rightMargin = lpArrow.rightMargin;

        lpArrow.width = ta.getLayoutDimension(3, lpArrow.width);
        lpArrow.height = ta.getLayoutDimension(3, lpArrow.height);
        lpProgress.width = ta.getLayoutDimension(6, lpProgress.width);
        lpProgress.height = ta.getLayoutDimension(6, lpProgress.height);

        // Index 7 is applied after 3 and 6, so when present it sets both arrow and progress sizes
        // over them.
        lpArrow.width = ta.getLayoutDimension(7, lpArrow.width);
        lpArrow.height = ta.getLayoutDimension(7, lpArrow.height);
        lpProgress.width = ta.getLayoutDimension(7, lpProgress.width);
        lpProgress.height = ta.getLayoutDimension(7, lpProgress.height);


        OooOOO = ta.getInt(8, OooOOO);
        // The integer attribute is taken as an Oooo0 ordinal. A value outside values() throws
        // ArrayIndexOutOfBoundsException.
        OooO0O0_4 = Oooo0.values()[ta.getInt(1, OooO0O0_4.ordinal())];

        if (ta.hasValue(2)) {
            arrowView.setImageDrawable(ta.getDrawable(2));
        } else {
            OooO = new OooO00o_2();
            OooO.OooO00o(0xff666666);
            arrowView.setImageDrawable(OooO);
        }
        if (ta.hasValue(5)) {
            progressView.setImageDrawable(ta.getDrawable(5));
        } else {
            OooOO0 = new OooO0OO_2();
            OooOO0.OooO00o(0xff666666);
            progressView.setImageDrawable(OooOO0);
        }
        if (ta.hasValue(10)) {
            // The attribute is read in pixels. The fallback 16 has no unit given, so it is in sp.
            titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, ta.getDimensionPixelSize(10, OooO0O0_2.OooO0O0(16)));
        } else {
            titleText.setTextSize(16);
        }
        if (ta.hasValue(9)) {
            OooOo00(ta.getColor(9, 0));
        }
        if (ta.hasValue(0)) {
            OooOOoo(ta.getColor(0, 0));
        }
        ta.recycle();
    }

    @Override
    public void OooO00o(OooOOOO kernel, Oooo000 oldState, Oooo000 newState) {
        View arrowView = OooO0o0;
        // While noMoreData is set, state changes leave the text and arrow as OooO0o set them.
        if (!noMoreData) {
            switch (newState) {
                default:
                    break;
                case Loading:
                case LoadReleased:
                    arrowView.setVisibility(GONE);
                    OooO0Oo.setText(textLoading);
                    break;
                // There is no break here: None makes the arrow visible, then falls into the
                // PullUpToLoad text and 180° rotation.
                case None:
                    arrowView.setVisibility(VISIBLE);
                case PullUpToLoad:
                    OooO0Oo.setText(textPullUp);
                    arrowView.animate().rotation(180);
                    break;
                case Refreshing:
                    OooO0Oo.setText(textRefreshing);
                    arrowView.setVisibility(GONE);
                    break;
                case ReleaseToLoad:
                    OooO0Oo.setText(textRelease);
                    arrowView.animate().rotation(0);
                    break;
            }
        }
    }

    @Override
    public void OooO0O0(OooOOOO kernel, int height, int maxDragHeight) {
        // While noMoreData is set, the super call is skipped entirely.
        if (!noMoreData) {
            super.OooO0O0(kernel, height, maxDragHeight);
        }
    }

    @Override
    public boolean OooO0o(boolean noMoreData) {
        // Acts only when the flag actually changes, and returns true either way.
        if (this.noMoreData != noMoreData) {
            this.noMoreData = noMoreData;
            View arrowView = OooO0o0;
            if (noMoreData) {
                arrowView.setVisibility(GONE);
                OooO0Oo.setText(textNothing);
            } else {
                arrowView.setVisibility(VISIBLE);
                OooO0Oo.setText(textPullUp);
            }
        }
        return true;
    }

    @Override
    public int OooOO0o(OooOOOO layout, boolean success) {
        // With no more data, textNothing stays shown and 0 is returned instead of the super
        // result.
        if (!noMoreData) {
            OooO0Oo.setText(success ? textFinish : textFailed);
            return super.OooOO0o(layout, success);
        }
        return 0;
    }

    @Override
    @Deprecated
    public void setPrimaryColors(int... colors) {
        // Colours are forwarded only when OooO0O0_4 is FixedBehind and ignored otherwise.
        if (OooO0O0_4 == Oooo0.FixedBehind) {
            super.setPrimaryColors(colors);
        }
    }
}
