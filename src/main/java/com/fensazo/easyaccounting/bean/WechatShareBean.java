/*
 * Carries one share record: a ctime string, a nickname string, a head string, an int sex code and
 * an int state. The string fields map null to an empty string in both getters and setters. The
 * ints default to 0 and are stored unchecked.
 */
package com.fensazo.easyaccounting.bean;

public class WechatShareBean {

    private String ctime;
    private String wechat_nick;
    private String wechat_head;
    private int wechat_sex;
    private int state;

    public String getCtime() {
        return ctime==null?"":ctime;
    }

    public void setCtime(String ctime) {
        this.ctime = ctime==null?"":ctime;
    }

    public String getWechat_nick() {
        return wechat_nick==null?"":wechat_nick;
    }

    public void setWechat_nick(String wechat_nick) {
        this.wechat_nick = wechat_nick==null?"":wechat_nick;
    }

    public String getWechat_head() {
        return wechat_head==null?"":wechat_head;
    }

    public void setWechat_head(String wechat_head) {
        this.wechat_head = wechat_head==null?"":wechat_head;
    }

    public int getWechat_sex() {
        return wechat_sex;
    }

    public void setWechat_sex(int wechat_sex) {
        this.wechat_sex = wechat_sex;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    @Override
    public String toString() {
        // Uses the raw fields, so a string that was never set prints as null even though its
        // getter returns an empty string.
        return "WechatShareBean{" +
                "ctime='" + ctime + '\'' +
                ", wechat_nick='" + wechat_nick + '\'' +
                ", wechat_head='" + wechat_head + '\'' +
                ", wechat_sex=" + wechat_sex +
                ", state=" + state +
                '}';
    }
}
