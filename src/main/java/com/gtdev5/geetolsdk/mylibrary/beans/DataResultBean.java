/*
 * Generic over T, the type of the single object in data; issucc reports success, and msg has no
 * getter.
 */
package com.gtdev5.geetolsdk.mylibrary.beans;

/**
 * Envelope whose data is one object.
 */
public class DataResultBean<T> {
    private boolean issucc;
    private String msg;
    private T data;

    public boolean getIssucc() {
        return issucc;
    }

    public T getData() {
        return data;
    }
}
