/*
 * Application object that holds the app-wide instance and context. It initialises multidex, the
 * network SDK, the DBFlow database and the sound player. A lifecycle callback counts started
 * activities. When the last one stops, it records the time and broadcasts a widget update. When
 * the first one starts again more than five seconds later with the lock enabled, it opens the
 * fingerprint, gesture or numeric screen chosen in AppPreferences. The category name-to-icon map
 * is built from AppConstants on first request.
 */
package com.fensazo.easyaccounting.app;

import com.gtdev5.geetolsdk.mylibrary.SdkInitializer;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.multidex.MultiDex;
import android.support.multidex.MultiDexApplication;

import com.fensazo.easyaccounting.activity.FingerprintActivity;
import com.fensazo.easyaccounting.activity.GesturePasswordActivity;
import com.fensazo.easyaccounting.activity.NumericPasswordActivity;
import com.fensazo.easyaccounting.bean.WxMessageBean;
import com.fensazo.easyaccounting.utils.SoundPlayer;
import com.fensazo.easyaccounting.utils.AppConstants;
import com.fensazo.easyaccounting.utils.AppPreferences;
import com.raizlabs.android.dbflow.config.FlowLog;
import com.raizlabs.android.dbflow.config.FlowManager;

import java.util.HashMap;

public class MyApplication extends MultiDexApplication {
    public Context appContext = null;


    /**
     * Assigned the running application in onCreate.
     */
    private static MyApplication instance = null;

    public static MyApplication getInstance() {
        if (instance == null) {
            instance = new MyApplication();
        }
        return instance;
    }

    /**
     * Number of activities started and not yet stopped; 0 means no activity is visible.
     */
    private int activityCount = 0;
    /**
     * Milliseconds at which the last visible activity stopped. It starts at 0, so the first start
     * with the lock enabled is always past the five-second grace period.
     */
    private long lastBackgroundTime;
    private boolean passwordLockEnabled = false;
    private HashMap<String, Integer> nameIdMap = new HashMap<>();
    public WxMessageBean wxMessage;

    public WxMessageBean getWxMessage() {
        return wxMessage;
    }

    public HashMap<String, Integer> getNameIdMap() {
        // The map is filled only while empty, so later calls return the same map. Expense names go
        // in first, so an income name equal to an expense name ends up with the income icon. Each
        // icon array must be at least as long as its name array, since icons are read at the same
        // index.
        if(nameIdMap.isEmpty()){
            String[] s1 = AppConstants.expenseNames;
            int[] i1 = AppConstants.expenseIcons;
            String[] s2 = AppConstants.incomeNames;
            int[] i2 = AppConstants.incomeIcons;
            for (int i = 0; i < s1.length; i++) {
                nameIdMap.put(s1[i],i1[i]);
            }
            for (int i = 0; i < s2.length; i++) {
                nameIdMap.put(s2[i],i2[i]);
            }
        }
        return nameIdMap;
    }

    public void setPasswordLockEnabled( boolean passwordLockEnabled) {
        this.passwordLockEnabled = passwordLockEnabled;
    }

    Application.ActivityLifecycleCallbacks lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
            // Only the 0-to-1 step, a return from the background, can lock. For example, stopped
            // at 10000 ms and restarted at 13000 gives 3000, so no lock; restarted at 16000 gives
            // 6000 > 5000, so the unlock screen opens. The count rises only after this check, so
            // the unlock activity's own start does not trigger it again.
            if (activityCount == 0 && passwordLockEnabled) {
                if (System.currentTimeMillis() - lastBackgroundTime > 5 * 1000) {
                    int unlockType = AppPreferences.getInstance().getUnlockType();

                    // An unlock type other than 1, 2 or 3 opens no screen. The "type" extra is 4
                    // for fingerprint and 5 for gesture and numeric.
                    if (unlockType == 1) {
                        Intent intent = new Intent(appContext, FingerprintActivity.class);
                        // NEW_TASK is needed because the start comes from the application, not
                        // from an activity.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("type", 4);
                        startActivity(intent);
                    } else if (unlockType == 2) {
                        Intent intent = new Intent(appContext, GesturePasswordActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("type", 5);
                        startActivity(intent);
                    } else if (unlockType == 3) {

                        Intent intent = new Intent(appContext, NumericPasswordActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("type", 5);
                        startActivity(intent);
                    }
                }
            }
            activityCount++;
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
            // A count of 1 means the last visible activity is stopping. The time is stored for the
            // grace check, and home-screen widgets are asked to refresh through the standard
            // widget update action.
            if (activityCount == 1) {
                lastBackgroundTime = System.currentTimeMillis();
                Intent intent = new Intent("android.appwidget.action.APPWIDGET_UPDATE");
                sendBroadcast(intent);

            }
            activityCount--;
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

        }

        @Override
        public void onActivityDestroyed(Activity activity) {

        }
    };

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installed here so classes in secondary dex files can load before onCreate runs.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // 在程序创建时候把context初始化一下
        appContext = this.getApplicationContext();
        instance = this;
        // Registered in the application's onCreate, before any activity starts, so the counter
        // sees every start and stop.
        registerActivityLifecycleCallbacks(lifecycleCallbacks);// 注册Activity生命周期监听回调

        // 初始化网络接口地址
        SdkInitializer.init(MyApplication.this, "http://backend.example/app/");
        // Sets up DBFlow database access, with verbose logging on the next line.
        FlowManager.init(this);
        FlowLog.setMinimumLoggingLevel(FlowLog.Level.V);
        SoundPlayer.getInstance(this);

    }
}
