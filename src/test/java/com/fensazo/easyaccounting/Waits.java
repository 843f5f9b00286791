/*
 * Polls a condition while running the main looper, so callbacks posted from OkHttp's threads run
 * on the test thread between checks, and fails the test when the condition still does not hold
 * after about thirty seconds.
 */
package com.fensazo.easyaccounting;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import java.util.function.BooleanSupplier;

/** Runs the main looper while the app waits for an answer (OkHttp answers on its own threads). */
public final class Waits {
    private Waits() {
    }

    /** Runs the main looper until done holds; fails after about thirty seconds. */
    public static void until(BooleanSupplier done) {
        // The condition is checked before each round; 1500 rounds with a 20 ms sleep make about
        // thirty seconds.
        for (int i = 0; i < 1500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // One last run and check, so work posted during the final sleep still counts.
        shadowOf(Looper.getMainLooper()).idle();
        if (!done.getAsBoolean()) {
            throw new AssertionError("timed out waiting");
        }
    }
}
