package com.fensazo.easyaccounting.bean;

import com.raizlabs.android.dbflow.structure.BaseModel;

import java.io.Serializable;

/**
 * A DBFlow model, also Serializable, with an id, a name, an abbreviation and two double rates. Its
 * table adapter fills erif_id from the auto-increment key. Every string getter and setter maps
 * null to "", so the adapter stores "" rather than SQL NULL for a missing name or abbreviation. A
 * NULL value read back from the database also comes out as "".
 */
public class ExchangeRateInformationBean extends BaseModel implements Serializable {
    private String erif_abbreviation;
    private int erif_id;
    private String erif_name;
    /**
     * Holds a plain double with no rounding, so values such as 0.1 are kept only approximately.
     */
    private double erif_renminbi;
    private double erif_torenminbi;

    public String getErif_abbreviation() {
        String str = this.erif_abbreviation;
        return str == null ? "" : str;
    }

    public int getErif_id() {
        return this.erif_id;
    }

    public String getErif_name() {
        String str = this.erif_name;
        return str == null ? "" : str;
    }

    public double getErif_renminbi() {
        return this.erif_renminbi;
    }

    public double getErif_torenminbi() {
        return this.erif_torenminbi;
    }

    public void setErif_abbreviation(String str) {
        if (str == null) {
            str = "";
        }
        this.erif_abbreviation = str;
    }

    public void setErif_id(int i) {
        this.erif_id = i;
    }

    public void setErif_name(String str) {
        if (str == null) {
            str = "";
        }
        this.erif_name = str;
    }

    public void setErif_renminbi(double d) {
        this.erif_renminbi = d;
    }

    public void setErif_torenminbi(double d) {
        this.erif_torenminbi = d;
    }

    @Override
    public String toString() {
        // Reads the fields directly, so unset strings print as null rather than the "" the getters
        // return.
        return "ExchangeRateInformationBean{erif_id=" + this.erif_id + ", erif_name='" + this.erif_name + "', erif_abbreviation='" + this.erif_abbreviation + "', erif_renminbi=" + this.erif_renminbi + ", erif_torenminbi=" + this.erif_torenminbi + '}';
    }
}
