/*
 * Helpers that drive the app under Robolectric as a user would: they start the BackendServer for
 * the app with permissions and the agreement flag already granted, build screens, tap views, type
 * text and read it back. Most helpers end by running the main looper, because taps, animations and
 * network answers all post their work to it. Screens the app starts are taken in order from the
 * shadow application's queue of started intents, so each next or started call uses up one start.
 * settle, run at a test's end, waits until both OkHttp clients have no call running or queued.
 */
package com.fensazo.easyaccounting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.fensazo.easyaccounting.activity.GuidePagesActivity;
import com.fensazo.easyaccounting.activity.MainActivity;
import com.fensazo.easyaccounting.activity.WriteNoteActivity;
import com.fensazo.easyaccounting.app.MyApplication;
import com.fensazo.easyaccounting.server.BackendServer;
import com.fensazo.easyaccounting.utils.ApiClient;
import com.fensazo.easyaccounting.utils.AppPreferences;
import com.fensazo.easyaccounting.utils.MiscUtils;
import com.fensazo.easyaccounting.utils.database.WritePenBeanDao;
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
import org.robolectric.shadows.ShadowDialog;

/**
 * Drives the app's screens under Robolectric the way a user does: the main screen of a user who has
 * agreed, and the steps the tests take on it and from it.
 */
