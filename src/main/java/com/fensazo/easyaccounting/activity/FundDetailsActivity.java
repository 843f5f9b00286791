/*
 * Shows one fund account passed as a serializable extra: its name, its income and expense totals
 * formatted with MiscUtils' decimal format, and its bills drawn by WritePenDetailAdapter with the
 * fund_details_item row layout.
 */
package com.fensazo.easyaccounting.activity;

import app.adapter.WritePenDetailAdapter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.fensazo.easyaccounting.bean.AssetStewardLisrBean;
import com.fensazo.easyaccounting.bean.WritePenBeanEA;
import com.fensazo.easyaccounting.utils.MiscUtils;
import com.fensazo.easyaccounting.utils.SoundPlayer;
import com.ydzf.cd.ydjz.R;

import java.util.ArrayList;
import java.util.List;

/**
 * One fund account from the asset list (extra "assetStewardLisrBean"): its name, income and
 * expense totals, and the bills paid from or into it.
 */
public class FundDetailsActivity extends BaseActivity {

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_fund_details);
        AssetStewardLisrBean account = (AssetStewardLisrBean) getIntent().getSerializableExtra("assetStewardLisrBean");
        // The back button is wired before the null check, so it still works when the extra is
        // missing; the other views then keep their layout defaults.
        findViewById(R.id.fund_iv_return).setOnClickListener(v -> {
            SoundPlayer.getInstance(this).playDefault();
            finish();
        });
        if (account == null) {
            return;
        }
        ((TextView) findViewById(R.id.fund_name)).setText(account.getAssetStewardBean().getAs_name());
        ((TextView) findViewById(R.id.fund_revenue)).setText("收入:" + MiscUtils.createDecimalFormat().format(account.getTotal_revenue()));
        ((TextView) findViewById(R.id.fund_expenses)).setText("支出:" + MiscUtils.createDecimalFormat().format(account.getTotal_expenses()));
        // A null bill list becomes an empty one, so the adapter always gets a list and simply
        // shows no rows.
        List<WritePenBeanEA> bills = account.getWritePenBeans() != null ? account.getWritePenBeans() : new ArrayList<>();
        RecyclerView recyclerView = findViewById(R.id.fund_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new WritePenDetailAdapter(this, R.layout.fund_details_item, bills));
    }
}
