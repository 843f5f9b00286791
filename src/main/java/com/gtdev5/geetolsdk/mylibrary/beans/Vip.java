/*
 * Read-only holder of the membership flag and expiry text; a new instance has isout false and time
 * null, since there are no setters.
 */
package com.gtdev5.geetolsdk.mylibrary.beans;

/**
 * Membership state from the update check: isout true means not a member (or expired); time is
 * the expiry date, yyyy-MM-dd.
 */
public class Vip {
    private boolean isout;
    private String time;

    public boolean isIsout() {
        return isout;
    }

    public String getTime() {
        return time;
    }
}
