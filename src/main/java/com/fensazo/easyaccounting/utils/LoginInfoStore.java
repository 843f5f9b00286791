/*
 * Reads and writes login state through AppPreferences, under the names the login flow uses: login
 * type, account, password, user id, key, avatar and nickname. Only setName writes elsewhere, to
 * its own SharedPreferences file, and nothing here reads it back.
 */
package com.fensazo.easyaccounting.utils;

import android.content.Context;

import com.fensazo.easyaccounting.app.MyApplication;

/**
 * The logged-in user as the login screen and the auto-login at start keep it: in AppPreferences,
 * where the rest of the app reads it. Login type 0 is logged out; at start a type 1 login is
 * renewed with the user id and key it got, a type 2 login with the account and password.
 */
public class LoginInfoStore {

    private static LoginInfoStore instance;

    /**
     * Created lazily without locking. The instance holds no state of its own, so a second copy
     * would behave the same.
     */
    public static LoginInfoStore getInstance() {
        if (instance == null) {
            instance = new LoginInfoStore();
        }
        return instance;
    }

    /**
     * Looked up on every call rather than kept, so each accessor goes to AppPreferences' current
     * instance.
     */
    private AppPreferences prefs() {
        return AppPreferences.getInstance();
    }

    public int getLoginType() {
        return prefs().getWayLogin();
    }

    public void setLoginType(int loginType) {
        prefs().setWayLogin(loginType);
    }

    public String getAccount() {
        return prefs().getMobileNo();
    }

    public String getPassword() {
        return prefs().getPassword();
    }

    /**
     * A phone and password login sends nothing beyond the account and the password.
     */
    public String getLoginParam() {
        // Always empty, so callers that send it add no extra login data.
        return "";
    }

    public String getAutoLoginId() {
        // The long id becomes text. For example, 1024 becomes "1024".
        return String.valueOf(prefs().getUserId());
    }

    public String getAutoLoginToken() {
        return prefs().getUkey();
    }

    public void setUserId(long userId) {
        prefs().setUserId(userId);
    }

    public void setUkey(String ukey) {
        prefs().setUkey(ukey);
    }

    /**
     * The avatar's name on the server, which the screens fetch the picture by.
     */
    public void setHeadImg(String headImg) {
        prefs().setAvatarFile(headImg);
    }

    public void setNickname(String nickname) {
        prefs().setNickname(nickname);
    }

    /**
     * The account's user name; AppPreferences has no field for it, so it is kept beside them.
     */
    public void setName(String name) {
        // apply updates memory at once and writes to disk in the background. The file and key here
        // are separate from AppPreferences' storage.
        MyApplication.getInstance().appContext.getSharedPreferences("get_easyaccounting", Context.MODE_PRIVATE)
                .edit().putString("name", name).apply();
    }
}
