/*
 * Holds only the download URL from the update answer, with a getter.
 */
package com.gtdev5.geetolsdk.mylibrary.beans;

/**
 * A newer version of the app and where to download it.
 */
public class GetNewBean {
    private String downurl;

    public String getDownurl() {
        return downurl;
    }
}
