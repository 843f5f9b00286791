/*
 * Bundles one asset row with a total expenses value, a total revenue value and a list of
 * WritePenBeanEA entries. Nothing here computes the totals from the list, so whoever fills this
 * bean must keep the totals and the list consistent. It only stores and returns what is set.
 */
package com.fensazo.easyaccounting.bean;

import java.io.Serializable;
import java.util.List;

public class AssetStewardLisrBean implements Serializable {

    private AssetStewardBeanEA  assetStewardBean;
    private double total_expenses;
    private double total_revenue;
    /**
     * Null until setWritePenBeans is called. The setter stores the given reference, not a copy.
     */
    private List<WritePenBeanEA> writePenBeans;

    public AssetStewardBeanEA getAssetStewardBean() {
        return assetStewardBean;
    }

    public double getTotal_expenses() {
        return total_expenses;
    }

    public double getTotal_revenue() {
        return total_revenue;
    }

    public List<WritePenBeanEA> getWritePenBeans() {
        return writePenBeans;
    }

    public void setAssetStewardBean(AssetStewardBeanEA assetStewardBean) {
        this.assetStewardBean = assetStewardBean;
    }

    public void setTotal_expenses(double total_expenses) {
        this.total_expenses = total_expenses;
    }

    public void setTotal_revenue(double total_revenue) {
        this.total_revenue = total_revenue;
    }

    public void setWritePenBeans(List<WritePenBeanEA> writePenBeans) {
        this.writePenBeans = writePenBeans;
    }

    @Override
    public String toString() {
        // Prints the nested asset and each list element through their own toString, so a long list
        // gives a long string.
        return "AssetStewardLisrBean{" +
                "assetStewardBean=" + assetStewardBean +
                ", total_expenses=" + total_expenses +
                ", total_revenue=" + total_revenue +
                ", writePenBeans=" + writePenBeans +
                '}';
    }
}
