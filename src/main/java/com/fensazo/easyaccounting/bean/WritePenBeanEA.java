/*
 * Represents one stored record with an amount, a type, a timestamp, a date and several text
 * fields, persisted through DBFlow. Extending BaseModel ties it to the WritePenBeanEA_Table
 * adapter, which reads and writes every column through these getters and setters. wp_id is the
 * table's auto-increment key, so it is 0 on a new object until a save writes the generated id
 * back, and the adapter's exists check treats 0 as not stored. The string getters and setters map
 * null to an empty string, so the adapter binds empty text instead of SQL NULL for them, and NULL
 * text loaded from a row comes back as an empty string.
 */
package com.fensazo.easyaccounting.bean;

import com.raizlabs.android.dbflow.structure.BaseModel;

import java.io.Serializable;
import java.util.Date;

public class WritePenBeanEA extends BaseModel implements Serializable {
    public int getWp_id() {
        return wp_id;
    }

    public void setWp_id(int wp_id) {
        this.wp_id = wp_id;
    }

    public String getWp_book_id() {
        return wp_book_id==null?"":wp_book_id;
    }

    public void setWp_book_id(String wp_book_id) {
        this.wp_book_id = wp_book_id==null?"":wp_book_id;
    }

    public long getUser_id() {
        return user_id;
    }

    public void setUser_id(long user_id) {
        this.user_id = user_id;
    }

    /**
     * Kept separately from wp_data; nothing here keeps the two in step.
     */
    public long getWp_timestamp() {
        return wp_timestamp;
    }

    public void setWp_timestamp(long wp_timestamp) {
        this.wp_timestamp = wp_timestamp;
    }

    /**
     * Returns the held Date reference itself, so a caller that mutates it changes this record too.
     */
    public Date getWp_data() {
        return wp_data;
    }

    public void setWp_data(Date wp_data) {
        this.wp_data = wp_data;
    }

    public double getWp_amount_money() {
        return wp_amount_money;
    }

    public void setWp_amount_money(double wp_amount_money) {
        this.wp_amount_money = wp_amount_money;
    }

    public int getWp_type() {
        return wp_type;
    }

    public void setWp_type(int wp_type) {
        this.wp_type = wp_type;
    }

    public String getWp_source_use() {
        return wp_source_use==null?"":wp_source_use;
    }

    public void setWp_source_use(String wp_source_use) {
        this.wp_source_use = wp_source_use==null?"":wp_source_use;
    }

    public String getWp_saccount_type() {
        return wp_saccount_type==null?"":wp_saccount_type;
    }

    public void setWp_saccount_type(String wp_saccount_type) {
        this.wp_saccount_type = wp_saccount_type==null?"":wp_saccount_type;
    }

    public String getWp_user_id() {
        return wp_user_id==null?"":wp_user_id;
    }

    public void setWp_user_id(String wp_user_id) {
        this.wp_user_id = wp_user_id==null?"":wp_user_id;
    }

    public String getWp_remarks() {
        return wp_remarks==null?"":wp_remarks;
    }

    public void setWp_remarks(String wp_remarks) {
        this.wp_remarks = wp_remarks==null?"":wp_remarks;
    }

    public int getWp_synchronization_status() {
        return wp_synchronization_status;
    }

    public void setWp_synchronization_status(int wp_synchronization_status) {
        this.wp_synchronization_status = wp_synchronization_status;
    }

    /**
     * Auto-increment primary key column; it is an int, so the adapter narrows generated ids with
     * intValue.
     */
    private int wp_id;

    @Override
    public String toString() {
        // Reads the raw fields, so an unset string prints as null even though its getter gives an
        // empty string.
        return "WritePenBeanEA{" +
                "wp_id=" + wp_id +
                ", wp_book_id='" + wp_book_id + '\'' +
                ", user_id=" + user_id +
                ", wp_timestamp=" + wp_timestamp +
                ", wp_data=" + wp_data +
                ", wp_amount_money=" + wp_amount_money +
                ", wp_type=" + wp_type +
                ", wp_source_use='" + wp_source_use + '\'' +
                ", wp_saccount_type='" + wp_saccount_type + '\'' +
                ", wp_user_id='" + wp_user_id + '\'' +
                ", wp_remarks='" + wp_remarks + '\'' +
                ", wp_synchronization_status=" + wp_synchronization_status +
                '}';
    }

    private  String wp_book_id;
    private  long user_id;
    private  long wp_timestamp;
    private  Date wp_data;
    private  double wp_amount_money;
    private  int wp_type;
    private  String wp_source_use;//来源或用途
    private  String wp_saccount_type;
    private  String wp_user_id;
    private  String wp_remarks;

    private int wp_synchronization_status;//是否已经同步

}
