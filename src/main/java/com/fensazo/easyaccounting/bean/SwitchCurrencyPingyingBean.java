/*
 * Holds one currency entry as a serializable value object with two name strings, two double rates,
 * a pingying string and an int type. The string accessors turn null into an empty string on both
 * read and write, so callers never get null back from them. The doubles and the type are stored as
 * given and are not checked.
 */
package com.fensazo.easyaccounting.bean;

import java.io.Serializable;

public class SwitchCurrencyPingyingBean implements Serializable {
    public String getErif_abbreviation() {
        return erif_abbreviation==null?"":erif_abbreviation;
    }

    public void setErif_abbreviation(String erif_abbreviation) {
        this.erif_abbreviation = erif_abbreviation==null?"":erif_abbreviation;
    }

    public String getErif_name() {
        return erif_name==null?"":erif_name;
    }

    public void setErif_name(String erif_name) {
        this.erif_name = erif_name==null?"":erif_name;
    }

    public double getErif_renminbi() {
        return erif_renminbi;
    }

    public void setErif_renminbi(double erif_renminbi) {
        this.erif_renminbi = erif_renminbi;
    }

    public double getErif_torenminbi() {
        return erif_torenminbi;
    }

    public void setErif_torenminbi(double erif_torenminbi) {
        this.erif_torenminbi = erif_torenminbi;
    }

    public String getPingying() {
        return pingying==null?"":pingying;
    }

    public void setPingying(String pingying) {
        this.pingying = pingying==null?"":pingying;
    }
    /**
     * Starts at 0 and changes only when setType is called.
     */
    private int type=0;

    @Override
    public String toString() {
        // Reads the fields directly rather than through the getters, so a string that was never
        // set prints as null here even though its getter returns an empty string.
        return "SwitchCurrencyPingyingBean{" +
                "erif_name='" + erif_name + '\'' +
                ", erif_abbreviation='" + erif_abbreviation + '\'' +
                ", erif_renminbi=" + erif_renminbi +
                ", erif_torenminbi=" + erif_torenminbi +
                ", pingying='" + pingying + '\'' +
                ", type=" + type +
                '}';
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    private String erif_name;
    private String erif_abbreviation;
    private double erif_renminbi;
    private double erif_torenminbi;
    private String pingying;
}
