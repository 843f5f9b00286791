/*
 * Drives the calculator screen through real clicks and checks what its display shows after each
 * run of keys. `press` clicks key ids in order, then reads the current-number view, so every
 * assertion sees the display after the last key only. `voices` waits until the activity's sound
 * player has been set off the main thread. It then reads two private fields by reflection to reach
 * the player's SoundPool shadow, which records every raw resource played. Each test builds its own
 * activity, so no screen state carries from one test to the next.
 */
package com.fensazo.easyaccounting.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.media.SoundPool;
import android.widget.TextView;

import com.fensazo.easyaccounting.MainScreen;
import com.fensazo.easyaccounting.Waits;
import com.fensazo.easyaccounting.utils.SoundPlayer2;
import com.ydzf.cd.ydjz.R;

import java.lang.reflect.Field;

import org.junit.Test;
import com.fensazo.easyaccounting.AppTestRunner;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowSoundPool;

/** The calculator job: keys typed on the screen, the result shown after "=". */
@RunWith(AppTestRunner.class)
public class CalculatorActivityTest {

    /**
     * Keys are clicked in argument order; with no keys it just reads the display as it stands.
     */
    private static String press(CalculatorActivity calculator, int... keys) {
        for (int key : keys) {
            calculator.findViewById(key).performClick();
        }
        return ((TextView) calculator.findViewById(R.id.tv_curent_number)).getText().toString();
    }

    /**
     * `getDeclaredField` looks only at the owner's exact runtime class, so a field declared on a
     * superclass throws NoSuchFieldException here.
     */
    private static Object field(Object owner, String name) throws ReflectiveOperationException {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    /** The calculator's key voices, once its player has loaded them off the main thread. */
    private static ShadowSoundPool voices(CalculatorActivity calculator) throws ReflectiveOperationException {
        // The field stays null until loading finishes, and the shadow below would have no pool to
        // wrap; a reflection failure is rethrown as AssertionError so it fails the test.
        Waits.until(() -> {
            try {
                return field(calculator, "soundPlayer") != null;
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        });
        SoundPlayer2 player = (SoundPlayer2) field(calculator, "soundPlayer");
        return shadowOf((SoundPool) field(player, "soundPool"));
    }

    @Test
    public void bracketsThenPrecedenceThenDivisionByZero() throws Exception {
        CalculatorActivity calculator = MainScreen.openFromMeTab(R.id.pc_calculator, CalculatorActivity.class).get();
        // Worked: 2+3×4 gives 14, not 20, so × binds before + even when typed last.
        assertEquals("14", press(calculator, R.id.tv_2, R.id.tv_add, R.id.tv_3, R.id.tv_x, R.id.tv_4, R.id.tv_equal));
        // The record line keeps the expression as typed, with the × sign rather than the key's id.
        assertEquals("2+3×4", ((TextView) calculator.findViewById(R.id.tv_numberrecord)).getText().toString());
        // A bracket after a result starts a new expression.
        assertEquals("22.5", press(calculator, R.id.tv_kl, R.id.tv_2, R.id.tv_add, R.id.tv_3, R.id.tv_kr,
                R.id.tv_x, R.id.tv_4, R.id.tv_point, R.id.tv_5, R.id.tv_equal));
        // `tv_c` divides here: 8 ÷ 0 shows the text "Error" instead of a number.
        assertEquals("Error", press(calculator, R.id.tv_8, R.id.tv_c, R.id.tv_0, R.id.tv_equal));
    }

    @Test
    public void deleteClearAndCopyTheResult() throws Exception {
        CalculatorActivity calculator = Robolectric.buildActivity(CalculatorActivity.class).setup().get();
        voices(calculator);
        // Worked: 1,2,+,3,4 shows "12+34"; one delete drops the last character, leaving "12+3".
        assertEquals("12+3", press(calculator, R.id.tv_1, R.id.tv_2, R.id.tv_add, R.id.tv_3, R.id.tv_4, R.id.iv_delete));
        // Two more deletes remove "3" and then "+".
        assertEquals("12", press(calculator, R.id.iv_delete, R.id.iv_delete));
        assertEquals("0", press(calculator, R.id.tv_clear));
        // 1 ÷ 2 = 0.5 gives a decimal result for the copy key below.
        assertEquals("0.5", press(calculator, R.id.tv_1, R.id.tv_c, R.id.tv_2, R.id.tv_equal));
        calculator.findViewById(R.id.tv_copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) calculator.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip holds exactly the displayed result text.
        assertEquals("0.5", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void keyVoicesPlayOnlyWhileTheSoundIsOn() throws Exception {
        CalculatorActivity calculator = Robolectric.buildActivity(CalculatorActivity.class).setup().get();
        ShadowSoundPool voices = voices(calculator);
        // Voices start off, so a digit before the toggle plays nothing.
        press(calculator, R.id.tv_7);
        assertFalse(voices.wasResourcePlayed(R.raw.num7));
        // The first click on `iv_nosound` turns voices on.
        calculator.findViewById(R.id.iv_nosound).performClick();
        press(calculator, R.id.tv_7, R.id.tv_add, R.id.tv_2, R.id.tv_equal);
        assertTrue(voices.wasResourcePlayed(R.raw.add));
        // "=" is read out, then each digit of the result, one every half second.
        Waits.until(() -> voices.wasResourcePlayed(R.raw.num9));
        assertTrue(voices.wasResourcePlayed(R.raw.equal));
        // A second click turns voices off again; `clearPlayed` forgets earlier plays so the checks
        // below see only these presses.
        calculator.findViewById(R.id.iv_nosound).performClick();
        voices.clearPlayed();
        press(calculator, R.id.tv_clear, R.id.tv_5);
        assertFalse(voices.wasResourcePlayed(R.raw.num5));
        assertFalse(voices.wasResourcePlayed(R.raw.clear));
    }
}
