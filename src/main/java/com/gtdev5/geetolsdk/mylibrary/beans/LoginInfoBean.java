/*
 * Two-level holder: the outer object has the success flag and Data, and Data keeps its three
 * values as text.
 */
package com.gtdev5.geetolsdk.mylibrary.beans;

/**
 * Login answer; its data carries the user id, the user key and the avatar the clients keep.
 */
public class LoginInfoBean {
    private boolean issucc;
    private Data data;

    public boolean isIssucc() {
        return issucc;
    }

    public Data getData() {
        return data;
    }

    /**
     * Static nested, so it can be created without an outer instance.
     */
    public static class Data {
        private String user_id;
        private String ukey;
        private String headimg;

        public String getUser_id() {
            return user_id;
        }

        public String getUkey() {
            return ukey;
        }

        public String getHeadimg() {
            return headimg;
        }
    }
}
