/*
 * Starts the app from its launcher intent under Robolectric on a 360 by 640 dp xhdpi screen with
 * native graphics, and follows the chain of activities it starts. Each round builds the activity
 * from the intent the app started, runs the looper with real sleeps so network answers can arrive,
 * taps the agree button when the latest dialog holds it, then takes the next started intent. The
 * chain ends when nothing more is started or after ten rounds. show prints a screen's view tree
 * and saves it as a PNG numbered by shot, with the dialog's tree and picture when one is given.
 */
package com.fensazo.easyaccounting;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.ydzf.cd.ydjz.R;
import com.fensazo.easyaccounting.server.BackendServer;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * Not a test: "start" the app the way a launcher would, under Robolectric.
 * Its name matches none of surefire's default includes, so `mvn test` skips it;
 * run it with `mvn -q test -Dtest=StartApp`.
 * It starts the backend stand-in and points the app at it, starts the manifest's MAIN/LAUNCHER
 * activity, lets the main looper run and starts each activity the app starts in turn. Where the
 * agreement is up it prints that screen and dialog and taps "agree" as a user would; at the end it
 * prints the screen that shows (its view tree and texts, and any dialog that is up). Each printed
 * screen is saved as target/start-N.png (and target/start-N-dialog.png).
 */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {
    @Test
    @SuppressWarnings("unchecked")
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The backend is the stand-in on this machine (MyApplication.onCreate has run the SDK init).
        BackendServer.startFor(app);
        // The user allows what the system's permission dialog asks for.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        if (intent == null) throw new AssertionError("no MAIN/LAUNCHER activity in the manifest");
        // Holds the last activity built; the final show prints it.
        Activity a = null;
        int shot = 0;
        // Ten rounds at most, so a screen that keeps starting others cannot loop forever.
        for (int i = 0; intent != null && i < 10; i++) {
            // This unchecked cast is why the method suppresses the warning.
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            a = Robolectric.buildActivity(cls, intent).setup().get();
            System.out.println("Started " + cls.getName() + " (label '" + a.getTitle() + "') of package " + app.getPackageName());
            idle();
            Dialog d = ShadowDialog.getLatestDialog();
            // getLatestDialog can return a dialog already dismissed, so only a showing one that
            // holds the agree button counts.
            if (d != null && d.isShowing() && d.findViewById(R.id.sa_agree) != null) {
                // shot grows only for agreement screens; the final screen takes the next number.
                show(a, d, shot++);
                System.out.println("The user taps \"" + ((TextView) d.findViewById(R.id.sa_agree)).getText() + "\"");
                d.findViewById(R.id.sa_agree).performClick();
                idle();
            }
            // Read after the tap, so a screen started by agreeing is followed in the next round.
            intent = shadowOf(app).getNextStartedActivity();
        }
        Dialog d = ShadowDialog.getLatestDialog();
        // A dismissed latest dialog is left out of the final print.
        show(a, d != null && d.isShowing() ? d : null, shot);
    }

    /** Lets the main looper run for a few seconds, with time for the stand-in's answers. */
    private static void idle() throws InterruptedException {
        // Thirty rounds give three seconds of looper time and at least 0.6 s of real time for
        // answers from other threads.
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    private static void show(Activity a, Dialog d, int shot) throws Exception {
        System.out.println("Screen of " + a.getClass().getSimpleName() + ":");
        dump(a.findViewById(android.R.id.content), "  ");
        save(a.getWindow().getDecorView(), new File("target/start-" + shot + ".png"));
        if (d != null) {
            System.out.println("Dialog up:");
            dump(d.getWindow().getDecorView(), "  ");
            save(d.getWindow().getDecorView(), new File("target/start-" + shot + "-dialog.png"));
        }
    }

    private static void save(View root, File out) throws Exception {
        // A view never laid out has zero size, and Bitmap.createBitmap throws on a zero width or
        // height, so nothing is saved for it.
        if (root.getWidth() == 0 || root.getHeight() == 0) return;
        Bitmap bmp = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bmp));
        // PNG is lossless, so the quality of 100 has no effect; the stream is closed even if
        // compress throws.
        try (FileOutputStream os = new FileOutputStream(out)) { bmp.compress(Bitmap.CompressFormat.PNG, 100, os); }
        System.out.println("Screenshot: " + out.getAbsolutePath());
    }

    private static void dump(View v, String indent) {
        // Views not visible are skipped with their whole subtree.
        if (v.getVisibility() != View.VISIBLE) return;
        // Only positive ids are named; View.NO_ID, which is -1, prints nothing.
        String id = v.getId() > 0 ? " @" + name(v) : "";
        String text = v instanceof TextView ? " \"" + ((TextView) v).getText() + "\"" : "";
        System.out.println(indent + v.getClass().getSimpleName() + id + text
                + " [" + v.getLeft() + "," + v.getTop() + " " + v.getWidth() + "x" + v.getHeight() + "]");
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), indent + "  ");
    }

    private static String name(View v) {
        // An id with no resource entry makes getResourceEntryName throw, so its number is printed
        // instead.
        try { return v.getResources().getResourceEntryName(v.getId()); } catch (RuntimeException e) { return String.valueOf(v.getId()); }
    }
}
