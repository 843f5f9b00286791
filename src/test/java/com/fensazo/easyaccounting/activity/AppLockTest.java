/*
 * Drives the app-lock screens through Robolectric and checks both what they show and the unlock
 * type stored in AppPreferences. The tests expect that type to read 2 after a gesture, 3 after a
 * number, 1 after a fingerprint and 0 with no lock. A lock is either set from the settings screen
 * reached through the me tab, or its screen is built directly with a "type" extra by lockScreen.
 * The draw, twice and sensor helpers act as the finger, the keyboard and the fingerprint sensor.
 * MainScreen's next and started pick up the activity the previous step launched, so the steps must
 * run in the order written.
 */
package com.fensazo.easyaccounting.activity;

import static com.fensazo.easyaccounting.MainScreen.app;
import static com.fensazo.easyaccounting.MainScreen.click;
import static com.fensazo.easyaccounting.MainScreen.idle;
import static com.fensazo.easyaccounting.MainScreen.launch;
import static com.fensazo.easyaccounting.MainScreen.next;
import static com.fensazo.easyaccounting.MainScreen.started;
import static com.fensazo.easyaccounting.MainScreen.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.hardware.fingerprint.FingerprintManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.fensazo.easyaccounting.AppTestRunner;
import com.fensazo.easyaccounting.MainScreen;
import com.fensazo.easyaccounting.utils.AppPreferences;
import com.ydzf.cd.ydjz.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.shadows.ShadowToast;

/** The app lock: set from the "me" tab, asked for at launch and on return from the background. */
@RunWith(AppTestRunner.class)
public class AppLockTest {

    @Before
    public void setUp() throws Exception {
        MainScreen.server();
    }

    @After
    public void tearDown() throws Exception {
        MainScreen.settle();
    }

    @Test
    public void aGestureSetFromTheMeTabUnlocksTheNextLaunch() {
        // setGesture draws the same pattern twice; a finished create screen and type 2 show that
        // the pattern was taken.
        assertTrue(setGesture(lockSettings(), 1, 2, 3, 6).isFinishing());
        assertEquals(2, unlockType());

        // The relaunch must stop on the gesture screen first; only the matching pattern lets
        // MainActivity start.
        launch();
        draw(next(GesturePasswordActivity.class), 1, 2, 3, 6);
        next(MainActivity.class);
    }

    @Test
    public void aNumberPasswordSetFromTheMeTabUnlocksTheNextLaunch() {
        // Starting from no lock, a tap on the number switch goes straight to creating a number;
        // there is no old lock to enter first.
        click(lockSettings().get(), R.id.pu_gesture_numeric_switch);
        NumericPasswordActivity create = next(NumericPasswordActivity.class);
        twice(create, "2580");
        assertTrue(create.isFinishing());
        assertEquals(3, unlockType());

        launch();
        // At launch the number is entered once and checked; entering it twice is only needed when
        // creating it.
        type(next(NumericPasswordActivity.class), R.id.np_pwd, "2580");
        next(MainActivity.class);
    }

    @Test
    public void aFingerprintSetFromTheMeTabUnlocksTheNextLaunch() {
        // With one enrolled finger the settings screen shows the fingerprint row; with none it is
        // hidden, as a later test checks.
        ShadowFingerprintManager sensor = sensor(true);
        PasswordUnlockActivity settings = lockSettings().get();
        assertEquals(View.VISIBLE, settings.findViewById(R.id.pu_fingerprint).getVisibility());
        click(settings, R.id.pu_fingerprint_switch);
        FingerprintActivity enable = next(FingerprintActivity.class);
        // The shadow reports a match to the pending authentication; idle(0) then runs whatever the
        // activity posted in reply, before it is checked.
        sensor.authenticationSucceeds();
        idle(0);
        assertTrue(enable.isFinishing());
        assertEquals(1, unlockType());

        launch();
        next(FingerprintActivity.class);
        sensor.authenticationSucceeds();
        idle(0);
        next(MainActivity.class);
    }

