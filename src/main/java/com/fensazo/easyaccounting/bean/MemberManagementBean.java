/*
 * Describes one group member: avatar address, an int identity type, phone number and user id. The
 * avatar string is normalised from null to "".
 */
package com.fensazo.easyaccounting.bean;

/**
 * 群成员model
 */
public class MemberManagementBean {
    private String  headimg;            // 用户头像地址
    private int     identity;           // 身份类型
    /**
     * Held as a long, so the number keeps only its digits; any leading zero or "+" cannot be
     * represented.
     */
    private long    tel;                // 手机号
    private int     user_id;            // 用户id

    /**
     * Returns "" when unset, so callers never receive null.
     */
    public String getHeadimg() {
        return headimg == null ? "" : headimg;
    }

    public int getIdentity() {
        return identity;
    }

    public long getTel() {
        return tel;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setHeadimg(String headimg) {
        this.headimg = headimg == null ? "" : headimg;
    }

    public void setIdentity(int identity) {
        this.identity = identity;
    }

    public void setTel(long tel) {
        this.tel = tel;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }
}
