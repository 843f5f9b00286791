/*
 * Holds the details of one invoice record: a long timestamp and seven text fields. Six of the text
 * fields go through getters and setters that turn null into an empty string, so callers reading
 * them never receive null. The starting-time field is stored and returned exactly as given, so it
 * can still be null. toString prints every field and is the only method that reads more than one
 * field.
 */
package com.fensazo.easyaccounting.bean;

public class AllNvoiceDataBean {
    /**
     * Stays 0 until setUse_invoice_timestamp is called, because no constructor sets it.
     */
    private long use_invoice_timestamp;
    private String use_invoice_starting_time;
    private String use_invoice_name;
    private String use_invoice_number;
    private String use_invoice_unit_address;
    private String use_invoice_telephone_number;
    private String use_invoice_bank;
    private String use_invoice_silver_account;

    public String getUse_invoice_bank() {
        // The field starts as null before any setter runs, so this fallback is what turns an unset
        // bank into "" for the caller.
        return use_invoice_bank==null?"":use_invoice_bank;
    }

    public String getUse_invoice_name() {
        return use_invoice_name==null?"":use_invoice_name;
    }

    public String getUse_invoice_number() {
        return use_invoice_number==null?"":use_invoice_number;
    }

    public String getUse_invoice_silver_account() {
        return use_invoice_silver_account==null?"":use_invoice_silver_account;
    }

    /**
     * Unlike the other text getters, this one does no null-to-empty conversion, so callers must
     * handle null when the value was never set or was set to null.
     */
    public String getUse_invoice_starting_time() {
        return use_invoice_starting_time;
    }

    public String getUse_invoice_telephone_number() {
        return use_invoice_telephone_number==null?"":use_invoice_telephone_number;
    }

    public long getUse_invoice_timestamp() {
        return use_invoice_timestamp;
    }

    public String getUse_invoice_unit_address() {
        return use_invoice_unit_address==null?"":use_invoice_unit_address;
    }

    public void setUse_invoice_bank(String use_invoice_bank) {
        // Storing "" instead of null keeps the field non-null once set, but the getter still
        // checks null to cover a field that was never set.
        this.use_invoice_bank = use_invoice_bank==null?"":use_invoice_bank;
    }

    public void setUse_invoice_name(String use_invoice_name) {
        this.use_invoice_name = use_invoice_name==null?"":use_invoice_name;
    }

    public void setUse_invoice_number(String use_invoice_number) {
        this.use_invoice_number = use_invoice_number==null?"":use_invoice_number;
    }

    public void setUse_invoice_silver_account(String use_invoice_silver_account) {
        this.use_invoice_silver_account = use_invoice_silver_account==null?"":use_invoice_silver_account;
    }

    public void setUse_invoice_starting_time(String use_invoice_starting_time) {
        // Stores the value as given, null included, to match its getter.
        this.use_invoice_starting_time = use_invoice_starting_time;
    }

    public void setUse_invoice_telephone_number(String use_invoice_telephone_number) {
        this.use_invoice_telephone_number = use_invoice_telephone_number==null?"":use_invoice_telephone_number;
    }

    public void setUse_invoice_timestamp(long use_invoice_timestamp) {
        this.use_invoice_timestamp = use_invoice_timestamp;
    }

    public void setUse_invoice_unit_address(String use_invoice_unit_address) {
        this.use_invoice_unit_address = use_invoice_unit_address==null?"":use_invoice_unit_address;
    }

    @Override
    public String toString() {
        // Reads the raw fields rather than the getters, so an unset field prints as null here even
        // though its getter would return "". For example, a new bean shows
        // use_invoice_name='null'.
        return "AllNvoiceDataBean{" +
                "use_invoice_timestamp=" + use_invoice_timestamp +
                ", use_invoice_starting_time=" + use_invoice_starting_time +
                ", use_invoice_name='" + use_invoice_name + '\'' +
                ", use_invoice_number='" + use_invoice_number + '\'' +
                ", use_invoice_unit_address='" + use_invoice_unit_address + '\'' +
                ", use_invoice_telephone_number='" + use_invoice_telephone_number + '\'' +
                ", use_invoice_bank='" + use_invoice_bank + '\'' +
                ", use_invoice_silver_account='" + use_invoice_silver_account + '\'' +
                '}';
    }
}
