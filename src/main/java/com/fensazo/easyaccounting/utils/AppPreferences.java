/*
 * Stores and reads back the app's account, book, login, unlock and sound settings in one private
 * SharedPreferences file, with a fixed default for each key. A single lazily created instance is
 * built from the application context held by MyApplication. Its constructor fills the static prefs
 * and editor that every getter and setter uses. Each setter puts one key on that shared editor and
 * commits at once. The current-book methods delegate to the bookId and bookType accessors, so both
 * sets of names read and write the same stored values.
 */
package com.fensazo.easyaccounting.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import com.fensazo.easyaccounting.app.MyApplication;

/**
 * 本地存储数据
 */
@SuppressLint("CommitPrefEdits")
public class AppPreferences {

    /**
     * Created on the first getInstance call and reused afterwards; the private constructor leaves
     * getInstance as the only way to obtain it.
     */
    private static AppPreferences instance;

    /**
     * Static, so the constructor's assignment is seen by every method; one editor is reused for
     * every write rather than opening a new one per setter.
     */
    private static SharedPreferences prefs;
    private static SharedPreferences.Editor editor;

    private AppPreferences(Context context) {
        // MODE_PRIVATE limits the file to this app, and every key in this class lives in this one
        // file.
        prefs = context.getSharedPreferences("get_easyaccounting", Context.MODE_PRIVATE);
        editor = prefs.edit();
    }

    public static AppPreferences getInstance() {
        // The first call needs MyApplication's appContext to be set already, since the constructor
        // calls getSharedPreferences on it; later calls skip construction.
        if (instance == null)
            instance = new AppPreferences(MyApplication.getInstance().appContext);
        return instance;
    }

    //获取昵称
    public String getNickname() {
        return prefs.getString("nickname", "");
    }

    //设置昵称
    public void setNickname(String name) {
        editor.putString("nickname", name);
        // commit writes synchronously on the calling thread before returning, and every setter
        // below follows the same put-then-commit pattern.
        editor.commit();
    }

    //获取会员手机号
    public String getMobileNo() {
        return prefs.getString("mobileNo", "");
    }

    //设置会员手机号
    public void setMobileNo(String mobileNo) {
        editor.putString("mobileNo", mobileNo);
        editor.commit();
    }

    //获取登陆方式
    public int getWayLogin() {
        return prefs.getInt("WayLogin", 0);
    }

    //设置登陆方式
    public void setWayLogin(int wayLogin) {
        editor.putInt("WayLogin", wayLogin);
        editor.commit();
    }

    //获取用户头像
    public String getAvatarFile() {
        return prefs.getString("AvatarFile", "");
    }

    //设置用户头像
    public void setAvatarFile(String name) {
        editor.putString("AvatarFile", name);
        editor.commit();
    }

    //获取当前汇率
    public long getExchangeRate() {
        // Returns 0 when nothing is stored, so an unset rate reads the same as a stored zero.
        return prefs.getLong("ExchangeRate", 0l);
    }

    //设置当前汇率
    public void setExchangeRate(long exchangeRate) {
        editor.putLong("ExchangeRate",exchangeRate);
        editor.commit();
    }

    //获取当前账本id
    public String getBookId() {
        // The default here is the string "0" rather than a number, since the id is stored as a
        // string.
        return prefs.getString("bookId", "0");
    }

    //设置当前账本id
    public void setBookId(String bookId) {
        editor.putString("bookId", bookId);
        editor.commit();
    }

    // The current book is the one the bills screens read: the same keys as bookId and bookType.
    public String getCurrentBook() {
        return getBookId();
    }

    public void setCurrentBook(String bookId) {
        setBookId(bookId);
    }

    public void setCurrentBookType(int bookType) {
        // Writes the bookType key, so getBookType returns this value afterwards.
        setBookType(bookType);
    }

    //获取账本同步时间
    public String getBillingSynchronizationTime() {
        // Falls back to a fixed date string until a sync time has been stored.
        return prefs.getString("BillingSynchronizationTime", "2000-01-01");
    }

    //设置账本同步时间
    public void setBillingSynchronizationTime(String time) {
        editor.putString("BillingSynchronizationTime", time);
        editor.commit();
    }

    //获取账本类型
    public int getBookType() {
        // Defaults to 1 rather than 0 when no book type has been set.
        return prefs.getInt("bookType", 1);
    }

    //设置账本类型
    public void setBookType(int bookType) {
        editor.putInt("bookType", bookType);
        editor.commit();
    }

    //获取计算器音效
    public boolean isCalculatorSound() {
        return prefs.getBoolean("CalculatorSound", false);
    }

    //设置计算器音效
    public void setCalculatorSound(boolean calculatorSound) {
        editor.putBoolean("CalculatorSound",calculatorSound);
        editor.commit();
    }

    //设置Openid
    public void setOpenid(String openid) {
        editor.putString("openid", openid);
        editor.commit();
    }

    //获取EasyAccounting会员id
    public long getUserId() {
        return prefs.getLong("userId", 0l);
    }

    //设置EasyAccounting会员id
    public void setUserId(long userId) {
        editor.putLong("userId", userId);
        editor.commit();
    }

    //获取EasyAccounting会员密码
    public String getPassword() {
        return prefs.getString("password", "");
    }

    //设置EasyAccounting会员密码
    public void setPassword(String password) {
        editor.putString("password", password);
        editor.commit();
    }

    //获取会员密钥
    public String getUkey() {
        return prefs.getString("ukey", "");
    }

    //设置会员密钥
    public void setUkey(String ukey) {
        editor.putString("ukey", ukey);
        editor.commit();
    }

    //获取是否开启声音
    public boolean isSoundSwitch() {
        return prefs.getBoolean("SoundSwitch", false);
    }

    //设置是否开启声音
    public void setSoundSwitch(boolean soundswitch) {
        editor.putBoolean("SoundSwitch",soundswitch);
        editor.commit();
    }

    //获取unionid
    public String getUnionid() {
        return prefs.getString("unionid", "");
    }

    //设置unionid
    public void setUnionid(String unionid) {
        editor.putString("unionid", unionid);
        editor.commit();
    }

    //获取主题颜色
    public String getThemeColor() {
        // Returns a hex color string, falling back to a fixed default color when the key is
        // absent.
        return prefs.getString("themeColor", "#529AFF");
    }

    //获取解锁密码
    public String getUnlockPassword() {
        return prefs.getString("UnlockPassword", "");
    }

    //设置解锁密码
    public void setUnlockPassword(String UnlockPassword) {
        editor.putString("UnlockPassword", UnlockPassword);
        editor.commit();
    }

    // 获取解锁方式
    public int getUnlockType() {
        return prefs.getInt("UnlockType", 0);
    }

    // 设置解锁方式
    public void setUnlockType(int UnlockType) {
        editor.putInt("UnlockType", UnlockType);
        editor.commit();
    }

    // 设置是否是第一次打开APP
    public void setFristOpen(boolean booleanvalue) {
        // The key is spelled isFristOpen, and any code reading it must use that exact spelling.
        editor.putBoolean("isFristOpen", booleanvalue);
        editor.commit();
    }

}
