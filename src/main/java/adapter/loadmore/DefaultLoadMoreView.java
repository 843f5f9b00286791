package adapter.loadmore;

import lib.recycler.core.LoadMoreLayoutIds;
import lib.recycler.core.QuickViewIds;

/**
 * Uses the library's stock load-more layout and its ids for the loading, fail and end views.
 */
public final class DefaultLoadMoreView extends LoadMoreView {

    @Override
    public int getLayoutId() {
        return QuickViewIds.brvah_quick_view_load_more;
    }

    @Override
    protected int getLoadingViewId() {
        return LoadMoreLayoutIds.load_more_loading_view;
    }

    @Override
    protected int getLoadFailViewId() {
        return LoadMoreLayoutIds.load_more_load_fail_view;
    }

    @Override
    protected int getLoadEndViewId() {
        return LoadMoreLayoutIds.load_more_load_end_view;
    }
}
