/*
 * Builds flat string-to-string request parameter maps for a remote API. Every builder starts from
 * commonParams, which reads the app id, the device id and the stored user credentials, and then
 * adds its own fields on top. Since the maps are HashMaps, a key put later replaces an earlier
 * one. deviceParams also needs the Context given to init, so init must run before it.
 */
package com.gtdev5.geetolsdk.mylibrary.util;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class ApiParams {

    /**
     * Set once by init and read only by deviceParams to get screen size and agent.
     */
    private static Context appContext;

    /**
     * Only the first non-null context is kept, and later calls are ignored. An application context
     * avoids holding on to a short-lived screen.
     */
    public static void init(Context context) {
        if (appContext == null) {
            appContext = context;
        }
    }

    public static Map<String, String> resetPasswordParams(String tel, String code, String npwd, String ckey) {
        Map<String, String> params = new HashMap<>();
        params.putAll(commonParams());
        params.put("tel", tel);
        params.put("code", code);
        params.put("npwd", npwd);
        params.put("ckey", ckey);
        return params;
    }

    /**
     * Puts user_id and user_key again after commonParams has already added them, reading the same
     * stored values through UserUtils.
     */
    public static Map<String, String> userParams() {
        Map<String, String> params = new HashMap<>();
        params.putAll(commonParams());
        params.put("user_id", UserUtils.getUserId());
        params.put("user_key", UserUtils.getUserKey());
        return params;
    }

    /**
     * Builds a new map on each call, so callers can add to the result without affecting other
     * requests.
     */
    public static Map<String, String> commonParams() {
        Map<String, String> params = new HashMap<>();
        params.put("appid", AppConfig.getValue("appid"));
        // The sign key is present with a null value.
        params.put("sign", null);
        params.put("device", DeviceIdProvider.getDeviceId());
        params.put("user_id", UserUtils.getUserId());
        params.put("user_key", UserUtils.getUserKey());
        return params;
    }

    /**
     * Numbers are sent as decimal strings, so page 2 and limit 20 give "2" and "20".
     */
    public static Map<String, String> pageParams(int page, int limit) {
        Map<String, String> params = new HashMap<>();
        params.putAll(commonParams());
        params.put("page", String.valueOf(page));
        params.put("limit", String.valueOf(limit));
        return params;
    }

    public static Map<String, String> idParams(int id) {
        Map<String, String> params = new HashMap<>();
        params.putAll(commonParams());
        params.put("id", String.valueOf(id));
        return params;
    }


    public static Map<String, String> deviceParams() {
        Map<String, String> params = new HashMap<>();
        params.putAll(commonParams());
        params.put("mac", "");
        params.put("brand", PhoneInfo.getBrand());
        params.put("model", PhoneInfo.getModel());
        // Casting to a string with + "" turns any result, including null, into text. The screen
        // size and agent lookups depend on appContext, which stays null if init was never called.
        params.put("widthpix", PhoneInfo.getScreenWidth(appContext) + "");
        params.put("heightpix", PhoneInfo.getScreenHeight(appContext) + "");
        params.put("vercode", PhoneInfo.getVersionCode());
        params.put("agent", PhoneInfo.getAgent(appContext) + "");
        return params;
    }


    public static Map<String, String> nameParams(String name) {
        Map<String, String> params = new HashMap<>();
        params.putAll(commonParams());
        params.put("name", name);
        return params;
    }


    public static Map<String, String> smsParams(String tel, String tpl, String smsSign) {
        Map<String, String> params = new HashMap<>();
        params.putAll(commonParams());
        params.put("tel", tel);
        params.put("tpl", tpl);
        params.put("sms_sign", smsSign);
        return params;
    }


    /**
     * Starts from userParams rather than commonParams, so the user credentials are in the map
     * before the old and new passwords are added.
     */
    public static Map<String, String> changePasswordParams(String oldPassword, String newPassword) {
        Map<String, String> params = new HashMap<>();
        params.putAll(userParams());
        params.put("opwd", oldPassword);
        params.put("npwd", newPassword);
        return params;
    }

    public static Map<String, String> imageParams(String img, String name) {
        Map<String, String> params = new HashMap<>();
        params.putAll(userParams());
        params.put("img", img);
        params.put("name", name);
        return params;
    }


    public static Map<String, String> loginParams(String loginName, String loginPassword) {
        Map<String, String> params = new HashMap<>();
        params.putAll(commonParams());
        params.put("loginname", loginName);
        params.put("loginpwd", loginPassword);
        return params;
    }

    public static Map<String, String> registerParams(String tel, String code, String pwd, String ckey) {
        Map<String, String> params = new HashMap<>();
        params.putAll(commonParams());
        params.put("tel", tel);
        params.put("code", code);
        params.put("pwd", pwd);
        params.put("ckey", ckey);
        return params;
    }


}
