package com.fensazo.easyaccounting.bean;

import OooO0OO.OooO0Oo.OooO00o.OoooOOO.OooO00o.OooO0o0.OooO0OO_2;

/**
 * 近期账单02model 用于单笔账单展示
 */
public class RecentBill02Bean implements OooO0OO_2 {
    @Override
    public int getItemType() {
        return 1;
    }
    /**
     * May be null until set; not defaulted.
     */
    private WritePenBeanEA writePenBean;

    public WritePenBeanEA getWritePenBean() {
        return writePenBean;
    }

    public void setWritePenBean(WritePenBeanEA writePenBean) {
        this.writePenBean = writePenBean;
    }
}
