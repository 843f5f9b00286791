/*
 * Serializable holder of profile fields: openid, nickname, an int sex code, province, city and
 * country, an image URL string, a privilege list and a unionid. String accessors map null to an
 * empty string on both get and set. The sex field defaults to zero, and the privilege list gets no
 * null handling.
 */
package com.fensazo.easyaccounting.bean;

import java.io.Serializable;
import java.util.List;

public class WxMessageBean implements Serializable {

    private String openid;
    private String nickname;
    private int sex;
    private String province;
    private String city;
    private String country;
    private String headimgurl;
    /**
     * Unlike the strings, this may be null; getPrivilege and setPrivilege pass the same list
     * reference through without copying.
     */
    private List<String> privilege;
    private String unionid;

    public String getCity() {
        return city==null?"":city;
    }

    public String getCountry() {
        return country==null?"":country;
    }

    public String getHeadimgurl() {
        return headimgurl==null?"":headimgurl;
    }

    public String getNickname() {
        return nickname==null?"":nickname;
    }

    public String getOpenid() {
        return openid==null?"":openid;
    }

    /**
     * Callers must check for null before iterating, since nothing here replaces a missing list
     * with an empty one.
     */
    public List<String> getPrivilege() {
        return privilege;
    }

    public String getProvince() {
        return province==null?"":province;
    }

    /**
     * Zero when never set; this class gives no mapping from the number to a meaning.
     */
    public int getSex() {
        return sex;
    }

    public String getUnionid() {
        return unionid==null?"":unionid;
    }

    public void setCity(String city) {
        this.city = city==null?"":city;
    }

    public void setCountry(String country) {
        this.country = country==null?"":country;
    }

    public void setHeadimgurl(String headimgurl) {
        this.headimgurl = headimgurl==null?"":headimgurl;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname==null?"":nickname;
    }

    public void setOpenid(String openid) {
        this.openid = openid==null?"":openid;
    }

    public void setPrivilege(List<String> privilege) {
        this.privilege = privilege;
    }

    public void setProvince(String province) {
        this.province = province==null?"":province;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setUnionid(String unionid) {
        this.unionid = unionid==null?"":unionid;
    }

    /**
     * Prints the privilege list through its own toString, and null for any string field that was
     * never set.
     */
    @Override
    public String toString() {
        return "WxMessageBean{" +
                "openid='" + openid + '\'' +
                ", nickname='" + nickname + '\'' +
                ", sex=" + sex +
                ", province='" + province + '\'' +
                ", city='" + city + '\'' +
                ", country='" + country + '\'' +
                ", headimgurl='" + headimgurl + '\'' +
                ", privilege=" + privilege +
                ", unionid='" + unionid + '\'' +
                '}';
    }
}
