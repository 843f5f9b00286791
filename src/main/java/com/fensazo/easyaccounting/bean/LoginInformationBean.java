/*
 * Holds the logged-in user's details: numeric id, ukey, avatar, nickname, name and an int
 * login-type flag. Its String getters and setters turn null into "", so readers get empty strings
 * for missing values.
 */
package com.fensazo.easyaccounting.bean;

/**
 * 登入User信息model
 */
public class LoginInformationBean {
     /**
      * A long, unlike the int user_id in MemberManagementBean, so ids read from this bean may need
      * narrowing before they are compared with those.
      */
     private long   user_id;    // 用户ID
     private String ukey;
     private String headimg;    // 微信头像
     private String nickname;   // 微信昵称
     private String name;       // 用户名字
     /**
      * An int flag rather than a boolean, and nothing here restricts it to 0 or 1.
      */
     private int    wechat;     // 是否微信登入

    /**
     * Returns "" when unset, so callers can test for an empty string instead of null.
     */
    public String getHeadimg() {
        return headimg == null ? "" : headimg;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    public String getNickname() {
        return nickname == null ? "" : nickname;
    }

    public String getUkey() {
        return ukey == null ? "" : ukey;
    }

    public long getUser_id() {
        return user_id;
    }

    public int getWechat() {
        return wechat;
    }

    public void setHeadimg(String headimg) {
        this.headimg = headimg == null ? "" : headimg;
    }

    public void setName(String name) {
        this.name = name == null ? "" : name;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname == null ? "" : nickname;
    }

    public void setUkey(String ukey) {
        this.ukey = ukey == null ? "" : ukey;
    }

    public void setUser_id(long user_id) {
        this.user_id = user_id;
    }

    public void setWechat(int wechat) {
        this.wechat = wechat;
    }

    @Override
    public String toString() {
        // Prints the raw fields, including ukey, and shows null for strings that were never set.
        return "LoginInformationBean{" +
                "user_id=" + user_id +
                ", ukey='" + ukey + '\'' +
                ", headimg='" + headimg + '\'' +
                ", nickname='" + nickname + '\'' +
                ", name='" + name + '\'' +
                ", wechat=" + wechat +
                '}';
    }
}
