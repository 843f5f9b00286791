/*
 * Asset overview screen that lists every asset account from AssetStewardDao, with total income,
 * total spending and a net figure shown above the list. loadData rebuilds the list by pairing each
 * account with the records WritePenBeanDao returns for its name and summing those records by type.
 * The results go to the adapter and to the three animated counters. loadData runs during
 * initViews, in onResume and on each pull-to-refresh. Tapping a row opens FundDetailsActivity with
 * that row's bean, and the add icon opens AddAssetStewardActivity.
 */
package com.fensazo.easyaccounting.activity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import app.adapter.AssetStewardItemAdapter;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fensazo.easyaccounting.bean.AssetStewardBeanEA;
import com.fensazo.easyaccounting.bean.AssetStewardLisrBean;
import com.fensazo.easyaccounting.bean.WritePenBeanEA;
import com.fensazo.easyaccounting.utils.AppConstants;
import com.fensazo.easyaccounting.utils.MiscUtils;
import com.fensazo.easyaccounting.utils.SoundPlayer;
import com.fensazo.easyaccounting.utils.database.AssetStewardDao;
import com.fensazo.easyaccounting.utils.database.WritePenBeanDao;
import com.fensazo.easyaccounting.widget.RiseNumberTV.RiseNumberTextView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ydzf.cd.ydjz.R;

import java.util.ArrayList;
import java.util.List;

public class AssetStewardActivity extends BaseActivity {

    @BindView(R.id.asset_steward_iv_return)
    ImageView assetStewardIvReturn;
    @BindView(R.id.asset_steward_selected_date)
    TextView assetStewardSelectedDate;
    @BindView(R.id.calendar_iv_add)
    ImageView calendarIvAdd;
    @BindView(R.id.asset_steward_title)
    RelativeLayout assetStewardTitle;
    @BindView(R.id.asset_steward_total_assets)
    RiseNumberTextView assetStewardTotalAssets;
    @BindView(R.id.asset_steward_ll_total_assets)
    LinearLayout assetStewardLlTotalAssets;
    @BindView(R.id.asset_steward_total_revenue)
    RiseNumberTextView assetStewardTotalRevenue;
    @BindView(R.id.asset_steward_total_expenses)
    RiseNumberTextView assetStewardTotalExpenses;
    @BindView(R.id.asset_steward_ll2_total_assets)
    LinearLayout assetStewardLl2TotalAssets;
    @BindView(R.id.asset_steward_recycler_view)
    RecyclerView assetStewardRecyclerView;
    @BindView(R.id.asset_steward_tv_total_assets)
    TextView assetStewardTvTotalAssets;
    @BindView(R.id.asset_steward_tv_total_revenue)
    TextView assetStewardTvTotalRevenue;
    @BindView(R.id.asset_steward_tv_total_expenses)
    TextView assetStewardTvTotalExpenses;
    @BindView(R.id.as_smartrefreshlayout)
    SmartRefreshLayout asSmartrefreshlayout;

