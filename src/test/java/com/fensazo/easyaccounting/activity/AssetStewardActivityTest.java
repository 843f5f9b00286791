/*
 * Checks the asset accounts screen reached from the me tab. An account is added through the add
 * screen, bills are saved straight to the database against it, and then the totals, the account's
 * row and its detail list are read. An empty name and a name already taken are refused with a
 * toast, and the account count stays the same.
 */
package com.fensazo.easyaccounting.activity;

import static com.fensazo.easyaccounting.MainScreen.click;
import static com.fensazo.easyaccounting.MainScreen.text;
import static com.fensazo.easyaccounting.MainScreen.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.fensazo.easyaccounting.AppTestRunner;
import com.fensazo.easyaccounting.MainScreen;
import com.fensazo.easyaccounting.utils.database.AssetStewardDao;
import com.fensazo.easyaccounting.utils.database.WritePenBeanDao;
import com.ydzf.cd.ydjz.R;

import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Asset accounts from the "me" tab: one added, its bills and the totals shown, its details. */
@RunWith(AppTestRunner.class)
public class AssetStewardActivityTest {

    /** Opens the add screen from the list, types the account and taps "ok"; returns the add screen. */
    private static AddAssetStewardActivity add(AssetStewardActivity list, String name, String amount) {
        // The add button opens the add screen; callers check isFinishing to learn whether the
        // input was accepted.
        click(list.findViewById(R.id.calendar_iv_add));
        AddAssetStewardActivity add = MainScreen.next(AddAssetStewardActivity.class);
        type(add, R.id.add_as_name, name);
        type(add, R.id.add_as_amount, amount);
        click(add.findViewById(R.id.add_as_ok));
        return add;
    }

    @Test
    public void anAccountIsAddedAndShowsItsBillsAndTheTotals() throws Exception {
        ActivityController<AssetStewardActivity> screen = MainScreen.openFromMeTab(R.id.pc_asset_management, AssetStewardActivity.class);
        assertTrue(add(screen.get(), "储蓄卡", "100").isFinishing());
        // Type 1 counts as income and 0 as expense: 50 comes in and 30 goes out on the new card,
        // and 8 goes out of another account.
        WritePenBeanDao.saveRecord(50, 1, "工资", "储蓄卡", new Date(), "1", "");
        WritePenBeanDao.saveRecord(30, 0, "餐饮", "储蓄卡", new Date(), "1", "");
        WritePenBeanDao.saveRecord(8, 0, "交通", "现金", new Date(), "1", "");

        // Going back resumes the list, which shows assets 100 + 50 - 30 - 8 = 112, revenue 50 and
        // expenses 30 + 8 = 38.
        AssetStewardActivity list = MainScreen.back(screen);
        MainScreen.idle();
        assertEquals("112.00", text(list, R.id.asset_steward_total_assets));
        assertEquals("50.00", text(list, R.id.asset_steward_total_revenue));
        assertEquals("38.00", text(list, R.id.asset_steward_total_expenses));
        RecyclerView rows = list.findViewById(R.id.asset_steward_recycler_view);
        // The new account is the last row; its amount column shows the opening 100, not the
        // balance.
        int added = rows.getAdapter().getItemCount() - 1;
        View row = MainScreen.clickRow(rows, added);
        assertEquals("储蓄卡 100元 50元 30元", text(row, R.id.asi_name) + " " + text(row, R.id.asi_amount) + " "
                + text(row, R.id.asi_income) + " " + text(row, R.id.asi_expenditure));

        FundDetailsActivity details = MainScreen.next(FundDetailsActivity.class);
        assertEquals("储蓄卡", text(details, R.id.fund_name));
        // Only the two bills of this account appear, in the order they were saved; the 8 from the
        // other account does not.
        List<View> bills = MainScreen.rows(details.findViewById(R.id.fund_recycler_view));
        assertEquals(2, bills.size());
        assertEquals("收入:50", text(bills.get(0), R.id.fdi_amount));
        assertEquals("支出:30", text(bills.get(1), R.id.fdi_amount));
    }

    @Test
    public void anEmptyNameAndANameThatExistsAreRefused() throws Exception {
        AssetStewardActivity list = MainScreen.openFromMeTab(R.id.pc_asset_management, AssetStewardActivity.class).get();
        // The accounts are counted first, so the final check proves that neither refused input
        // added a row, whatever accounts already exist.
        int accounts = AssetStewardDao.queryAll().size();
        assertFalse(add(list, "", "10").isFinishing());
        assertEquals("名字不能为空", ShadowToast.getTextOfLatestToast());
        // The name must already exist as an account for the duplicate toast to show.
        assertFalse(add(list, "现金", "10").isFinishing());
        assertEquals("已存在该资金项", ShadowToast.getTextOfLatestToast());
        assertEquals(accounts, AssetStewardDao.queryAll().size());
    }
}
