/*
 * Reads and writes the user's stored session values and an encoded cloud storage settings string
 * through PrefsHelper, so PrefsHelper.init must run first. It also holds small helpers for hex
 * output, empty-string checks and network status. Stored settings are decoded by PayloadDecoder
 * and PayloadUtils.unpack and then parsed with Gson. Missing or undecodable data gives null, while
 * missing user values give an empty string.
 */
package com.gtdev5.geetolsdk.mylibrary.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.gtdev5.geetolsdk.mylibrary.beans.AliOssBean;
import com.gtdev5.geetolsdk.mylibrary.util.codec.BlockCodec;
import com.gtdev5.geetolsdk.mylibrary.util.codec.PayloadDecoder;
import com.gtdev5.geetolsdk.mylibrary.util.codec.PayloadUtils;

import java.io.IOException;

public class UserUtils {

    public static void saveAliOssParam(String date) {
        PrefsHelper.getInstance().putString("ali_oss_param", date);
    }

    /**
     * Each byte is masked to 0..255 and padded to two lowercase hex digits, so {0x0A, (byte) 0xFF}
     * gives "0aff". An empty array gives an empty string.
     */
    public static String bytesToHex(byte[] bytes) {
        String result = "";
        String sTemp;
        for (int i = 0; i < bytes.length; i++) {
            sTemp = Integer.toHexString(0xFF & bytes[i]);
            if (sTemp.length() == 1) {
                result += "0";
            }
            result += sTemp;
        }
        return result;
    }

    public static AliOssBean getAliOssBean() {
        // Decodes the stored value twice: once to test whether it is empty and once to parse it.
        // The result is null when nothing usable is stored.
        return !TextUtils.isEmpty(readAliOssParamJson()) ? new Gson().fromJson(readAliOssParamJson(), AliOssBean.class) : null;
    }

    private static String readAliOssParamJson() {
        if (!TextUtils.isEmpty(PrefsHelper.getInstance().getString("ali_oss_param"))) {
            String readString = PrefsHelper.getInstance().getString("ali_oss_param");
            BlockCodec codec = new PayloadDecoder();
            try {
                // decodeString turns the stored string into bytes and runs them through the codec,
                // and unpack then processes those bytes further. An IOException from either step
                // is printed and leads to null.
                byte[] result = PayloadUtils.unpack(codec.decodeString(readString));
                if (result != null) {
                    return new String(result);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    public static String getUserId() {
        String userId = PrefsHelper.getInstance().getString("user_id");
        return TextUtils.isEmpty(userId) ? "" : userId;
    }


    public static boolean isEmpty(String strInfo) {
        // Unlike TextUtils.isEmpty, this also treats the literal text "null" as empty.
        return strInfo == null || strInfo.equals("") || strInfo.equals("null");
    }

    public static String getUserKey() {
        String userKey = PrefsHelper.getInstance().getString("user_key");
        return TextUtils.isEmpty(userKey) ? "" : userKey;
    }

    public static boolean isNetworkConnected(Context context) {
        try {
            ConnectivityManager mgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (mgr != null) {
                // Returns true as soon as any reported network is CONNECTED. A null manager, a
                // null array or any exception gives false.
                NetworkInfo[] info = mgr.getAllNetworkInfo();
                if (info != null) {
                    for (int i = 0; i < info.length; i++) {
                        if (info[i].getState() == NetworkInfo.State.CONNECTED) {
                            return true;
                        }
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return false;
    }


    public static boolean isNotEmpty(String strInfo) {
        return !isEmpty(strInfo);
    }


    /**
     * Each key is committed separately, so a failure partway through can leave only some of the
     * three values saved.
     */
    public static void saveUserInfo(String userId, String userKey, String userHead) {
        PrefsHelper.getInstance().putString("user_id", userId);
        PrefsHelper.getInstance().putString("user_key", userKey);
        PrefsHelper.getInstance().putString("user_head", userHead);
    }
}
