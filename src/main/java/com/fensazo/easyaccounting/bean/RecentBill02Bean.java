/*
 * Child row in the recent-bill list, wrapping one WritePenBeanEA. Its item type 1 separates it
 * from the date headers, which are type 0.
 */
package com.fensazo.easyaccounting.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 近期账单02model 用于单笔账单展示
 */
public class RecentBill02Bean implements MultiItemEntity {
    @Override
    public int getItemType() {
        return 1;
    }
    /**
     * May be null until set, and the getter returns it without substitution.
     */
    private WritePenBeanEA writePenBean;

    public WritePenBeanEA getWritePenBean() {
        return writePenBean;
    }

    public void setWritePenBean(WritePenBeanEA writePenBean) {
        this.writePenBean = writePenBean;
    }
}
