/*
 * Pull-to-refresh header that shows a state title, an arrow and a line with the last update time.
 * The constructor loads the shared static strings, builds the update-time TextView, applies
 * ClassicsHeader styled attributes, adds that TextView to the base class's centre layout and then
 * picks a starting time. The starting time is now when the context is a FragmentActivity that
 * already holds fragments. Otherwise it is read from SharedPreferences under a key ending in the
 * context's class name, and only on that path does setLastUpdateTime save times. onStateChanged
 * sets the text, arrow and update line for each RefreshState, and a successful onFinish stamps a
 * new time.
 */
package com.fensazo.easyaccounting.widget;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.internal.InternalClassics;
import com.scwang.smartrefresh.layout.internal.ArrowDrawable;
import com.scwang.smartrefresh.layout.internal.ProgressDrawable;
import com.ydzf.cd.ydjz.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 经典下拉刷新    上次更新时间控件
 */
public class LastMonthHeaderRecyclerView extends InternalClassics<ClassicsHeader> implements RefreshHeader {

    /**
     * Shared by every instance and read from resources only while still null, so assigning one
     * beforehand overrides that text; datePattern is the SimpleDateFormat pattern for the update
     * line.
     */
    public static String textPullDown;
    public static String textRelease;
    public static String textLoading;
    public static String textRefreshing;
    public static String textSecondary;
    public static String textFinish;
    public static String textFailed;
    public static String datePattern;

    /**
     * Both constructor paths set it, so the null check in onFinish passes once construction has
     * finished.
     */
    protected Date lastUpdateTime;
    protected TextView lastUpdateText;
    protected DateFormat dateFormat;
    /**
     * Stays null on the early-return fragment path, which turns off saving in setLastUpdateTime.
     */
    protected SharedPreferences prefs;
    /**
     * The constructor appends the context class name, so an activity com.x.MainActivity gives
     * "LAST_UPDATE_TIMEcom.x.MainActivity" and each activity class keeps its own time.
     */
    protected String prefsKey = "LAST_UPDATE_TIME";
    /**
     * Decides in every state whether the update line is shown (VISIBLE or INVISIBLE) or removed
     * (GONE).
     */
    protected boolean enableLastTime = true;


    public LastMonthHeaderRecyclerView(Context context) {
        this(context, null);
    }

    public LastMonthHeaderRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LastMonthHeaderRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        if (textPullDown == null)
            textPullDown = context.getString(R.string.pull_down_view);
        if (textRefreshing == null)
            textRefreshing = context.getString(R.string.srl_header_refreshing_new);
        if (textLoading == null)
            textLoading = context.getString(R.string.srl_header_loading_new);
        if (textRelease == null)
            textRelease = context.getString(R.string.srl_header_release_new);
        if (textFinish == null)
            textFinish = context.getString(R.string.srl_header_finish_new);
        if (textFailed == null)
            textFailed = context.getString(R.string.srl_header_failed_new);
        if (datePattern == null)
            datePattern = context.getString(R.string.srl_header_update);
        if (textSecondary == null)
            textSecondary = context.getString(R.string.srl_header_secondary);

        lastUpdateText = new TextView(context);
        lastUpdateText.setTextColor(0xff7c7c7c);
        // Built before setAccentColor and setLastUpdateTime run below; both use lastUpdateText,
        // and setLastUpdateTime also uses dateFormat.
        dateFormat = new SimpleDateFormat(datePattern, Locale.getDefault());

        ImageView arrowView = mArrowView;
        ImageView progressView = mProgressView;
        TextView titleText = mTitleText;
        ViewGroup frameLayout = mCenterLayout;
        final DensityUtil spinner = new DensityUtil();

        // These indices are positions in R.styleable.ClassicsHeader and differ from the footer's:
        // title size is 12, update text size 11, colours 10 and 0.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ClassicsHeader);
        RelativeLayout.LayoutParams lpArrow = (RelativeLayout.LayoutParams) arrowView.getLayoutParams();
        RelativeLayout.LayoutParams lpProgress = (RelativeLayout.LayoutParams) progressView.getLayoutParams();
        // -2 is WRAP_CONTENT for both sides; index 13 adds a top gap, which is 0 by default.
        LinearLayout.LayoutParams lpUpdate = new LinearLayout.LayoutParams(-2, -2);
        lpUpdate.topMargin = ta.getDimensionPixelSize(13, spinner.dip2px(0));
        lpArrow.rightMargin = ta.getDimensionPixelSize(4, spinner.dip2px(20));
        lpProgress.rightMargin = lpArrow.rightMargin;

        lpArrow.width = ta.getLayoutDimension(3, lpArrow.width);
        lpArrow.height = ta.getLayoutDimension(3, lpArrow.height);
        lpProgress.width = ta.getLayoutDimension(6, lpProgress.width);
        lpProgress.height = ta.getLayoutDimension(6, lpProgress.height);

        // Index 7 is read last, so when present it overrides the separate arrow and progress sizes
        // with one shared size.
        lpArrow.width = ta.getLayoutDimension(7, lpArrow.width);
        lpArrow.height = ta.getLayoutDimension(7, lpArrow.height);
        lpProgress.width = ta.getLayoutDimension(7, lpProgress.width);
        lpProgress.height = ta.getLayoutDimension(7, lpProgress.height);

