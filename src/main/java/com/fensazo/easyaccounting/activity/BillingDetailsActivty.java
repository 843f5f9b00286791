/*
 * Reads the day's bills from the launching intent into bills, which backs the pager adapter and
 * every edit or delete: the pager's current item is used as the index into that list. Editing
 * hands the current bill to the editor and closes. Deleting asks first, marks the bill in the
 * database, posts an event and drops it from the list, closing once none remain.
 */
package com.fensazo.easyaccounting.activity;

import app.adapter.BillingDetailPagerAdapter;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.fensazo.easyaccounting.bean.SSMessageBean;
import com.fensazo.easyaccounting.bean.WritePenBeanEA;
import com.fensazo.easyaccounting.utils.SoundPlayer;
import com.fensazo.easyaccounting.utils.database.WritePenBeanDao;
import com.ydzf.cd.ydjz.R;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * A day's bills, one page each, opened on the tapped one. Extras: "time" (the day, yyyy-MM-dd),
 * "position" (the tapped bill within the day) and "writePenBeans" (the day's bills). The shown
 * bill can be edited (WriteNoteActivity type 1) or deleted.
 */
public class BillingDetailsActivty extends BaseActivity {

    /**
     * Never null after initViews; a missing extra becomes an empty list.
     */
    private List<WritePenBeanEA> bills;
    private ViewPager viewPager;
    private BillingDetailPagerAdapter adapter;

    @Override
    @SuppressWarnings("unchecked")
    protected void initViews() {
        setContentView(R.layout.activity_billing_details);
        Intent intent = getIntent();
        ((TextView) findViewById(R.id.bd_title)).setText(intent.getStringExtra("time"));
        // The extra must really be an ArrayList, or this cast throws ClassCastException.
        bills = (ArrayList<WritePenBeanEA>) intent.getSerializableExtra("writePenBeans");
        if (bills == null) {
            bills = new ArrayList<>();
        }
        viewPager = findViewById(R.id.bd_viewpager);
        adapter = new BillingDetailPagerAdapter(this, bills);
        viewPager.setAdapter(adapter);
        // Without a "position" extra the first page is shown.
        viewPager.setCurrentItem(intent.getIntExtra("position", 0));
        findViewById(R.id.bd_iv_return).setOnClickListener(v -> {
            SoundPlayer.getInstance(this).playDefault();
            finish();
        });
        findViewById(R.id.bd_edit).setOnClickListener(v -> editBill());
        findViewById(R.id.bd_delete).setOnClickListener(v -> confirmDelete());
    }

    /**
     * Opens the shown bill in the bill editor and closes; the bill list reloads once the edit is
     * saved.
     */
    private void editBill() {
        SoundPlayer.getInstance(this).playDefault();
        // An empty list has no current bill and bills.get would throw, so the click then only
        // plays the sound.
        if (bills.isEmpty()) {
            return;
        }
        Intent intent = new Intent(this, WriteNoteActivity.class);
        intent.putExtra("type", 1);
        intent.putExtra("writePenBean", bills.get(viewPager.getCurrentItem()));
        startActivity(intent);
        finish();
    }

    private void confirmDelete() {
        SoundPlayer.getInstance(this).playDefault();
        if (bills.isEmpty()) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.dialog);
        View view = LayoutInflater.from(this).inflate(R.layout.fund_delete_dialog, null);
        ((TextView) view.findViewById(R.id.fd_link)).setText("确定删除这条账单吗？");
        builder.setView(view);
        AlertDialog dialog = builder.show();
        view.findViewById(R.id.fd_cancel).setOnClickListener(v -> dialog.dismiss());
        view.findViewById(R.id.fd_submit).setOnClickListener(v -> {
            dialog.dismiss();
            // The page is read when confirm is tapped, so the bill shown at that moment is the one
            // deleted.
            deleteBill(viewPager.getCurrentItem());
        });
    }

    /**
     * Marks the bill for deletion (status 3): the screens stop showing it, and the next sync
     * deletes it on the server and then here.
     */
    private void deleteBill(int position) {
        // The database write comes before the event, so a subscriber that reloads from the
        // database already sees the new status; bills are addressed here by their wp_timestamp.
        WritePenBeanDao.updateSyncStatus(bills.get(position).getWp_timestamp(), 3);
        EventBus.getDefault().post(new SSMessageBean(999));
        showToast("删除成功");
        // Removing only after the database update keeps position valid for the lookup above; with
        // the last bill gone no page is left, so the screen closes.
        bills.remove(position);
        if (bills.isEmpty()) {
            finish();
        } else {
            adapter.notifyDataSetChanged();
        }
    }
}
