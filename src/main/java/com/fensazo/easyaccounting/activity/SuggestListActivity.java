/*
 * Shows a paged list of feedback items from HttpClient.getService inside a SmartRefreshLayout.
 * Pull-to-refresh reloads page 1, and load-more requests the next page, with pageNumber shared
 * between the two. Tapping an item opens SuDetailsActivity with the item's id, and the bottom
 * button opens SuAddActivity. Both use request code 121, and an OK result reloads the list from
 * page 1.
 */
package com.fensazo.easyaccounting.activity;

import com.gtdev5.geetolsdk.mylibrary.callback.BaseCallback;
import net.ellazo.HttpClient;
import app.adapter.ServiceItemAdapter;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gtdev5.geetolsdk.mylibrary.beans.ListResultBean;
import com.gtdev5.geetolsdk.mylibrary.beans.ServiceItemBean;
import com.fensazo.easyaccounting.feed.SuAddActivity;
import com.fensazo.easyaccounting.feed.SuDetailsActivity;
import com.fensazo.easyaccounting.utils.SoundPlayer;
import com.fensazo.easyaccounting.widget.LoadingDialog;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ydzf.cd.ydjz.R;

import okhttp3.Request;
import okhttp3.Response;

public class SuggestListActivity extends BaseActivity{

    @BindView(R.id.susl_name)
    TextView suslName;
    @BindView(R.id.susl_return)
    ImageView suslReturn;
    @BindView(R.id.susl_title)
    RelativeLayout suslTitle;
    @BindView(R.id.susl_rc)
    RecyclerView suslRc;
    @BindView(R.id.susl_bt_bottom)
    Button suslBtBottom;
    @BindView(R.id.susl_rl)
    RelativeLayout suslRl;
    @BindView(R.id.susl_smartrefreshlayout)
    SmartRefreshLayout suslSmartrefreshlayout;
    private ServiceItemAdapter suggestAdapter;
    /**
     * pageNumber is 1-based; a refresh resets it to 1 and each load-more requests the next page,
     * adding one once that request succeeds, so the second page sent is 2.
     */
    private int pageNumber = 1;
    /**
     * Items requested per page.
     */
    private int pageSize = 20;
    /**
     * If a refresh and a load-more are both in flight, whichever succeeds last sets pageNumber.
     */
    private void loadSuggestions(boolean isRefresh) {
        if (isRefresh) {
            // The refresh request itself always asks for page 1. This reset also takes effect
            // before the reply, so a load-more started meanwhile asks for page 2.
            pageNumber = 1;
        }
        // Load-more asks for the next page; the page number goes up only once that request
        // succeeds, so a failed page is asked for again.
        final int requestPage = isRefresh ? 1 : pageNumber + 1;

        HttpClient.getInstance().getService( requestPage, pageSize, new BaseCallback<ListResultBean<ServiceItemBean>>() {
            @Override
            public void onSuccess(Response response, ListResultBean<ServiceItemBean> serviceItemBeanListResultBean) {
                pageNumber = requestPage;
                if (isRefresh){
                    // An empty or null refresh still calls setNewData, which clears the old list
                    // so the adapter's empty view appears.
                    if (serviceItemBeanListResultBean==null||serviceItemBeanListResultBean.getItems()==null||serviceItemBeanListResultBean.getItems().size()<=0)
                        showToast("当前没有反馈");
                    suggestAdapter.setNewData(serviceItemBeanListResultBean != null ? serviceItemBeanListResultBean.getItems() : null);
                }else {
                    // pageNumber was already advanced above, even when this page comes back empty.
                    if (serviceItemBeanListResultBean!=null&&serviceItemBeanListResultBean.getItems()!=null&&serviceItemBeanListResultBean.getItems().size()>0){
                        suggestAdapter.addData(serviceItemBeanListResultBean.getItems());
                    }else
                        showToast("没有更多数据了");
                }
            }

            // Failures and errors show nothing and leave pageNumber unchanged, so the next
            // load-more asks for the same page again.
            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }

            @Override
            public void onRequestBefore() {

            }
        });
    }
    private void setupRecyclerView( ) {
        suggestAdapter = new ServiceItemAdapter(null);
        LinearLayoutManager layoutManager = new LinearLayoutManager(SuggestListActivity.this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        suslRc.setLayoutManager(layoutManager);
        suslRc.setLayoutManager(layoutManager);
        suslRc.setAdapter(suggestAdapter);
        // Item load animation is replayed every time a row appears, not just the first time.
        suggestAdapter.openLoadAnimation(2);
        suggestAdapter.isFirstOnly(false);
        suggestAdapter.bindToRecyclerView(suslRc);
        // The adapter shows this view whenever its data list is empty.
        View rootView = LayoutInflater.from(this).inflate(R.layout.empty_layout_sl, null);
        suggestAdapter.setEmptyView(rootView);
        // 初始化 SmartRefreshLayout
        suslSmartrefreshlayout.setEnableRefresh(true);
        suslSmartrefreshlayout.setEnableLoadMore(true);

        // 下拉刷新监听
        suslSmartrefreshlayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // 重新加载数据
                loadSuggestions(true);
                // 完成刷新
                suslSmartrefreshlayout.finishRefresh(1500);
            }
        });

        // 上拉加载监听
        suslSmartrefreshlayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // 加载更多数据
                loadSuggestions(false);
                // 完成加载
                suslSmartrefreshlayout.finishLoadMore(1500);
            }
        });
        // 首次加载数据
        loadSuggestions(true);
        suggestAdapter.setOnItemClickListener(new com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
                SoundPlayer.getInstance(SuggestListActivity.this).playDefault();
                // If the position no longer matches a loaded item, the exception is caught and a
                // toast is shown instead of a crash.
                try{
                    int adapterId = suggestAdapter.getData().get(position).getId();
                    Intent intent = new Intent(SuggestListActivity.this,SuDetailsActivity.class);
                    intent.putExtra("data",adapterId);
                    // Code 121 is shared with the add screen, and onActivityResult reloads on an
                    // OK result from either one.
                    startActivityForResult(intent,121);
                }catch (Exception e){
                    showToast("当前item无效，请刷新重试");
                }
            }
        });
    }
    @Override
    protected void initViews() {
        setContentView(R.layout.activity_su_suggest_list);
        ButterKnife.bind(this);
        setupRecyclerView();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Leaving the child screen without RESULT_OK, for example with the back key, keeps the
        // current list and page.
        if (requestCode==121 &&resultCode == RESULT_OK){
           loadSuggestions(true);
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        LoadingDialog.dismissLoading();
    }
    /**
     * Wired up by the generated binding class, so these two clicks arrive through its debouncing
     * listeners.
     */
    @OnClick({R.id.susl_return, R.id.susl_bt_bottom})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.susl_return:
                SoundPlayer.getInstance(SuggestListActivity.this).playDefault();
                finish();
                break;
            case R.id.susl_bt_bottom:
                SoundPlayer.getInstance(SuggestListActivity.this).playDefault();
                Intent intent = new Intent(SuggestListActivity.this,SuAddActivity.class);
                startActivityForResult(intent,121);
                break;
        }
    }
}
