/*
 * Holds one invoicing profile (company name, tax number, address, phone, bank details) for a user,
 * together with a creation date, a timestamp and a sync status, and is stored through the
 * generated table adapter InvoiceAssistantBeanEA_Table. Every String setter turns null into "",
 * and every String getter does the same, so callers and the adapter never see a null string. The
 * only way a String field stays null is that it is never set. The Date and numeric fields are
 * stored as given, with no such defaulting.
 */
package com.fensazo.easyaccounting.bean;

import com.raizlabs.android.dbflow.structure.BaseModel;

import java.io.Serializable;
import java.util.Date;

/**
 * 开票助手信息model
 */
public class InvoiceAssistantBeanEA extends BaseModel implements Serializable {
    /**
     * Auto-increment primary key: it stays 0 until the first insert writes the generated row id
     * back through setIa_id. The adapter's exists() treats 0 or less as "not saved" without
     * querying.
     */
    private int     ia_id;                      // 主键id
    private long    ia_timestamp;               // 时间戳
    private String  ia_name;                    // 公司名称
    private String  ia_tax_number;              // 税号
    private String  ia_unit_address;            // 单位地址
    private String  ia_telephone_number;        // 电话号码
    private String  ia_bank_account;            // 银行账户
    private String  ia_bank_account_number;     // 银行账号
    private String  ia_user_id;                 // 用户id
    /**
     * Unlike the String fields this may stay null; the adapter then stores SQL NULL in the ia_date
     * column.
     */
    private Date    ia_date;                    // 创建日期
    private int     ia_synchronization_status;  // 同步状态

    /**
     * Because every String getter maps null to "", the adapter binds an empty string rather than
     * SQL NULL for a field that was never set.
     */
    public String getIa_bank_account() {
        return ia_bank_account == null ? "" : ia_bank_account;
    }

    public String getIa_bank_account_number() {
        return ia_bank_account_number == null ? "" : ia_bank_account_number;
    }

    public Date getIa_date() {
        return ia_date;
    }

    public int getIa_id() {
        return ia_id;
    }

    public String getIa_name() {
        return ia_name == null ? "" : ia_name;
    }

    public int getIa_synchronization_status() {
        return ia_synchronization_status;
    }

    public String getIa_tax_number() {
        return ia_tax_number == null ? "" : ia_tax_number;
    }

    public String getIa_telephone_number() {
        return ia_telephone_number == null ? "" : ia_telephone_number;
    }

    public long getIa_timestamp() {
        return ia_timestamp;
    }

    public String getIa_unit_address() {
        return ia_unit_address == null ? "" : ia_unit_address;
    }

    public String getIa_user_id() {
        return ia_user_id == null ? "" : ia_user_id;
    }

    /**
     * Normalising on the way in means a row read from the database with a NULL column also ends up
     * holding "" after loadFromCursor.
     */
    public void setIa_bank_account(String ia_bank_account) {
        this.ia_bank_account = ia_bank_account == null ? "" : ia_bank_account;
    }

    public void setIa_bank_account_number(String ia_bank_account_number) {
        this.ia_bank_account_number = ia_bank_account_number == null ? "" : ia_bank_account_number;
    }

    public void setIa_date(Date ia_date) {
        this.ia_date = ia_date;
    }

    public void setIa_id(int ia_id) {
        this.ia_id = ia_id;
    }

    public void setIa_name(String ia_name) {
        this.ia_name = ia_name == null ? "" : ia_name;
    }

    public void setIa_synchronization_status(int ia_synchronization_status) {
        this.ia_synchronization_status = ia_synchronization_status;
    }

    public void setIa_tax_number(String ia_tax_number) {
        this.ia_tax_number = ia_tax_number == null ? "" : ia_tax_number;
    }

    public void setIa_telephone_number(String ia_telephone_number) {
        this.ia_telephone_number = ia_telephone_number == null ? "" : ia_telephone_number;
    }

    public void setIa_timestamp(long ia_timestamp) {
        this.ia_timestamp = ia_timestamp;
    }

    public void setIa_unit_address(String ia_unit_address) {
        this.ia_unit_address = ia_unit_address == null ? "" : ia_unit_address;
    }

    public void setIa_user_id(String ia_user_id) {
        this.ia_user_id = ia_user_id == null ? "" : ia_user_id;
    }

    @Override
    public String toString() {
        // Reads the raw fields rather than the getters, so a String field that was never set
        // prints as null here instead of as an empty string.
        return "InvoiceAssistantBean{" +
                "ia_id=" + ia_id +
                ", ia_timestamp=" + ia_timestamp +
                ", ia_name='" + ia_name + '\'' +
                ", ia_tax_number='" + ia_tax_number + '\'' +
                ", ia_unit_address='" + ia_unit_address + '\'' +
                ", ia_telephone_number='" + ia_telephone_number + '\'' +
                ", ia_bank_account='" + ia_bank_account + '\'' +
                ", ia_bank_account_number='" + ia_bank_account_number + '\'' +
                ", ia_user_id='" + ia_user_id + '\'' +
                ", ia_date=" + ia_date +
                ", ia_synchronization_status=" + ia_synchronization_status +
                '}';
    }
}
