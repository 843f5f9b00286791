/*
 * Stores six string fields named access_token, expires_in, refresh_token, openid, scope and
 * unionid, and maps null to an empty string on every get and set, so callers never receive null
 * from the accessors.
 */
package com.fensazo.easyaccounting.bean;

public class WxAccessTokenBean {

    private String access_token;
    /**
     * Kept as text, so any expiry arithmetic needs the caller to parse it first; an empty string
     * stands for a missing or null value.
     */
    private String expires_in;
    private String refresh_token;
    private String openid;
    private String scope;
    private String unionid;

    public String getAccess_token() {
        return access_token==null?"":access_token;
    }

    public String getExpires_in() {
        return expires_in==null?"":expires_in;
    }

    public String getOpenid() {
        return openid==null?"":openid;
    }

    public String getRefresh_token() {

        return refresh_token==null?"":refresh_token;
    }

    public String getScope() {
        return scope==null?"":scope;
    }

    public String getUnionid() {
        return unionid==null?"":unionid;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token==null?"":access_token;
    }

    public void setExpires_in(String expires_in) {
        this.expires_in = expires_in==null?"":expires_in;
    }

    public void setOpenid(String openid) {
        this.openid = openid==null?"":openid;
    }

    public void setRefresh_token(String refresh_token) {
        this.refresh_token = refresh_token==null?"":refresh_token;
    }

    public void setScope(String scope) {
        this.scope = scope==null?"":scope;
    }

    public void setUnionid(String unionid) {
        this.unionid = unionid==null?"":unionid;
    }

    /**
     * Prints the raw fields, so a value that was never set shows as null rather than the "" its
     * getter returns.
     */
    @Override
    public String toString() {
        return "WxAccessTokenBean{" +
                "access_token='" + access_token + '\'' +
                ", expires_in='" + expires_in + '\'' +
                ", refresh_token='" + refresh_token + '\'' +
                ", openid='" + openid + '\'' +
                ", scope='" + scope + '\'' +
                ", unionid='" + unionid + '\'' +
                '}';
    }
}
