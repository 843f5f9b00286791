/*
 * Read-only fields, with getters for the flag, the message and the code; what code holds depends
 * on the request.
 */
package com.gtdev5.geetolsdk.mylibrary.beans;

/**
 * Envelope of every server answer: success flag, message, and a code (an SMS key, an avatar name).
 */
public class ResultBean {
    private boolean issucc;
    private String msg;
    private String code;

    public boolean isIssucc() {
        return issucc;
    }

    public String getMsg() {
        return msg;
    }

    public String getCode() {
        return code;
    }
}