        mFinishDuration = ta.getInt(9, mFinishDuration);
        // Read before the setVisibility call below, which uses it.
        enableLastTime = ta.getBoolean(8, enableLastTime);
        // The integer attribute is taken as a SpinnerStyle ordinal. A value outside values() throws
        // ArrayIndexOutOfBoundsException.
        mSpinnerStyle = SpinnerStyle.values()[ta.getInt(1, mSpinnerStyle.ordinal())];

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
        // Attribute sizes arrive in pixels, hence COMPLEX_UNIT_PX; the fallbacks are 16 sp for the
        // title and 12 sp for the update line.
        if (ta.hasValue(12)) {
            titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, ta.getDimensionPixelSize(12, DensityUtil.dp2px(16)));
        } else {
            titleText.setTextSize(16);
        }
        if (ta.hasValue(11)) {
            lastUpdateText.setTextSize(TypedValue.COMPLEX_UNIT_PX, ta.getDimensionPixelSize(11, DensityUtil.dp2px(12)));
        } else {
            lastUpdateText.setTextSize(12);
        }
        if (ta.hasValue(10)) {
            setPrimaryColor(ta.getColor(10, 0));
        }
        if (ta.hasValue(0)) {
            // Must come after lastUpdateText is created, because this class's setAccentColor
            // override recolours it.
            setAccentColor(ta.getColor(0, 0));
        }
        ta.recycle();

        // Gives the added view the id 4 and hides it entirely when enableLastTime is off.
        lastUpdateText.setId(4);
        lastUpdateText.setVisibility(enableLastTime ? VISIBLE : GONE);
        frameLayout.addView(lastUpdateText, lpUpdate);

        titleText.setText(isInEditMode() ? textRefreshing : textPullDown);

        // Inside a FragmentActivity that already has fragments, the time starts at now and nothing
        // is read or saved; any Throwable here is printed and control falls through to the
        // preferences path.
        try {
            if (context instanceof FragmentActivity) {
                FragmentManager manager = ((FragmentActivity)context).getSupportFragmentManager();
                if (manager != null) {
                    List<Fragment> fragments = manager.getFragments();
                    if (fragments != null && fragments.size()>0) {
                        setLastUpdateTime(new Date());
                        return;
                    }
                }
            }
        } catch (Throwable e) { e.printStackTrace(); }

        // When the key is absent the current time is used, so a first launch shows now.
        prefsKey += context.getClass().getName();
        prefs = context.getSharedPreferences("ClassicsHeader", Context.MODE_PRIVATE);
        setLastUpdateTime(new Date(prefs.getLong(prefsKey, System.currentTimeMillis())));
    }

    @Override
    public void onStateChanged(RefreshLayout kernel, RefreshState oldState, RefreshState newState) {
        ImageView arrowView = mArrowView;
        TextView titleText = mTitleText;
        TextView lastUpdateText2 = lastUpdateText;
        switch (newState) {
            default:
                break;
            case Loading:
                arrowView.setVisibility(GONE);
                // When enabled, the update line becomes INVISIBLE and keeps its space, so the
                // title does not shift; when disabled it stays GONE.
                lastUpdateText2.setVisibility(enableLastTime ? INVISIBLE : GONE);
                titleText.setText(textLoading);
                break;
            // None has no break: it restores the update line and then falls into the pull-down
            // steps, which show the arrow at 0 degrees.
            case None:
                lastUpdateText2.setVisibility(enableLastTime ? VISIBLE : GONE);
            case PullDownToRefresh:
                titleText.setText(textPullDown);
                arrowView.setVisibility(VISIBLE);
                arrowView.animate().rotation(0);
                break;
            case ReleaseToRefresh:
                titleText.setText(textRelease);
                // Past the release point the arrow turns to 180 degrees and the text asks the user
                // to release.
                arrowView.animate().rotation(180);
                break;
            case Refreshing:
            case RefreshReleased:
                titleText.setText(textRefreshing);
                arrowView.setVisibility(GONE);
                break;
            // The two-level release shows the secondary text and resets the arrow to 0.
            case ReleaseToTwoLevel:
                titleText.setText(textSecondary);
                arrowView.animate().rotation(0);
                break;
        }
    }

    @Override
    public int onFinish(RefreshLayout kernel, boolean success) {
        TextView titleText = mTitleText;
        if (success) {
            titleText.setText(textFinish);
            // Success stamps the update time with now and saves it when prefs exists; failure
            // keeps the old time.
            if (lastUpdateTime != null) {
                setLastUpdateTime(new Date());
            }
        } else {
            titleText.setText(textFailed);
        }
        return super.onFinish(kernel, success);
    }

    @Override
    public ClassicsHeader setAccentColor(int color) {
        // Keeps the colour's RGB and forces alpha to 0xcc, so for example 0xff3366ff becomes
        // 0xcc3366ff and the update line is a softer form of the accent.
        lastUpdateText.setTextColor((0x00ffffff & color) | 0xcc000000);
        super.setAccentColor(color);
        return null;
    }

    /**
     * Formats the time with dateFormat into the update line and, when prefs is set and the view is
     * not in the layout editor, saves the millis under prefsKey with apply(), which writes in the
     * background.
     */
    public LastMonthHeaderRecyclerView setLastUpdateTime(Date time) {
        lastUpdateTime = time;
        lastUpdateText.setText(dateFormat.format(time));
        if (prefs != null && !isInEditMode()) {
            prefs.edit().putLong(prefsKey, time.getTime()).apply();
        }
        return this;
    }

}
