// Stand-in for jwenfeng PullToRefreshLayout (not served on Maven Central), written from the app's calls.
package com.jwenfeng.library.pulltorefresh;

public interface BaseRefreshListener {
    void refresh();

    void loadMore();
}
