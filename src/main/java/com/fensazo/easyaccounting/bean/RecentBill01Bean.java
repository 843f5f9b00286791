/*
 * Group header for an expandable multi-type list. It holds a date string and adds RecentBill02Bean
 * children through its base class, reporting item type 0 and level 0.
 */
package com.fensazo.easyaccounting.bean;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

/**
 * 近期账单01model 用于日期展示
 */
public class RecentBill01Bean extends AbstractExpandableItem<RecentBill02Bean> implements MultiItemEntity, Serializable {
     private String date;   // 日期

    public String getDate() {
        return date == null ? "" : date;
    }

    public void setDate(String date) {
        this.date = date == null ? "" : date;
    }

    @Override
    public int getItemType() {
        // Type 0 marks the date header, as opposed to type 1 for RecentBill02Bean; the list
        // adapter chooses a layout by this value.
        return 0;
    }

    // 0 级展开的item
    @Override
    public int getLevel() {
        // Level 0 makes this the top of the expansion tree, and its children appear beneath it
        // when it is expanded.
        return 0;
    }
}
