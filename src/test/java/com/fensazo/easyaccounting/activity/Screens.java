package com.fensazo.easyaccounting.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.fensazo.easyaccounting.app.MyApplication;
import com.fensazo.easyaccounting.server.BackendServer;
import com.fensazo.easyaccounting.utils.ApiClient;
import com.gtdev5.geetolsdk.mylibrary.util.PrefsHelper;
import com.ydzf.cd.ydjz.R;

import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import net.ellazo.HttpClient;
import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Drives the app's screens under Robolectric the way a user does. */
final class Screens {
    private Screens() {
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** The backend stand-in, for an app whose user has accepted the agreement and granted permissions. */
    static BackendServer server() throws IOException {
        BackendServer server = BackendServer.startFor(app());
        shadowOf(app()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        PrefsHelper.getInstance().putBoolean("is_confirm_user_agreement", true);
        return server;
    }

    /** The screen the app started last, of the given type, created from its intent, with its controller. */
    static <T extends Activity> ActivityController<T> controller(Class<T> type) {
        Intent intent = shadowOf(app()).getNextStartedActivity();
        assertNotNull("no screen started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup();
    }

    /** The main screen with its "me" tab open. */
    static MainActivity meTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.main_layout_personal_center).performClick();
        idle(0);
        return main;
    }

    /** Starts the app afresh (a new process starts with the lock off) and lets the splash route. */
    static ActivityController<GuidePagesActivity> launch() {
        MyApplication.getInstance().setPasswordLockEnabled(false);
        ActivityController<GuidePagesActivity> splash = Robolectric.buildActivity(GuidePagesActivity.class).setup();
        idle(2000);
        return splash;
    }

    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    /**
     * Lets the app's requests in flight be answered within this test: an answer that came later
     * would run its callback in the next test.
     */
    static void settle() throws ReflectiveOperationException, InterruptedException {
        List<Dispatcher> clients = new ArrayList<>();
        for (Object client : new Object[]{HttpClient.getInstance(), ApiClient.getInstance()}) {
            Field field = client.getClass().getDeclaredField("httpClient");
            field.setAccessible(true);
            clients.add(((OkHttpClient) field.get(client)).dispatcher());
        }
        for (int i = 0; i < 500; i++) {
            idle(0);
            if (clients.stream().allMatch(calls -> calls.runningCallsCount() + calls.queuedCallsCount() == 0)) {
                return;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("requests still in flight");
    }
}
