/*
 * Supplies the app's load-more footer layout and its loading, failed and ended view ids, so that
 * LoadMoreView can toggle those views by status.
 */
package adapter.loadmore;

import com.ydzf.cd.ydjz.R;

public final class DefaultLoadMoreView extends LoadMoreView {

    @Override
    public int getLayoutId() {
        return R.layout.brvah_quick_view_load_more;
    }

    @Override
    protected int getLoadingViewId() {
        return R.id.load_more_loading_view;
    }

    @Override
    protected int getLoadFailViewId() {
        return R.id.load_more_load_fail_view;
    }

    @Override
    protected int getLoadEndViewId() {
        return R.id.load_more_load_end_view;
    }
}
