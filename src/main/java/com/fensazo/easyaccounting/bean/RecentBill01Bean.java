package com.fensazo.easyaccounting.bean;

import OooO0OO.OooO0Oo.OooO00o.OoooOOO.OooO00o.OooO0o0.OooO00o_2;
import OooO0OO.OooO0Oo.OooO00o.OoooOOO.OooO00o.OooO0o0.OooO0OO_2;

import java.io.Serializable;

/**
 * 近期账单01model 用于日期展示
 */
public class RecentBill01Bean extends OooO00o_2<RecentBill02Bean> implements OooO0OO_2, Serializable {
     private String date;   // 日期

    public String getDate() {
        return date == null ? "" : date;
    }

    public void setDate(String date) {
        this.date = date == null ? "" : date;
    }

    @Override
    public int getItemType() {
        // Type 0 tells the list a header row from a bill row, which is type 1.
        return 0;
    }

    // 0 级展开的item
    @Override
    public int getLevel() {
        return 0;
    }
}
