package com.fensazo.easyaccounting.activity;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.ydzf.cd.ydjz.R;

import org.junit.Test;
import com.fensazo.easyaccounting.AppTestRunner;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

/** The calculator job: keys typed on the screen, the result shown after "=". */
@RunWith(AppTestRunner.class)
public class CalculatorActivityTest {

    private static String press(CalculatorActivity calculator, int... keys) {
        for (int key : keys) {
            calculator.findViewById(key).performClick();
        }
        return ((TextView) calculator.findViewById(R.id.tv_curent_number)).getText().toString();
    }

    @Test
    public void bracketsThenPrecedenceThenDivisionByZero() {
        CalculatorActivity calculator = Robolectric.buildActivity(CalculatorActivity.class).setup().get();
        assertEquals("14", press(calculator, R.id.tv_2, R.id.tv_add, R.id.tv_3, R.id.tv_x, R.id.tv_4, R.id.tv_equal));
        assertEquals("2+3×4", ((TextView) calculator.findViewById(R.id.tv_numberrecord)).getText().toString());
        // A bracket after a result starts a new expression.
        assertEquals("22.5", press(calculator, R.id.tv_kl, R.id.tv_2, R.id.tv_add, R.id.tv_3, R.id.tv_kr,
                R.id.tv_x, R.id.tv_4, R.id.tv_point, R.id.tv_5, R.id.tv_equal));
        assertEquals("Error", press(calculator, R.id.tv_8, R.id.tv_c, R.id.tv_0, R.id.tv_equal));
    }
}
