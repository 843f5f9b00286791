/*
 * A DBFlow model for one row of the asset table, with an auto-increment id, a timestamp, an
 * amount, a type id, a type code and a bill date. It extends BaseModel, and the
 * AssetStewardBeanEA_Table adapter reads and writes it only through these getters and setters. Of
 * the text values, only as_name is normalised from null to "". as_data stays a nullable Date,
 * which the adapter stores as a number.
 */
package com.fensazo.easyaccounting.bean;

import com.raizlabs.android.dbflow.structure.BaseModel;

import java.io.Serializable;
import java.util.Date;

/**
 * 资产管家表  对象
 */
public class AssetStewardBeanEA extends BaseModel implements Serializable {
    /**
     * 资产id
     */
    private int as_id;
    /**
     * 添加时间
     */
    private long as_timestamp;
    /**
     * 资产金额
     */
    private double as_amount;
    /**
     * 资产类型id
     */
    private int as_customize;
    /**
     * 资产类型识别码
     */
    private String as_name;
    /**
     * 账单时间
     */
    private Date as_data;

    public double getAs_amount() {
        return as_amount;
    }

    public int getAs_customize() {
        return as_customize;
    }

    /**
     * May return null. The adapter then binds SQL NULL for the date column instead of calling the
     * converter.
     */
    public Date getAs_data() {
        return as_data;
    }

    public int getAs_id() {
        return as_id;
    }

    public String getAs_name() {
        // Because of this fallback, inserting a row whose name was never set writes "" rather than
        // NULL into as_name.
        return as_name == null ? "" : as_name;
    }

    public long getAs_timestamp() {
        return as_timestamp;
    }

    public void setAs_amount(double as_amount) {
        this.as_amount = as_amount;
    }

    public void setAs_customize(int as_customize) {
        this.as_customize = as_customize;
    }

    public void setAs_data(Date as_data) {
        this.as_data = as_data;
    }

    /**
     * The adapter also calls this after an insert to store the generated key, and when loading a
     * row from a cursor.
     */
    public void setAs_id(int as_id) {
        this.as_id = as_id;
    }

    public void setAs_name(String as_name) {
        // When loadFromCursor reads a NULL name, it ends up here and is stored as "".
        this.as_name = as_name == null ? "" : as_name;
    }

    public void setAs_timestamp(long as_timestamp) {
        this.as_timestamp = as_timestamp;
    }

    @Override
    public String toString() {
        return "AssetStewardBeanEA{" +
                "as_id=" + as_id +
                ", as_timestamp=" + as_timestamp +
                ", as_amount=" + as_amount +
                ", as_customize=" + as_customize +
                ", as_name='" + as_name + '\'' +
                ", as_data=" + as_data +
                '}';
    }
}
