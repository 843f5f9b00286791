/*
 * Base class for the app's activities. On creation it registers the activity with ActivityHelper,
 * reads the theme colour from AppPreferences and styles the status bar with it. It then calls the
 * subclass's initViews, so controls are set up inside onCreate after the bar is styled. Subclasses
 * also get a shared toast, a back key that finishes the activity, and a shortcut for starting
 * another activity by its class.
 */
package com.fensazo.easyaccounting.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.widget.Toast;

import com.gyf.barlibrary.ImmersionBar;
import com.fensazo.easyaccounting.app.MyApplication;
import com.fensazo.easyaccounting.utils.ActivityHelper;
import com.fensazo.easyaccounting.utils.AppPreferences;
import com.fensazo.easyaccounting.utils.MiscUtils;

public abstract class BaseActivity extends AppCompatActivity {
    /**
     * 复用的Toast
     */
    public static Toast toast;

    // 状态栏颜色
    public String statusBarColor;

    // 子类实现并初始化控件
    protected abstract void initViews();

    /**
     * Every activity reuses the one static Toast. The first call creates it with this activity's
     * context, and later calls only swap its text, so a new message replaces the one on screen
     * instead of queueing behind it.
     */
    public void showToast(String msg) {
        if (toast == null) {
            toast = Toast.makeText(this, msg, Toast.LENGTH_SHORT);
        } else {
            toast.setText(msg);
        }
        toast.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        String name = this.getClass().getSimpleName();

        MyApplication.getInstance();

        ActivityHelper.addActivity(this);

        // The colour is read once per creation, so a theme change shows only in activities created
        // afterwards.
        statusBarColor = AppPreferences.getInstance().getThemeColor();

        // The light-or-dark check picks the text colour: a light bar gets dark status bar text so
        // it stays readable. The bar colour and the font are set by two separate ImmersionBar
        // calls.
        boolean isColorLight = MiscUtils.isColorLight(statusBarColor);
        // 状态栏背景颜色和透明度设置
        ImmersionBar.with(this)
                .statusBarColorTransform(statusBarColor)
                .statusBarColor(statusBarColor)
                .init();
        // 状态栏文字颜色
        ImmersionBar.with(this)
                .statusBarDarkFont(isColorLight, 0.2f)
                .init();

        // 调用子类方法完成控件初始化和事件处理
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the ImmersionBar.with(this) calls made in onCreate.
        ImmersionBar.with(this).destroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the activity directly. Every key, back included, returns false without
        // calling the superclass, so the superclass key handling never runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return false;
    }

    /**
     * Opens the given activity class from this one with a plain explicit intent.
     */
    public void startActivity(Class mClass) {
        Intent intent = new Intent(this, mClass);
        startActivity(intent);
    }
}