    @Test
    public void aWrongGestureOrNumberIsRefused() {
        // Type 0 opens the gesture screen to create a pattern: it must be drawn twice, the same
        // both times, before anything is saved.
        GesturePasswordActivity gesture = lockScreen(GesturePasswordActivity.class, 0);
        draw(gesture, 1, 2, 3, 6);
        draw(gesture, 1, 2, 3, 5);
        assertEquals("a second drawing that differs saves nothing", 0, unlockType());
        // A matching pair now saves 1-2-3-6, which the checking screen below compares against.
        draw(gesture, 1, 2, 3, 6);
        draw(gesture, 1, 2, 3, 6);
        // Type 6 makes the screen compare the drawing with the saved pattern instead of asking for
        // a new one.
        gesture = lockScreen(GesturePasswordActivity.class, 6);
        // Three cells is below the minimum, so a toast asks for more and nothing is compared.
        draw(gesture, 1, 2, 3);
        assertEquals("请输入4个点以上", ShadowToast.getTextOfLatestToast());
        draw(gesture, 1, 2, 3, 5);
        assertEquals("密码错误,请重新输入", ShadowToast.getTextOfLatestToast());
        // A refused pattern keeps the screen open and starts no other activity.
        assertFalse(gesture.isFinishing());
        assertNull(shadowOf(app()).getNextStartedActivity());

        // The number screen follows the same steps: a second entry that differs is refused with a
        // toast, then a matching pair saves 2580.
        NumericPasswordActivity number = lockScreen(NumericPasswordActivity.class, 0);
        type(number, R.id.np_pwd, "2580");
        type(number, R.id.np_pwd, "2581");
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
        twice(number, "2580");
        number = lockScreen(NumericPasswordActivity.class, 6);
        // 1111 does not match 2580, so the error toast shows and the screen neither finishes nor
        // starts anything.
        type(number, R.id.np_pwd, "1111");
        assertEquals("密码错误,请重新输入", ShadowToast.getTextOfLatestToast());
        assertFalse(number.isFinishing());
        assertNull(shadowOf(app()).getNextStartedActivity());
    }

