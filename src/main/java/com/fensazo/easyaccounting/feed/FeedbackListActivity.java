/*
 * Shows a paged list of service items, fetched 20 at a time through FeedApi.getServiceList, with
 * pull-to-refresh reloading page 1 and pull-up appending the next page. pageIndex is the state
 * shared between requests and their callbacks. Tapping a row opens SuDetailsActivity with the
 * item's id, and either add button opens SuAddActivity. Both screens use request code 121, and a
 * RESULT_OK for that code reloads the list from page 1.
 */
package com.fensazo.easyaccounting.feed;

import com.gtdev5.geetolsdk.mylibrary.callback.BaseCallback;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.gtdev5.geetolsdk.mylibrary.beans.ListResultBean;
import com.gtdev5.geetolsdk.mylibrary.beans.ServiceItemBean;
import com.gtdev5.geetolsdk.mylibrary.util.ToastUtils;
import com.fensazo.easyaccounting.activity.BaseActivity;
import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;
import com.ydzf.cd.ydjz.R;

import okhttp3.Request;
import okhttp3.Response;

public class FeedbackListActivity extends BaseActivity {

    private FeedListAdapter adapter;
    /**
     * 1-based number of the last page requested.
     */
    private int pageIndex = 1;

    PullToRefreshLayout refreshLayout;

    RecyclerView recyclerView;

    LinearLayout emptyView;

    ProgressBar progressBar;

    @Override
    protected void initViews() {
        setContentView(R.layout.feed_list);
        refreshLayout = findViewById(R.id.pullToRefresh);
        recyclerView = findViewById(R.id.recyclerView);
        emptyView = findViewById(R.id.ll_empty);
        progressBar = findViewById(R.id.progressBar);

        // Starts with no data; the first refresh fills it.
        adapter = new FeedListAdapter(null);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);

        refreshLayout.setRefreshListener(new BaseRefreshListener() {
            @Override
            public void refresh() {
                loadData(true);
            }

            @Override
            public void loadMore() {
                loadData(false);
            }
        });

        adapter.setOnItemClickListener((quickAdapter, view, position) -> {
            try {
                // A bad position or an item of another type throws here and ends in the toast
                // below instead of a crash.
                int id = ((ServiceItemBean)adapter.getData().get(position)).getId();
                Intent intent = new Intent(this,SuDetailsActivity.class);
                // The detail screen receives the id as an int under the key "data".
                intent.putExtra("data",  id);
                startActivityForResult(intent,121);
            }catch (Exception e){
                ToastUtils.showShort("当前item无效，请刷新重试");
            }
        });
        findViewById(R.id.tv_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivityForResult(new Intent(FeedbackListActivity.this, SuAddActivity.class),121);
            }
        });
        findViewById(R.id.iv_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivityForResult(new Intent(FeedbackListActivity.this, SuAddActivity.class),121);
            }
        });
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // Starts the first load as soon as the views are wired.
        initData();
    }

    protected void initData() {
        loadData(true);
    }

    /**
     * Refresh resets to page 1. Load-more advances pageIndex before the request and rolls it back
     * on error or failure, but not on an empty page.
     */
    private void loadData(boolean isRefresh) {
        if (isRefresh) {
            pageIndex = 1;
        } else {
            pageIndex++;
        }
        // Example: after two load-mores pageIndex is 3; an error rolls it back to 2, but an empty
        // page 3 keeps it at 3, so the next pull asks for page 4.
        FeedApi.getServiceList(pageIndex, 20, new BaseCallback<ListResultBean<ServiceItemBean>>() {
            @Override
            public void onSuccess(Response response, ListResultBean<ServiceItemBean> bean) {
                progressBar.setVisibility(View.GONE);
                // Both finish calls run whichever gesture started the request, so whichever
                // indicator is spinning stops.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                if (isRefresh) {
                    // An empty or null first page shows the empty view and returns, leaving any
                    // items already in the adapter in place under it.
                    if (bean != null && bean.getItems() != null && bean.getItems().size() > 0) {
                        // setNewData replaces the whole list, dropping pages loaded earlier.
                        adapter.setNewData(bean.getItems());
                    } else {
                        emptyView.setVisibility(View.VISIBLE);
                        return;
                    }
                } else {
                    if (bean != null && bean.getItems() != null && bean.getItems().size() > 0) {
                        adapter.addData(bean.getItems());
                    } else {
                        ToastUtils.showShort("没有更多数据了");

                    }
                }
                // Reached after data was shown or after a load-more came back empty, and hides the
                // empty view in both cases.
                emptyView.setVisibility(View.GONE);
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                if (!isRefresh) pageIndex--;
                progressBar.setVisibility(View.GONE);
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }

            @Override
            public void onFailure(Request request, Exception e) {
                if (!isRefresh) pageIndex--;
                progressBar.setVisibility(View.GONE);
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }

            @Override
            public void onRequestBefore() {
                // Shown before each request and hidden again by each of the outcome callbacks
                // above.
                progressBar.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a positive result from the detail or add screen reloads; a cancel keeps the current
        // pages and pageIndex.
        if (requestCode == 121 && resultCode == RESULT_OK) {
            loadData(true);
        }
    }
}
