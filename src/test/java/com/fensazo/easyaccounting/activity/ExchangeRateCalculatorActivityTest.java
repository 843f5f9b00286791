/*
 * Checks the currency converter opened from the "me" tab, and when it fetches rates. The rates
 * live in ExchangeRateDao, and `rate` reads one back by currency name. The other field's hint is
 * 100 yuan converted: 100 / 7.1 ≈ 14.08 with the fetched US rate, and 100 / 8 = 12.5 with a saved
 * rate of 8. Picking another currency goes through SwitchCurrencyActivity, and its result is
 * handed back by hand. The second test steers fetching through the last-fetch time stored in
 * AppPreferences.
 */
package com.fensazo.easyaccounting.activity;

import static com.fensazo.easyaccounting.MainScreen.click;
import static com.fensazo.easyaccounting.MainScreen.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fensazo.easyaccounting.AppTestRunner;
import com.fensazo.easyaccounting.MainScreen;
import com.fensazo.easyaccounting.Waits;
import com.fensazo.easyaccounting.bean.ExchangeRateInformationBean;
import com.fensazo.easyaccounting.bean.SwitchCurrencyPingyingBean;
import com.fensazo.easyaccounting.server.BackendServer;
import com.fensazo.easyaccounting.utils.AppPreferences;
import com.fensazo.easyaccounting.utils.database.ExchangeRateDao;
import com.gtdev5.geetolsdk.mylibrary.util.PrefsHelper;
import com.ydzf.cd.ydjz.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The currency converter from the "me" tab, with the rates of the stand-in's rate page. */
@RunWith(AppTestRunner.class)
public class ExchangeRateCalculatorActivityTest {

    /**
     * Linear scan by name; 0 when no row matches, which the waits below read as "not fetched yet".
     */
    private static double rate(String name) {
        for (ExchangeRateInformationBean rate : ExchangeRateDao.queryAll()) {
            if (rate.getErif_name().equals(name)) {
                return rate.getErif_torenminbi();
            }
        }
        return 0;
    }

    @Test
    public void anAmountIsConvertedWithTheFetchedRatesAndTheOtherCurrencyIsPickedFromTheList() throws Exception {
        ExchangeRateCalculatorActivity screen = MainScreen.openFromMeTab(R.id.pc_exchange_rate_conversion, ExchangeRateCalculatorActivity.class).get();
        EditText cny = screen.findViewById(R.id.erc_et_1);
        EditText other = screen.findViewById(R.id.erc_et_2);
        // The hint is set only once rates are loaded, so the test polls for it.
        Waits.until(() -> other.getHint() != null);
        assertEquals("14.08", other.getHint().toString());
        cny.requestFocus();
        // The focused field is the one converted from: 71 / 7.1 = 10 in the other field.
        cny.setText("71");
        assertEquals("10", other.getText().toString());

        click(screen.findViewById(R.id.erc_ll_2));
        SwitchCurrencyActivity list = MainScreen.next(SwitchCurrencyActivity.class);
        RecyclerView rows = list.findViewById(R.id.sc_recycler_view);
        List<String> names = new ArrayList<>();
        for (Object row : ((BaseQuickAdapter<?, ?>) rows.getAdapter()).getData()) {
            names.add(((SwitchCurrencyPingyingBean) row).getErif_name());
        }
        // Letter header rows sit among the names, and the order follows the pinyin of each name;
        // headers count as entries in the adapter's data.
        assertEquals("[A, 澳大利亚元, G, 港币, H, 韩元, J, 加拿大元, M, 美元, O, 欧元, R, 人民币, 瑞士法郎, 日元, T, 泰铢,"
                + " X, 新加坡元, 新西兰元, Y, 英镑]", names.toString());
        // The side bar's "O" brings its header to the top.
        View bar = list.findViewById(R.id.sc_wave_side_bar_view);
        // Touches the middle of the 16th of 27 equal bands of the bar's height.
        float y = bar.getHeight() * 15.5f / 27;
        bar.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 5, y, 0));
        // The scroll is posted to the main looper; idling runs it before the position is read.
        shadowOf(Looper.getMainLooper()).idle();
        // Position 10 is the "O" header: A0, 澳大利亚元1, G2, 港币3, H4, 韩元5, J6, 加拿大元7, M8, 美元9, O10.
        assertEquals(10, ((LinearLayoutManager) rows.getLayoutManager()).findFirstVisibleItemPosition());

        // Row 11 is 欧元, the first name under "O".
        MainScreen.clickRow(rows, 11);
        assertEquals(13145, shadowOf(list).getResultCode());
        Intent picked = shadowOf(screen).getNextStartedActivityForResult().intent;
        // The result is not delivered on its own here, so the picked intent and the list's result
        // are passed back by hand.
        shadowOf(screen).receiveResult(picked, 13145, shadowOf(list).getResultIntent());
        assertEquals("欧元", text(screen, R.id.erc_name_2));
        assertEquals("(EUR)", text(screen, R.id.erc_abbreviation_2));
        // The other field keeps 10, and the yuan side is recomputed at the euro rate, giving 77.
        assertEquals("77", cny.getText().toString());
        assertEquals("10", other.getText().toString());
    }

    @Test
    public void ratesAreFetchedAgainOnlyOnceTheLastFetchIsSixtyMinutesOld() throws Exception {
        // A server is running so the fetches below have something to reach.
        BackendServer server = BackendServer.startFor(RuntimeEnvironment.getApplication());
        ExchangeRateDao.saveRate("人民币", "CNY", "0", "1");
        ExchangeRateDao.saveRate("美元", "USD", "0", "8");
        // At 59 minutes the last fetch is still fresh: no fetch, and the hint comes from the saved
        // rate, 100 / 8 = 12.5.
        AppPreferences.getInstance().setExchangeRate(System.currentTimeMillis() - 59 * 60 * 1000);
        ExchangeRateCalculatorActivity screen = Robolectric.buildActivity(ExchangeRateCalculatorActivity.class).setup().get();
        assertNull("no fetch, so no loading dialog", ShadowDialog.getLatestDialog());
        assertEquals("12.5", ((EditText) screen.findViewById(R.id.erc_et_2)).getHint().toString());
        assertEquals(8, rate("美元"), 0);

        // At exactly 60 minutes a fetch runs, and the fetched 7.1 replaces the saved 8.
        AppPreferences.getInstance().setExchangeRate(System.currentTimeMillis() - 60 * 60 * 1000);
        Robolectric.buildActivity(ExchangeRateCalculatorActivity.class).setup();
        Waits.until(() -> rate("美元") == 7.1);
        Waits.until(() -> !ShadowDialog.getLatestDialog().isShowing());

        // A page that can't be read ends the loading too.
        PrefsHelper.getInstance().putString("exchange_rate_url", server.rateUrl().replace("rate_CNY", "gone"));
        // The age is reset so this start fetches again, this time from the unreadable address.
        AppPreferences.getInstance().setExchangeRate(System.currentTimeMillis() - 60 * 60 * 1000);
        Robolectric.buildActivity(ExchangeRateCalculatorActivity.class).setup();
        Waits.until(() -> !ShadowDialog.getLatestDialog().isShowing());
    }
}