    @Test
    public void aFingerThatDoesNotMatchIsRefusedAndNoEnrolledFingerIsSaid() {
        ShadowFingerprintManager sensor = sensor(true);
        // Type 5 opens the fingerprint screen to unlock.
        FingerprintActivity unlock = lockScreen(FingerprintActivity.class, 5);
        // A failed reading shows in the screen's own text view, not as a toast, and the screen
        // waits for another try.
        sensor.authenticationFails();
        idle(0);
        assertEquals("指纹识别失败，请重试", ((TextView) unlock.findViewById(R.id.fingerprint_tv)).getText().toString());
        assertFalse(unlock.isFinishing());
        assertNull(shadowOf(app()).getNextStartedActivity());

        // With every enrolled finger removed, the settings screen hides the fingerprint row and
        // the fingerprint lock screen shows a toast as soon as it opens.
        sensor.setDefaultFingerprints(0);
        assertEquals(View.GONE, lockSettings().get().findViewById(R.id.pu_fingerprint).getVisibility());
        lockScreen(FingerprintActivity.class, 5);
        assertEquals("您还没有录制指纹，请录入！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void switchingFromOneLockToAnotherAsksForTheOldOneFirst() {
        // An enrolled finger is needed for the fingerprint steps later in this test.
        ShadowFingerprintManager sensor = sensor(true);
        ActivityController<PasswordUnlockActivity> settings = lockSettings();
        setGesture(settings, 1, 5, 9, 8);

        // Before each tap the settings screen is paused and resumed, as happens on return from the
        // screen it opened. Leaving the gesture lock for a number first asks for the old pattern,
        // then for the new number twice.
        click(settings.pause().resume().get(), R.id.pu_gesture_numeric_switch);
        draw(next(GesturePasswordActivity.class), 1, 5, 9, 8);
        twice(next(NumericPasswordActivity.class), "2580");
        assertEquals(3, unlockType());

        // Going from the number lock to the fingerprint lock takes one entry of the current
        // number, then a reading from the sensor.
        click(settings.pause().resume().get(), R.id.pu_fingerprint_switch);
        type(next(NumericPasswordActivity.class), R.id.np_pwd, "2580");
        next(FingerprintActivity.class);
        sensor.authenticationSucceeds();
        idle(0);
        assertEquals(1, unlockType());

        // Going from the fingerprint lock back to a gesture takes a fingerprint first, then the
        // new pattern twice; afterwards the gesture switch shows as checked.
        click(settings.pause().resume().get(), R.id.pu_gesture_password_switch);
        next(FingerprintActivity.class);
        sensor.authenticationSucceeds();
        idle(0);
        GesturePasswordActivity gesture = next(GesturePasswordActivity.class);
        draw(gesture, 3, 5, 7, 8);
        draw(gesture, 3, 5, 7, 8);
        assertEquals(2, unlockType());
        assertTrue(settings.pause().resume().get().<android.widget.Switch>findViewById(R.id.pu_gesture_password_switch).isChecked());
    }

    @Test
    public void aLockIsChangedWithTheOldOneAndTurnedOffWithTheNewOne() {
        ShadowFingerprintManager sensor = sensor(true);
        ActivityController<PasswordUnlockActivity> settings = lockSettings();
        setGesture(settings, 1, 2, 3, 6);
        // To change the pattern, the old one is drawn first; the same screen then asks for the new
        // one twice.
        click(settings.pause().resume().get(), R.id.pu_modify_gesture_password);
        GesturePasswordActivity gesture = next(GesturePasswordActivity.class);
        draw(gesture, 1, 2, 3, 6);
        assertFalse("the old pattern leads on to the new one", gesture.isFinishing());
        draw(gesture, 7, 8, 9, 6);
        draw(gesture, 7, 8, 9, 6);
        assertEquals(2, unlockType());
        // Turning the gesture lock off asks for the current pattern. The old 1-2-3-6 is refused
        // and leaves type 2, while the new 7-8-9-6 sets it to 0.
        click(settings.pause().resume().get(), R.id.pu_gesture_password_switch);
        gesture = next(GesturePasswordActivity.class);
        draw(gesture, 1, 2, 3, 6);
        assertEquals(2, unlockType());
        draw(gesture, 7, 8, 9, 6);
        assertEquals(0, unlockType());

        // The number lock keeps the same rules: it is set to 2580, changed to 1379 after 2580 is
        // entered, and then turned off only by 1379.
        click(settings.pause().resume().get(), R.id.pu_gesture_numeric_switch);
        twice(next(NumericPasswordActivity.class), "2580");
        click(settings.pause().resume().get(), R.id.pu_modify_numeric_password);
        NumericPasswordActivity number = next(NumericPasswordActivity.class);
        type(number, R.id.np_pwd, "2580");
        twice(number, "1379");
        click(settings.pause().resume().get(), R.id.pu_gesture_numeric_switch);
        number = next(NumericPasswordActivity.class);
        type(number, R.id.np_pwd, "2580");
        assertEquals(3, unlockType());
        type(number, R.id.np_pwd, "1379");
        assertEquals(0, unlockType());

        // The fingerprint lock is turned on and then off, each time by one successful reading,
        // which leaves type 0.
        click(settings.pause().resume().get(), R.id.pu_fingerprint_switch);
        next(FingerprintActivity.class);
        sensor.authenticationSucceeds();
        idle(0);
        click(settings.pause().resume().get(), R.id.pu_fingerprint_switch);
        next(FingerprintActivity.class);
        sensor.authenticationSucceeds();
        idle(0);
        assertEquals(0, unlockType());
    }

    @Test
    public void theLockComesBackAfterMoreThanFiveSecondsAwayButNotAfterAQuickSwitch() throws InterruptedException {
        // The number is created on a screen built directly with type 0, and that screen is torn
        // down so that only the launch flow is left running.
        ActivityController<NumericPasswordActivity> create = Robolectric.buildActivity(NumericPasswordActivity.class,
                new Intent(app(), NumericPasswordActivity.class).putExtra("type", 0)).setup();
        twice(create.get(), "2580");
        create.pause().stop().destroy();
        // The launch asks for the number and then opens MainActivity. The splash and lock screens
        // are destroyed so that only main goes to the background.
        ActivityController<GuidePagesActivity> splash = launch();
        ActivityController<NumericPasswordActivity> unlock = started(NumericPasswordActivity.class);
        type(unlock.get(), R.id.np_pwd, "2580");
        ActivityController<MainActivity> main = started(MainActivity.class);
        splash.pause().stop().destroy();
        unlock.pause().stop().destroy();

        // Stopping and restarting at once is well under five seconds, so no lock screen is
        // started.
        main.pause().stop();
        main.restart().resume();
        assertNull("a quick switch asks for nothing", shadowOf(app()).getNextStartedActivity());

        // After 5100 ms in the background, 100 ms past the five-second limit, resuming main starts
        // the number lock screen again.
        main.pause().stop();
        Thread.sleep(5100); // MyApplication reads the wall clock
        main.restart().resume();
        NumericPasswordActivity relock = next(NumericPasswordActivity.class);
        assertEquals(View.VISIBLE, relock.findViewById(R.id.np_forget_password).getVisibility());
        // The right number finishes the lock screen without starting another activity, so main,
        // still underneath, comes back.
        type(relock, R.id.np_pwd, "2580");
        assertTrue(relock.isFinishing());
        assertNull("back to the screen the user left", shadowOf(app()).getNextStartedActivity());
    }

    /** The lock settings, opened from the "me" tab. */
    private static ActivityController<PasswordUnlockActivity> lockSettings() {
        // Tapping the row in the me tab starts the settings screen; started hands it back as a
        // controller so tests can pause and resume it.
        click(MainScreen.meTab(), R.id.pc_password_unlock);
        return started(PasswordUnlockActivity.class);
    }

    /**
     * Builds and sets up a lock screen with the given "type" extra, without going through the
     * settings screen. Here 0 creates a lock, 6 checks a gesture or number and 5 checks a
     * fingerprint.
     */
    static <T extends BaseActivity> T lockScreen(Class<T> screen, int type) {
        return Robolectric.buildActivity(screen, new Intent(app(), screen).putExtra("type", type)).setup().get();
    }

    /** The fingerprint sensor, with one finger enrolled or none. */
    private static ShadowFingerprintManager sensor(boolean enrolled) {
        // This is the shadow of the app's FingerprintManager, so the test controls whether
        // hardware is present, how many fingers are enrolled and how each authentication ends.
        ShadowFingerprintManager sensor = Shadow.extract(app().getSystemService(FingerprintManager.class));
        sensor.setIsHardwareDetected(true);
        sensor.setDefaultFingerprints(enrolled ? 1 : 0);
        return sensor;
    }

    /** Turns the gesture lock on from the lock settings: the pattern drawn, then drawn again. */
    private static GesturePasswordActivity setGesture(ActivityController<PasswordUnlockActivity> settings, int... cells) {
        // The pause and resume mimic a return to the settings screen before the switch is tapped.
        click(settings.pause().resume().get(), R.id.pu_gesture_password_switch);
        GesturePasswordActivity create = next(GesturePasswordActivity.class);
        draw(create, cells);
        draw(create, cells);
        return create;
    }

    /** A new number password: entered, then entered again. */
    static void twice(NumericPasswordActivity screen, String digits) {
        type(screen, R.id.np_pwd, digits);
        type(screen, R.id.np_pwd, digits);
    }

    /** Draws a pattern through the given cells (1 to 9, row by row). */
    private static void draw(GesturePasswordActivity screen, int... cells) {
        // Each cell number is used as the id of a child view in the grid, so cells[i] finds that
        // cell directly.
        View grid = screen.findViewById(R.id.gesture_password_pwd);
        // All events share one down time and event time.
        long now = SystemClock.uptimeMillis();
        for (int i = 0; i < cells.length; i++) {
            View cell = grid.findViewById(cells[i]);
            // The first cell gets ACTION_DOWN and the rest get ACTION_MOVE, each at the cell's
            // centre in grid coordinates; drawing 1, 2, 3, 6 sends one DOWN and three MOVEs.
            grid.dispatchTouchEvent(MotionEvent.obtain(now, now, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE,
                    cell.getLeft() + cell.getWidth() / 2f, cell.getTop() + cell.getHeight() / 2f, 0));
        }
        // The lift ends the stroke, and idle(0) runs what the screen posted so the caller sees its
        // toast, its finish or the next activity.
        grid.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 0, 0, 0));
        idle(0);
    }

    /**
     * The unlock type currently held in the preferences, which the assertions compare with 0 to 3.
     */
    private static int unlockType() {
        return AppPreferences.getInstance().getUnlockType();
    }
}
