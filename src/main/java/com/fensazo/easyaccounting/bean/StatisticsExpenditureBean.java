/*
 * Holds one line of an expenditure breakdown by source type: the number of bills, their total
 * amount and that total's share of the overall sum. Nothing here computes or checks these figures;
 * callers fill them in.
 */
package com.fensazo.easyaccounting.bean;

/**
 * 支出统计bean model
 */
public class StatisticsExpenditureBean {
     private String se_type;                 // 账单的来源类型
     /**
      * Bill count for this type; it is set independently of the amount and share.
      */
     private int se_size;                    // 有多少笔
     private double se_total_amount;         // 这种来源类型的总金额
     /**
      * Stored as a float while the amount is a double, so a share derived from amounts loses
      * precision. For example, 30.0 out of 90.0 is kept as roughly 0.33333334.
      */
     private float se_total_proportion;      // 总金额中的占比

    public int getSe_size() {
        return se_size;
    }

    public double getSe_total_amount() {
        return se_total_amount;
    }

    public float getSe_total_proportion() {
        return se_total_proportion;
    }

    /**
     * Returns "" when unset, so callers can compare without a null check.
     */
    public String getSe_type() {
        return se_type == null ? "" : se_type;
    }

    public void setSe_size(int se_size) {
        this.se_size = se_size;
    }

    public void setSe_total_amount(double se_total_amount) {
        this.se_total_amount = se_total_amount;
    }

    public void setSe_total_proportion(float se_total_proportion) {
        this.se_total_proportion = se_total_proportion;
    }

    public void setSe_type(String se_type) {
        this.se_type = se_type == null ? "" : se_type;
    }

    @Override
    public String toString() {
        // Labels each value with its Chinese description rather than its field name, and prints
        // se_type raw, so an unset type shows as null.
        return "StatisticsExpenditureBean{" +
                "账单的来源类型='" + se_type + '\'' +
                ", 有多少笔=" + se_size +
                ", 这种来源类型的总金额=" + se_total_amount +
                ", 总金额中的占比=" + se_total_proportion +
                '}';
    }
}
