/*
 * Plain holder for one product from the update answer, with the name and every price kept as text
 * exactly as sent.
 */
package com.gtdev5.geetolsdk.mylibrary.beans;

/**
 * A membership product; payway lists the allowed pay ways ("1" = WeChat).
 */
public class Gds {
    private String name;
    /**
     * Prices are strings, so any arithmetic needs parsing first.
     */
    private String price;
    private String xwprice;
    private String original;
    /**
     * Unlike the other fields, payway has no setter.
     */
    private String payway;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getXwprice() {
        return xwprice;
    }

    public void setXwprice(String xwprice) {
        this.xwprice = xwprice;
    }

    public String getOriginal() {
        return original;
    }

    public void setOriginal(String original) {
        this.original = original;
    }

    public String getPayway() {
        return payway;
    }
}
