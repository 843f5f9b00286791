/*
 * Lists saved invoice entries in a RecyclerView and opens one for detail or a new one for adding.
 * InvoiceDao.getAll supplies the rows, and loadInvoices pushes them into the adapter at setup, on
 * every onResume and on pull-to-refresh, so changes made in other screens show up when this list
 * comes back to the front. A tapped row's ia_timestamp is passed as the "id" extra, which
 * InvoiceDetailsActivity uses as its lookup key.
 */
package com.fensazo.easyaccounting.activity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import app.adapter.InvoiceAssistantAdapter;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fensazo.easyaccounting.bean.InvoiceAssistantBeanEA;
import com.fensazo.easyaccounting.utils.SoundPlayer;
import com.fensazo.easyaccounting.utils.database.InvoiceDao;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ydzf.cd.ydjz.R;

import java.util.ArrayList;
import java.util.List;

public class InvoiceAssistantActivity extends BaseActivity {
    @BindView(R.id.ia_iv_return)
    ImageView iaIvReturn;
    @BindView(R.id.ia_selected_date)
    TextView iaSelectedDate;
    @BindView(R.id.ia_title)
    RelativeLayout iaTitle;
    @BindView(R.id.ia_recycler_view)
    RecyclerView iaRecyclerView;
    @BindView(R.id.ia_add)
    TextView iaAdd;
    @BindView(R.id.ia_smartrefreshlayout)
    SmartRefreshLayout iaSmartrefreshlayout;

    /**
     * Starts empty so the adapter can be built before any query runs.
     */
    private List<InvoiceAssistantBeanEA> invoices = new ArrayList<>();
    private InvoiceAssistantAdapter adapter;

    private void loadInvoices() {
        // The field is reassigned together with replaceData so the click handler's position lookup
        // in invoices matches the rows the adapter shows.
        invoices = InvoiceDao.getAll();
        adapter.replaceData(invoices);
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_invoice_assistant);
        ButterKnife.bind(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        iaRecyclerView.setLayoutManager(layoutManager);
        adapter = new InvoiceAssistantAdapter(this, R.layout.invoice_assistant_item, invoices);
        iaRecyclerView.setAdapter(adapter);
        adapter.openLoadAnimation(3);
        adapter.isFirstOnly(false);
        adapter.bindToRecyclerView(iaRecyclerView);
        // Inflated without a parent; the adapter shows it in place of rows while the list is
        // empty.
        View empty = LayoutInflater.from(this).inflate(R.layout.empty_invoice_layout, null);
        adapter.setEmptyView(empty);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                SoundPlayer.getInstance(InvoiceAssistantActivity.this).playDefault();
                // The timestamp serves as the invoice key that the details screen queries by.
                long id = invoices.get(position).getIa_timestamp();
                Intent intent = new Intent(InvoiceAssistantActivity.this, InvoiceDetailsActivity.class);
                intent.putExtra("id", id);
                startActivity(intent);
            }
        });
        iaSmartrefreshlayout.setEnableRefresh(true);
        // Only pull-to-refresh is used; the whole list is reloaded at once, so there is no paging.
        iaSmartrefreshlayout.setEnableLoadMore(false);
        iaSmartrefreshlayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                loadInvoices();
                // The load has already finished by this point, and the indicator is then closed
                // after a 1500 ms delay.
                iaSmartrefreshlayout.finishRefresh(1500);
            }
        });
        loadInvoices();
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadInvoices();
    }

    @OnClick({R.id.ia_add, R.id.ia_iv_return})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ia_add:
                SoundPlayer.getInstance(this).playDefault();
                // Adding happens in another activity; the new entry is picked up by onResume's
                // reload when this screen returns.
                startActivity(AddInvoiceAssistantActvity.class);
                break;
            case R.id.ia_iv_return:
                SoundPlayer.getInstance(this).playDefault();
                finish();
                break;
            default:
                break;
        }

    }
}
