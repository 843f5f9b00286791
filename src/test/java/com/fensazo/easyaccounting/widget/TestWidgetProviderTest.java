/*
 * Checks the home-screen widget end to end under Robolectric. A widget created through
 * ShadowAppWidgetManager starts at zero. Records saved for the current book then appear as today's
 * income and expense once an activity is paused and stopped. A tap on the widget starts an
 * activity that resolves to GuidePagesActivity. The widget view is read again after every step,
 * and each read follows an idle of the main looper so that any work posted to it has run.
 */
package com.fensazo.easyaccounting.widget;

import static com.fensazo.easyaccounting.MainScreen.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;

import com.fensazo.easyaccounting.AppTestRunner;
import com.fensazo.easyaccounting.activity.CalculatorActivity;
import com.fensazo.easyaccounting.activity.GuidePagesActivity;
import com.fensazo.easyaccounting.utils.AppPreferences;
import com.fensazo.easyaccounting.utils.database.WritePenBeanDao;
import com.ydzf.cd.ydjz.R;

import java.util.Calendar;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;

/** The home-screen widget: today's income and expense, refreshed when the app goes to the background. */
@RunWith(AppTestRunner.class)
public class TestWidgetProviderTest {

    @Test
    public void showsTodaysTotalsAfterTheAppGoesToTheBackgroundAndATapOpensTheLauncher() {
        Application app = RuntimeEnvironment.getApplication();
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        int id = widgets.createWidget(TestWidgetProvider.class, R.layout.widget_layout);
        // A new widget shows zero with two decimals, while the refreshed totals below are expected
        // as 200 and 12.5 with no trailing zeros.
        assertEquals("今日收入 0.00", text(widgets.getViewFor(id), R.id.wl_today_income));

        // The records below carry book id "7", matching the current book set here.
        AppPreferences.getInstance().setBookId("7");
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        WritePenBeanDao.saveRecord(12.5, 0, "餐饮", "现金", new Date(), "7", "");
        WritePenBeanDao.saveRecord(200, 1, "工资", "现金", new Date(), "7", "");
        // The 99 expense is dated yesterday, so today's expense stays 12.5 and today's income is
        // the 200 saved with type 1, as the assertions below expect.
        WritePenBeanDao.saveRecord(99, 0, "餐饮", "现金", yesterday.getTime(), "7", "");
        // The app's last screen goes away: the app asks the widgets to refresh.
        Robolectric.buildActivity(CalculatorActivity.class).setup().pause().stop();
        // Without draining the main looper, the refresh that the stopped activity triggers would
        // not yet show in the widget view.
        shadowOf(Looper.getMainLooper()).idle();
        View widget = widgets.getViewFor(id);
        assertEquals("今日收入 200", text(widget, R.id.wl_today_income));
        assertEquals("今日支出 12.5", text(widget, R.id.wl_expenditure_today));

        widget.findViewById(R.id.wl).performClick();
        // Drains the looper again so the activity start from the click is recorded before it is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent open = shadowOf(app).getNextStartedActivity();
        // Resolving through the package manager accepts either an explicit intent or one matched
        // by an intent filter, as long as it lands on GuidePagesActivity.
        ResolveInfo launcher = app.getPackageManager().resolveActivity(open, 0);
        assertNotNull(launcher);
        assertEquals(GuidePagesActivity.class.getName(), launcher.activityInfo.name);
        // The tap leaves the totals as they were.
        assertEquals("今日收入 200", text(widgets.getViewFor(id), R.id.wl_today_income));
    }
}
