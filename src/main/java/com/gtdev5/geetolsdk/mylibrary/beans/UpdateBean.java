/*
 * Top-level answer of the update check, holding nested objects and lists that are only read
 * through getters. Contract and Config are small nested holders.
 */
package com.gtdev5.geetolsdk.mylibrary.beans;

import java.util.List;

/**
 * Answer of the update check: membership, products, switches, contact and configuration.
 */
public class UpdateBean {
    /**
     * This is a boxed Boolean, so it is null when the answer lacks it, and unboxing it then
     * throws.
     */
    private Boolean issucc;
    private String msg;
    /**
     * toString reads isIsout and getTime from this object.
     */
    private Vip vip;
    private List<Gds> gds;
    private List<Swt> swt;
    private Contract contract;
    private Config config;

    public Boolean getIssucc() {
        return issucc;
    }

    public String getMsg() {
        return msg;
    }

    public Vip getVip() {
        return vip;
    }

    public List<Gds> getGds() {
        return gds;
    }

    public List<Swt> getSwt() {
        return swt;
    }

    public Contract getContract() {
        return contract;
    }

    public Config getConfig() {
        return config;
    }

    @Override
    public String toString() {
        // Shows vip as two values joined by a slash and only the sizes of gds and swt, with a null
        // list counting as 0; contract and config are left out.
        return "UpdateBean{issucc=" + issucc + ", msg='" + msg + "', vip=" + (vip == null ? null : vip.isIsout() + "/" + vip.getTime())
                + ", gds=" + (gds == null ? 0 : gds.size()) + ", swt=" + (swt == null ? 0 : swt.size()) + '}';
    }

    /** Customer-service contact (num: a QQ number). */
    public static class Contract {
        private String num;

        public String getNum() {
            return num;
        }
    }

    /** Server configuration: wxid (WeChat pay id) and the share link. */
    public static class Config {
        private String wxid;
        private String share_url;

        public String getWxid() {
            return wxid;
        }

        public String getShare_url() {
            return share_url;
        }
    }
}