public final class MainScreen {
    /**
     * No instances; every helper is static.
     */
    private MainScreen() {
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** The backend stand-in, for an app whose user has accepted the agreement and granted permissions. */
    public static BackendServer server() throws IOException {
        // The server is started before the consent state is set; tests that need the server
        // object, such as AccountTest in its setUp, keep this return value.
        BackendServer server = BackendServer.startFor(app());
        // With these three granted up front, a screen that checks them finds them already allowed.
        shadowOf(app()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        PrefsHelper.getInstance().putBoolean("is_confirm_user_agreement", true);
        return server;
    }

    /** Opens the main screen; returns once the default book is made and selected. */
    public static MainActivity open() throws IOException {
        // The returned server is not kept; screens reach it through the app.
        server();
        // setup() takes the activity through create, start, resume and visible, so it is on screen
        // when get() returns.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The book id reads "0" until the app has made and selected its default book, which can
        // wait on network answers; Waits.until keeps the looper running meanwhile and fails after
        // about thirty seconds.
        Waits.until(() -> !AppPreferences.getInstance().getBookId().equals("0"));
        // Lets animations started by the new book finish before the caller reads views.
        idle();
        return main;
    }

    /** The write screen from the centre button. */
    public static WriteNoteActivity write(MainActivity main) {
        // next() takes the oldest started intent and asserts it targets the write screen, so no
        // other start may be pending before this tap.
        click(main, R.id.main_image_cl);
        return next(WriteNoteActivity.class);
    }

    /** Records a bill of the given category (index in the grid) from the write screen. */
    public static void record(MainActivity main, String amount, boolean income, int category) {
        WriteNoteActivity write = write(main);
        // The type is chosen first because the grid read next is the one shown for that type;
        // category indexes its rows, and an index past the last row throws
        // IndexOutOfBoundsException.
        click(write, income ? R.id.wn_account_income : R.id.wn_account_expenditure);
        rows(write.findViewById(R.id.an_account_recyclerview)).get(category).performClick();
        ((TextView) write.findViewById(R.id.wn_amount)).setText(amount);
        // Tapped only after the amount is in the field, since the save reads it; idle then lets
        // the save and its animations run.
        click(write, R.id.wn_save_bill);
        idle();
    }

    /** Saves a bill of the current book at "yyyy-MM-dd HH:mm", as a sync from another device does. */
    public static void saved(double amount, int type, String category, String time) {
        // Writes straight to the database with no screen involved; the book is whichever is
        // current, so this belongs after open(), and the time string must match the pattern
        // exactly or parsing fails.
        WritePenBeanDao.saveRecord(amount, type, category, "现金",
                MiscUtils.parseDateWithPattern(time, "yyyy-MM-dd HH:mm"), AppPreferences.getInstance().getBookId(), "");
    }

    /** Builds the activity the app has just started, which must be of the given class. */
    public static <T extends Activity> T next(Class<T> type) {
        return started(type).get();
    }

    /** The same, with the controller that takes the activity through its lifecycle. */
    public static <T extends Activity> ActivityController<T> started(Class<T> type) {
        // getNextStartedActivity removes the intent from the queue, so two calls see two different
        // starts; null means nothing was started since the last call.
        Intent intent = shadowOf(app()).getNextStartedActivity();
        assertNotNull("no screen started", intent);
        // Compared by class name, so the start of another screen fails here with both names in the
        // message.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // Building from the app's own intent lets the activity read the extras it was started
        // with.
        return Robolectric.buildActivity(type, intent).setup();
    }

    /** The main screen with its "me" tab open. */
    public static MainActivity meTab() {
        // Unlike open(), this starts no server and does not wait for the default book, so the
        // caller must have called server() already.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.main_layout_personal_center);
        return main;
    }

    /** Taps the "me" tab, then the row; returns the screen the row opens, of the given class. */
    public static <T extends Activity> ActivityController<T> openFromMeTab(int row, Class<T> screen) throws IOException {
        // open() also starts the server, so this helper needs no setup beforehand.
        MainActivity main = open();
        click(main, R.id.main_layout_personal_center);
        click(main, row);
        return started(screen);
    }

    /** Comes back to the screen from the one it opened. */
    public static <T extends Activity> T back(ActivityController<T> screen) {
        // Pausing, stopping, restarting and resuming runs the same callbacks as returning to a
        // screen from one it opened.
        return screen.pause().stop().restart().resume().get();
    }

    /** Starts the app afresh (a new process starts with the lock off) and lets the splash route. */
    public static ActivityController<GuidePagesActivity> launch() {
        // The lock flag lives on the MyApplication singleton, which outlasts the activities of a
        // test, so it is cleared by hand here.
        MyApplication.getInstance().setPasswordLockEnabled(false);
        ActivityController<GuidePagesActivity> splash = Robolectric.buildActivity(GuidePagesActivity.class).setup();
        // Two seconds of looper time let the splash route; the screen it routes to is then taken
        // with next().
        idle(2000);
        return splash;
    }

    /** Sets the wheels of the date picker that is up (year, month, day[, hour, minute]) and confirms. */
    public static void pickDate(int... values) {
        // Uses the most recently shown dialog, so call this right after the tap that opens the
        // picker.
        Dialog dialog = ShadowDialog.getLatestDialog();
        List<NumberPicker> wheels = new ArrayList<>();
        // Wheels are gathered in view-tree order and matched to values in that order; more values
        // than wheels throws IndexOutOfBoundsException.
        collect(dialog.getWindow().getDecorView(), NumberPicker.class, wheels);
        for (int i = 0; i < values.length; i++) {
            wheels.get(i).setValue(values[i]);
            // As a turn of the wheel does: the wheels below it take the range of the new value.
            NumberPicker.OnValueChangeListener turned = shadowOf(wheels.get(i)).getOnValueChangeListener();
            // NumberPicker.setValue does not call the change listener, so it is called here by
            // hand, with 0 as the old value.
            if (turned != null) {
                turned.onValueChange(wheels.get(i), 0, values[i]);
            }
        }
        ((android.support.v7.app.AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The confirm button's work is posted to the looper, so idling lets it take effect before
        // the caller checks.
        idle();
    }

    /** The rows a list shows, laid out on a tall screen once its item animations have ended. */
    public static List<View> rows(RecyclerView list) {
        // One second of looper time lets item animations end before the rows are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // An exact 1080 by 6000 pixel measure and layout makes the list bind as many rows as fit,
        // not only those on a phone-sized screen.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 6000);
        List<View> rows = new ArrayList<>();
        // Only the children laid out are returned, so rows beyond the 6000 pixels are missing from
        // the list.
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(list.getChildAt(i));
        }
        return rows;
    }

    /**
     * Taps a view, then lets the looper run once: ButterKnife takes one tap per looper pass
     * and drops a second one made in the same pass.
     */
    public static void click(View view) {
        view.performClick();
        // idle() runs only the tasks due now and does not advance the clock, so delayed work still
        // waits.
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void click(Activity screen, int id) {
        // A view id absent from the screen gives null here, and click then throws
        // NullPointerException.
        click(screen.findViewById(id));
    }

    /** Taps the list's row at the position; returns the row. */
    public static View clickRow(RecyclerView list, int position) {
        View row = rows(list).get(position);
        click(row);
        return row;
    }

    /**
     * setText sends no key events; only the field's text watchers see the change.
     */
    public static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    public static String text(View parent, int id) {
        // Throws ClassCastException if the view is no TextView and NullPointerException if the id
        // is absent.
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    public static String text(Activity screen, int id) {
        // Searching from the decor view also finds views outside the content area.
        return text(screen.getWindow().getDecorView(), id);
    }

    /** Lets the looper run past the screens' animations (counters take 1.5 s). */
    public static void idle() {
        // Two seconds leave room past the 1.5 s counters.
        idle(2000);
    }

    public static void idle(long millis) {
        // idleFor moves the looper's clock forward by millis and runs every task due by then.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Lets the app's requests in flight be answered within this test: an answer that came later
     * would run its callback in the next test.
     */
    public static void settle() throws ReflectiveOperationException, InterruptedException {
        // One dispatcher per client singleton; its counts cover the requests that client has made.
        List<Dispatcher> clients = new ArrayList<>();
        for (Object client : new Object[]{HttpClient.getInstance(), ApiClient.getInstance()}) {
            // Both singletons keep their OkHttpClient in a private field named httpClient, read by
            // reflection; the lookup throws NoSuchFieldException if either class has no such
            // field.
            Field field = client.getClass().getDeclaredField("httpClient");
            field.setAccessible(true);
            clients.add(((OkHttpClient) field.get(client)).dispatcher());
        }
        // Up to 1500 rounds with a 20 ms sleep each, about thirty seconds in all before the
        // AssertionError.
        for (int i = 0; i < 1500; i++) {
            // Callbacks of answers run on the main looper and can start new requests, so the
            // counts are checked only after it has run.
            idle(0);
            if (clients.stream().allMatch(calls -> calls.runningCallsCount() + calls.queuedCallsCount() == 0)) {
                return;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("requests still in flight");
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> void collect(View view, Class<T> type, List<T> found) {
        // Depth first, a parent before its children, which fixes the order pickDate relies on.
        if (type.isInstance(view)) {
            found.add((T) view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), type, found);
            }
        }
    }
}
