package com.gtdev5.geetolsdk.mylibrary.config;

/**
 * Constants of the SDK classes.
 */
public class Constants {
    /** Log tag. */
    public static final String TAG = "geetolsdk";
}
