/*
 * Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout.SmartRefreshLayout), written
 * from the app's callers. It holds one content view (and optionally a RefreshHeader and a
 * RefreshFooter child). Pulling down while the content is at its top starts a refresh, pulling up
 * while it is at its end starts a load-more, once the pull passes the header's (footer's) height,
 * 60dp without one: the listener is called and the content stays pulled until finishRefresh or
 * finishLoadMore.
 */
package com.scwang.smartrefresh.layout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshInternal;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.util.DensityUtil;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private View mContent;
    private RefreshHeader mHeader;
    private RefreshFooter mFooter;
    private boolean mEnableRefresh = true;
    private boolean mEnableLoadMore = false;
    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;
    private RefreshState mState = RefreshState.None;

    private final int mTouchSlop;
    private float mTouchY;
    private boolean mDragging;
    private boolean mPullingDown;
    /** How far the content is pulled: above 0 down, below 0 up. */
    private float mSpinner;
    private ValueAnimator mAnimator;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * Without a header child this stub shows nothing above the content, while the library then
     * adds its default header.
     */
    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (child instanceof RefreshHeader) {
            mHeader = (RefreshHeader) child;
        } else if (child instanceof RefreshFooter) {
            mFooter = (RefreshFooter) child;
        } else if (mContent == null) {
            mContent = child;
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The header waits above the top edge and the footer below the bottom edge.
        if (mHeader != null) {
            View header = mHeader.getView();
            header.layout(0, -header.getMeasuredHeight(), header.getMeasuredWidth(), 0);
        }
        if (mFooter != null) {
            View footer = mFooter.getView();
            footer.layout(0, bottom - top, footer.getMeasuredWidth(), bottom - top + footer.getMeasuredHeight());
        }
    }

    @Override
    public SmartRefreshLayout setEnableRefresh(boolean enabled) {
        mEnableRefresh = enabled;
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableLoadMore(boolean enabled) {
        mEnableLoadMore = enabled;
        return this;
    }

    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    /**
     * Unlike the library, which turns load-more on when a listener is set unless setEnableLoadMore
     * was called, this only stores the listener; load-more stays off until
     * setEnableLoadMore(true).
     */
    public SmartRefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
        return this;
    }

    /** Passed on to the header and footer. */
    @Override
    public SmartRefreshLayout setPrimaryColors(int... primaryColors) {
        if (mHeader != null) {
            mHeader.setPrimaryColors(primaryColors);
        }
        if (mFooter != null) {
            mFooter.setPrimaryColors(primaryColors);
        }
        return this;
    }

    @Override
    public SmartRefreshLayout finishRefresh() {
        return finishRefresh(0);
    }

    /** Ends a running refresh after delayed ms; does nothing when none runs by then. */
    @Override
    public SmartRefreshLayout finishRefresh(int delayed) {
        postDelayed(() -> finish(RefreshState.Refreshing, RefreshState.RefreshFinish, mHeader), delayed);
        return this;
    }

    @Override
    public SmartRefreshLayout finishLoadMore() {
        return finishLoadMore(0);
    }

    /** Ends a running load-more after delayed ms; does nothing when none runs by then. */
    @Override
    public SmartRefreshLayout finishLoadMore(int delayed) {
        postDelayed(() -> finish(RefreshState.Loading, RefreshState.LoadFinish, mFooter), delayed);
        return this;
    }

    private void finish(RefreshState running, RefreshState finished, RefreshInternal indicator) {
        if (mState != running) {
            return;
        }
        setState(finished);
        int shown = indicator != null ? indicator.onFinish(this, true) : 0;
        postDelayed(() -> animateSpinner(0, RefreshState.None), shown);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        trackDrag(event);
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        trackDrag(event);
        return mEnableRefresh || mEnableLoadMore;
    }

    private void trackDrag(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mTouchY = event.getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - mTouchY;
                if (!mDragging && mState == RefreshState.None && Math.abs(dy) > mTouchSlop) {
                    mPullingDown = dy > 0;
                    mDragging = mPullingDown
                            ? mEnableRefresh && (mContent == null || !mContent.canScrollVertically(-1))
                            : mEnableLoadMore && (mContent == null || !mContent.canScrollVertically(1));
                }
                if (mDragging) {
                    // The content follows the finger at half its pace.
                    setSpinner(mPullingDown ? Math.max(0, dy / 2) : Math.min(0, dy / 2));
                    setState(mPullingDown
                            ? (mSpinner >= triggerHeight(mHeader) ? RefreshState.ReleaseToRefresh : RefreshState.PullDownToRefresh)
                            : (-mSpinner >= triggerHeight(mFooter) ? RefreshState.ReleaseToLoad : RefreshState.PullUpToLoad));
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    mDragging = false;
                    release();
                }
                break;
            default:
                break;
        }
    }

    private void release() {
        if (mState == RefreshState.ReleaseToRefresh) {
            start(RefreshState.Refreshing, mHeader, triggerHeight(mHeader));
            if (mRefreshListener != null) {
                mRefreshListener.onRefresh(this);
            }
        } else if (mState == RefreshState.ReleaseToLoad) {
            start(RefreshState.Loading, mFooter, -triggerHeight(mFooter));
            if (mLoadMoreListener != null) {
                mLoadMoreListener.onLoadMore(this);
            }
        } else {
            animateSpinner(0, RefreshState.None);
        }
    }

    private void start(RefreshState state, RefreshInternal indicator, int spinner) {
        setState(state);
        animateSpinner(spinner, state);
        if (indicator != null) {
            // The library passes the height times its configurable max drag rate as the last
            // argument; this stub always doubles it.
            indicator.onStartAnimator(this, Math.abs(spinner), 2 * Math.abs(spinner));
        }
    }

    private int triggerHeight(RefreshInternal indicator) {
        int height = indicator != null ? indicator.getView().getHeight() : 0;
        return height > 0 ? height : DensityUtil.dp2px(60);
    }

    private void setSpinner(float spinner) {
        mSpinner = spinner;
        for (View view : new View[]{mContent, mHeader != null ? mHeader.getView() : null, mFooter != null ? mFooter.getView() : null}) {
            if (view != null) {
                view.setTranslationY(spinner);
            }
        }
    }

    /** Moves the content to spinner, then enters state. */
    private void animateSpinner(float spinner, final RefreshState state) {
        ValueAnimator previous = mAnimator;
        // The 250 ms is fixed here, while the library's rebound time can be changed with
        // setReboundDuration.
        mAnimator = ValueAnimator.ofFloat(mSpinner, spinner).setDuration(250);
        if (previous != null) {
            previous.cancel();
        }
        mAnimator.addUpdateListener(animation -> setSpinner((Float) animation.getAnimatedValue()));
        mAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // A move that a later one cancelled leaves the state to that one.
                if (animation == mAnimator) {
                    setState(state);
                }
            }
        });
        mAnimator.start();
    }

    private void setState(RefreshState state) {
        RefreshState old = mState;
        if (old == state) {
            return;
        }
        mState = state;
        if (mHeader != null) {
            mHeader.onStateChanged(this, old, state);
        }
        if (mFooter != null) {
            mFooter.onStateChanged(this, old, state);
        }
    }
}