    /**
     * Built over displayBeans itself, so clearing and refilling that list changes what the adapter
     * shows.
     */
    private AssetStewardItemAdapter adapter;
    /**
     * Replaced by each query in loadData and read only inside its loop.
     */
    private List<AssetStewardBeanEA> assetBeans = new ArrayList<>();
    /**
     * Holds one display row per non-null account, in query order. It is shared with the adapter
     * and with the click handler, which indexes it by position.
     */
    private List<AssetStewardLisrBean> displayBeans = new ArrayList<>();

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_asset_steward);
        ButterKnife.bind(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        assetStewardRecyclerView.setLayoutManager(linearLayoutManager);   //这是垂直布局

        // Runs before any loadData call, so whatever defaults it stores are already present for
        // the first query.
        AssetStewardDao.initDefaults(AppConstants.accountNames);

        adapter = new AssetStewardItemAdapter(this, R.layout.asset_stewar_item_new, displayBeans);

        assetStewardRecyclerView.setAdapter(adapter);
        adapter.openLoadAnimation(3);
        // With isFirstOnly(false) the load animation plays each time a row is bound, not only the
        // first time it appears.
        adapter.isFirstOnly(false);
        adapter.bindToRecyclerView(assetStewardRecyclerView);

        asSmartrefreshlayout.setPrimaryColors(getResources().getColor(R.color.themeColor));
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                SoundPlayer.getInstance(AssetStewardActivity.this).playDefault();
                // position indexes displayBeans directly. This works because the adapter shows
                // that same list and no header is added.
                AssetStewardLisrBean assetStewardBean = displayBeans.get(position);
                Intent intent = new Intent(AssetStewardActivity.this, FundDetailsActivity.class);
                // The row bean travels as an intent extra, so AssetStewardLisrBean and the records
                // it carries must be serializable or parcelable.
                intent.putExtra("assetStewardLisrBean", assetStewardBean);
                startActivity(intent);
            }
        });


        asSmartrefreshlayout.setEnableRefresh(true);//是否启用下拉刷新功能
        asSmartrefreshlayout.setEnableLoadMore(false);//是否启用上拉加载功能

        asSmartrefreshlayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {

                // The reload runs synchronously. finishRefresh(1500) then ends the spinner after a
                // 1500 ms delay, however long the reload took.
                loadData();
                asSmartrefreshlayout.finishRefresh(1500);
            }
        });
        loadData();


    }

    @Override
    protected void onResume() {
        super.onResume();

        // Reloading on every return picks up accounts and records changed on other screens, such
        // as one added through AddAssetStewardActivity.
        loadData();
    }

    private void loadData() {

        double total_expenses = 0, total_revenue = 0, total_assets = 0;

        // The list is cleared in place rather than replaced, because the adapter holds this same
        // list object.
        displayBeans.clear();

        assetBeans = AssetStewardDao.queryAll();    //获取到之前已经填写过的所有数据

        for (int i = 0; i < assetBeans.size(); i++) {

            //对于每一条搞出一个显示的数据框
            AssetStewardBeanEA asset = assetBeans.get(i);
            // Null entries are skipped, so displayBeans can end up shorter than assetBeans.
            if (asset == null) continue;

            AssetStewardLisrBean assetDisplayBean = new AssetStewardLisrBean();

            assetDisplayBean.setAssetStewardBean(asset);

            // Records are matched to an account by its name, so two accounts with the same name
            // get the same records.
            List<WritePenBeanEA> writePenBeans = WritePenBeanDao.queryRecordsByAccountType(asset.getAs_name());
            assetDisplayBean.setWritePenBeans(writePenBeans);

            //计算总数
            double asset_revenue = 0, asset_expenses = 0;
            for (int j = 0; j < writePenBeans.size(); j++) {
                // Type 0 counts as an expense and any other type as income. Example: a type 0
                // record of 30 and a type 1 record of 100 give expenses 30 and revenue 100.
                if (writePenBeans.get(j).getWp_type() == 0) {
                    asset_expenses += writePenBeans.get(j).getWp_amount_money();
                } else {
                    asset_revenue += writePenBeans.get(j).getWp_amount_money();
                }
            }
            assetDisplayBean.setTotal_expenses(asset_expenses);
            assetDisplayBean.setTotal_revenue(asset_revenue);
            displayBeans.add(assetDisplayBean);

            total_expenses += asset_expenses;
            total_revenue += asset_revenue;
            // Account amounts are summed separately and are combined with income and spending only
            // in the net figure below.
            total_assets += asset.getAs_amount();
        }


        // Hands the rebuilt list to the adapter so the rows redraw.
        adapter.setNewData(displayBeans);

        try {
            // Each counter animates from the number it currently shows to the new total. If the
            // current text is not a plain number, Double.valueOf throws, and the catch block
            // writes the formatted totals directly without animation.
            assetStewardTotalRevenue.setFloat(Double.valueOf(assetStewardTotalRevenue.getText().toString()), total_revenue);
            assetStewardTotalRevenue.start();
            assetStewardTotalExpenses.setFloat(Double.valueOf(assetStewardTotalExpenses.getText().toString()), total_expenses);
            assetStewardTotalExpenses.start();
            // The net figure is account amounts plus income minus spending. For example, amounts
            // 500, income 100 and expenses 30 give 570.
            assetStewardTotalAssets.setFloat(Double.valueOf(assetStewardTotalAssets.getText().toString()), total_assets + total_revenue - total_expenses);
            assetStewardTotalAssets.start();
        } catch (Exception e) {
            e.getMessage();
            assetStewardTotalRevenue.setText(MiscUtils.createDecimalFormat().format(total_revenue));
            assetStewardTotalExpenses.setText(MiscUtils.createDecimalFormat().format(total_expenses));
            assetStewardTotalAssets.setText(MiscUtils.createDecimalFormat().format(total_assets + total_revenue - total_expenses));
        }
    }

    @OnClick({R.id.asset_steward_iv_return, R.id.calendar_iv_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.asset_steward_iv_return:
                // Both icons play the buling sound rather than the default click sound used by the
                // other screens.
                SoundPlayer.getInstance(this).play(R.raw.buling);
                finish();
                break;
            case R.id.calendar_iv_add:
                SoundPlayer.getInstance(this).play(R.raw.buling);
                startActivity(AddAssetStewardActivity.class);
                break;
        }
    }
}
