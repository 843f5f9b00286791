/*
 * Shows one footer state (loading, failed or ended) by toggling subclass-supplied views on a
 * BaseViewHolder according to the stored status. Callers set the status with setLoadMoreStatus and
 * then call convert to apply it. Subclasses provide the layout id and the three view ids.
 */
package adapter.loadmore;

import com.chad.library.adapter.base.BaseViewHolder;

public abstract class LoadMoreView {

    public static final int STATUS_DEFAULT = 1;
    public static final int STATUS_LOADING = 2;
    public static final int STATUS_FAIL = 3;
    public static final int STATUS_END = 4;

    /**
     * Starts in the default state, where convert hides all three views.
     */
    private int loadMoreStatus = STATUS_DEFAULT;
    private boolean loadEndGone = false;

    /**
     * Each known status hides the views it does not show. An unknown status returns without
     * touching any view.
     */
    public void convert(BaseViewHolder holder) {
        switch (loadMoreStatus) {
            case STATUS_LOADING:
                updateLoadingView(holder, true);
                updateLoadFailView(holder, false);
                break;
            case STATUS_FAIL:
                updateLoadingView(holder, false);
                updateLoadFailView(holder, true);
                break;
            case STATUS_END:
                updateLoadingView(holder, false);
                updateLoadFailView(holder, false);
                updateLoadEndView(holder, true);
                // The end case has already made the end view visible, so it returns before the
                // shared hide below.
                return;
            case STATUS_DEFAULT:
                updateLoadingView(holder, false);
                updateLoadFailView(holder, false);
                break;
            default:
                return;
        }
        updateLoadEndView(holder, false);
    }

    private void updateLoadingView(BaseViewHolder holder, boolean visible) {
        holder.setVisible(getLoadingViewId(), visible);
    }

    private void updateLoadFailView(BaseViewHolder holder, boolean visible) {
        holder.setVisible(getLoadFailViewId(), visible);
    }

    private void updateLoadEndView(BaseViewHolder holder, boolean visible) {
        // A subclass that returns 0 here has its end view skipped, and isLoadEndGone then reports
        // true.
        final int loadEndId = getLoadEndViewId();
        if (loadEndId != 0) {
            holder.setVisible(loadEndId, visible);
        }
    }


    public abstract int getLayoutId();

    protected abstract int getLoadingViewId();

    protected abstract int getLoadFailViewId();

    protected abstract int getLoadEndViewId();

    public int getLoadMoreStatus() {
        return loadMoreStatus;
    }

    public void setLoadMoreStatus(int loadMoreStatus) {
        this.loadMoreStatus = loadMoreStatus;
    }

    public final boolean isLoadEndGone() {
        return getLoadEndViewId() == 0 || loadEndGone;
    }
}
