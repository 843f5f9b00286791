/*
 * Keeps a home-screen widget showing today's income and spending totals from the records database,
 * and makes a tap on it open the guide activity. Each update, whether from the system or after a
 * tap, builds fresh RemoteViews in onUpdate, fills both totals through updateTodaySummary,
 * attaches a broadcast for taps and pushes the views to every instance of this provider. Taps come
 * back to onReceive as the custom "bookkeeping" action, which starts the activity and then
 * refreshes all widgets.
 */
package com.fensazo.easyaccounting.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.RemoteViews;

import com.fensazo.easyaccounting.bean.WritePenBeanEA;
import com.fensazo.easyaccounting.utils.DebugLogger;
import com.fensazo.easyaccounting.utils.MiscUtils;
import com.fensazo.easyaccounting.utils.database.WritePenBeanDao;
import com.ydzf.cd.ydjz.R;

import java.util.List;

public class TestWidgetProvider extends AppWidgetProvider {
    /**
     * Most recent views built for the widget; onUpdate replaces them on each call.
     */
    private RemoteViews widgetViews;
    /**
     * Writes both total labels into the views passed in, not into the field; records are fetched
     * between the start and end boundaries that MiscUtils derives from today's date with period
     * code 2.
     */
    private void updateTodaySummary(RemoteViews widgetViews) {
        String startDate, endDate;
        String todayDate = MiscUtils.formatCurrentTime("yyyy-MM-dd");
        startDate = MiscUtils.getPeriodBoundary(todayDate, 2, false);
        endDate = MiscUtils.getPeriodBoundary(todayDate, 2, true);

        List<WritePenBeanEA> writePenBeans = WritePenBeanDao.queryRecordsInDateRange(MiscUtils.parseDateWithPattern(startDate, "yyyy-MM-dd"), MiscUtils.parseDateWithPattern(endDate, "yyyy-MM-dd"));
        if (null != writePenBeans && writePenBeans.size() > 0) {
            double income = 0,
                    expenditure = 0;
            for (WritePenBeanEA writePen : writePenBeans) {
                // Type 0 counts as spending and every other type as income; e.g. amounts 12.5
                // (type 0), 100 (type 1) and 7.5 (type 0) give spending 20 and income 100.
                if (writePen.getWp_type() == 0) {
                    expenditure += writePen.getWp_amount_money();
                } else {
                    income += writePen.getWp_amount_money();
                }
            }
            widgetViews.setTextViewText(R.id.wl_today_income, "今日收入 " + MiscUtils.createDecimalFormat().format(income));
            widgetViews.setTextViewText(R.id.wl_expenditure_today, "今日支出 " + MiscUtils.createDecimalFormat().format(expenditure));
        } else {
            // A null or empty result shows fixed zero text instead of formatting 0.
            widgetViews.setTextViewText(R.id.wl_today_income, "今日收入 " + "0.00");
            widgetViews.setTextViewText(R.id.wl_expenditure_today, "今日支出 " + "0.00");
        }
    }

    @Override
    public void onAppWidgetOptionsChanged(Context context, AppWidgetManager appWidgetManager, int appWidgetId, Bundle newOptions) {
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions);
    }

    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        super.onDeleted(context, appWidgetIds);
    }

    @Override
    public void onDisabled(Context context) {
        super.onDisabled(context);
    }

    @Override
    public void onEnabled(Context context) {
        super.onEnabled(context);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The base class routes the framework's widget actions (update, enabled, deleted and the
        // rest) to the matching callbacks; the custom tap action is handled only by the checks
        // below.
        super.onReceive(context, intent);

        DebugLogger.log(intent.getAction() + "======");
        if ("bookkeeping".equals(intent.getAction())) {//点击事件的广播
            if (null == widgetViews)
                widgetViews = new RemoteViews(context.getPackageName(), R.layout.widget_layout);
            Intent intent2 = new Intent();
            // Explicit component, so the guide activity is named by package and class rather than
            // found through an intent filter.
            intent2.setComponent(new ComponentName("com.krsh.cd.crjz","com.fensazo.easyaccounting.activity.GuidePagesActivity"));
            // Needed because a receiver's context has no activity task to start into.
            intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent2);//启动主窗口
            AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
            ComponentName componentName = new ComponentName(context, TestWidgetProvider.class);
            // Every instance of this provider gets fresh views, with the totals and the tap.
            onUpdate(context, appWidgetManager, appWidgetManager.getAppWidgetIds(componentName));
        } else {
            // System update broadcast: the totals are written, then every instance is refreshed.
            if (AppWidgetManager.ACTION_APPWIDGET_UPDATE.equals(intent.getAction())) {
                if (null == widgetViews)
                widgetViews = new RemoteViews(context.getPackageName(), R.layout.widget_layout);
                updateTodaySummary(widgetViews);
                AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
                ComponentName componentName = new ComponentName(context, TestWidgetProvider.class);
                onUpdate(context, appWidgetManager, appWidgetManager.getAppWidgetIds(componentName));

            }
        }
    }

    @Override
    public void onRestored(Context context, int[] oldWidgetIds, int[] newWidgetIds) {
        super.onRestored(context, oldWidgetIds, newWidgetIds);
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);
        // Fresh views each time, so actions set on the previous RemoteViews are not carried into
        // this update.
        widgetViews = new RemoteViews(context.getPackageName(), R.layout.widget_layout);
        updateTodaySummary(widgetViews);
        //这是点击事件
        Intent intent = new Intent();
        intent.setClass(context, TestWidgetProvider.class);
        intent.setAction("bookkeeping"); //设置一个action,可用于在onReceive中区别不同的事件
        // The data URI takes part in Intent.filterEquals, so this intent is told apart from other
        // intents to this receiver that differ only in extras.
        intent.setData(Uri.parse("id:" + 10)); //区分不同的item
        // Request code 0 and no flags: a later call with an equal intent gets back the existing
        // PendingIntent unchanged.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent, 0);
        // Tapping the root view sends the "bookkeeping" broadcast back to this provider, where
        // onReceive handles it.
        widgetViews.setOnClickPendingIntent(R.id.wl, pendingIntent);
        // 更新小部件
        appWidgetManager.updateAppWidget(appWidgetIds, widgetViews);
    }
}
