/*
 * Holds one entry as a mutable record: two long ids, an amount, three free-form string fields, a
 * date string, a timestamp and an int type. Every string getter and setter maps null to an empty
 * string, so code that goes through the accessors never sees null text, while numeric fields start
 * at zero.
 */
package com.fensazo.easyaccounting.bean;

public class WritePenHttpBean {
    private long book_id;     //账本ID

    public long getBook_id() {
        return book_id;
    }

    public long getUser_id() {
        return user_id;
    }

    public double getWp_amount_money() {
        return wp_amount_money;
    }

    /**
     * Returns "" both when the field was never set and when it was set to null.
     */
    public String getWp_date() {
        return wp_date==null?"":wp_date;
    }

    public String getWp_remarks() {
        return wp_remarks==null?"":wp_remarks;
    }

    public String getWp_saccount_type() {
        return wp_saccount_type==null?"":wp_saccount_type;
    }

    public String getWp_source_use() {
        return wp_source_use==null?"":wp_source_use;
    }

    public long getWp_timestamp() {
        return wp_timestamp;
    }

    public int getWp_type() {
        return wp_type;
    }

    public void setBook_id(long book_id) {
        this.book_id = book_id;
    }

    public void setUser_id(long user_id) {
        this.user_id = user_id;
    }

    public void setWp_amount_money(double wp_amount_money) {
        this.wp_amount_money = wp_amount_money;
    }

    public void setWp_date(String wp_date) {
        // Normalising on write as well as on read means an explicit null and an empty value are
        // stored the same way.
        this.wp_date = wp_date ==null?"":wp_date;
    }

    public void setWp_remarks(String wp_remarks) {
        this.wp_remarks = wp_remarks==null?"":wp_remarks;
    }

    public void setWp_saccount_type(String wp_saccount_type) {
        this.wp_saccount_type = wp_saccount_type==null?"":wp_saccount_type;
    }

    public void setWp_source_use(String wp_source_use) {
        this.wp_source_use = wp_source_use==null?"":wp_source_use;
    }

    public void setWp_timestamp(long wp_timestamp) {
        this.wp_timestamp = wp_timestamp;
    }

    public void setWp_type(int wp_type) {
        this.wp_type = wp_type;
    }

    /**
     * These fields are declared after the methods but are still ordinary instance fields; their
     * position has no effect on the class.
     */
    private long user_id; //用户ID
    private double wp_amount_money; //金额
    private String wp_date;         //日期
    private String wp_remarks; //备注
    private String wp_saccount_type;
    private String wp_source_use;
    private long wp_timestamp;       //时间戳
    private int wp_type;

    /**
     * Reads the fields directly rather than through the getters, so a string that was never set
     * prints as null here although its getter returns "".
     */
    @Override
    public String toString() {
        return "WritePenHttpBean{" +
                "book_id=" + book_id +
                ", user_id=" + user_id +
                ", wp_amount_money=" + wp_amount_money +
                ", wp_date='" + wp_date + '\'' +
                ", wp_remarks='" + wp_remarks + '\'' +
                ", wp_saccount_type='" + wp_saccount_type + '\'' +
                ", wp_source_use='" + wp_source_use + '\'' +
                ", wp_timestamp=" + wp_timestamp +
                ", wp_type=" + wp_type +
                '}';
    }
}
