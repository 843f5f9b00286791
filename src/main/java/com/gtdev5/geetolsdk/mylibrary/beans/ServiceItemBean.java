/*
 * Read-only list entry of a feedback thread: its id, time, status, title, description and type.
 */
package com.gtdev5.geetolsdk.mylibrary.beans;

/**
 * A feedback entry in the list (status 0/1 waiting, 2 answered, 99 closed).
 */
public class ServiceItemBean {
    private int id;
    /**
     * The time is kept as text, as sent.
     */
    private String addtime;
    /**
     * Compared as a number; 0 and 1 both mean waiting.
     */
    private int status;
    private String title;
    private String describe;
    private String type;

    public int getId() {
        return id;
    }

    public String getAddtime() {
        return addtime;
    }

    public int getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public String getDescribe() {
        return describe;
    }

    public String getType() {
        return type;
    }
}
