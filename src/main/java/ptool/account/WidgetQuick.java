/*
 * Home-screen widget provider whose buttons open the loading screen and new cost, income and
 * action notes. onEnabled starts WidgetService, and onDisabled stops it and cancels the timers.
 * Each onUpdate rebuilds and pushes the views for every widget id, stores the ids, restarts a
 * minute timer and an hourly timer that both post through one WidgetQuickHandler, and replaces the
 * PlanService and CreditDao held in static fields for other package classes.
 */
package ptool.account;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.RemoteViews;

import java.util.Timer;

import ptool.account.dao.CreditDao;
import ptool.account.dao.PlanService;

public class WidgetQuick extends AppWidgetProvider {
    static RemoteViews widgetViews;
    static int[] widgetIds;
    static PlanService summaryDao;
    static CreditDao recordDao;
    private static Timer minuteTimer;
    private static Timer hourlyTimer;

    /**
     * Timer.cancel ends a timer permanently, which is why startTimers creates fresh Timer objects
     * after calling this.
     */
    static void cancelTimers() {
        if (minuteTimer != null)
            minuteTimer.cancel();
        if (hourlyTimer != null)
            hourlyTimer.cancel();
    }

    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        super.onDeleted(context, appWidgetIds);
        Log.i("币多微件服务.onDeleted()", "onDeleted");
    }

    @Override
    public void onDisabled(Context context) {
        context.stopService(new Intent(context, WidgetService.class));
        cancelTimers();
        super.onDisabled(context);
        Log.i("币多微件服务.onDisabled()", "onDisabled");
    }

    @Override
    public void onEnabled(Context context) {
        context.startService(new Intent(context, WidgetService.class));
        super.onEnabled(context);
        Log.i("币多微件服务.onEnabled()", "onEnabled");
    }

    /**
     * Logs each broadcast after the base class has dispatched it to onUpdate, onEnabled and the
     * other callbacks.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        Log.i("币多微件服务.onReceive()", "onReceive");
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager,
                         int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);
        for (int appWidgetId : appWidgetIds)
            WidgetQuick.updateWidget(context, appWidgetManager,
                    appWidgetId);
        // Kept statically so code outside onUpdate can address the same widgets.
        WidgetQuick.widgetIds = appWidgetIds;
        WidgetQuick.startTimers(context);
        WidgetQuick.summaryDao = new PlanService(context);
        WidgetQuick.recordDao = new CreditDao(context);
    }

    /**
     * Cancels any earlier pair first, so repeated onUpdate calls never leave duplicate timers; the
     * plan task runs immediately and then every 60 000 ms, and the credit task runs immediately
     * and then every 3 600 000 ms.
     */
    static void startTimers(Context context) {
        cancelTimers();
        WidgetQuick.minuteTimer = new Timer();
        WidgetQuick.hourlyTimer = new Timer();
        WidgetQuickHandler handler = new WidgetQuickHandler(context);
        WidgetQuickPlanTask minuteTask = new WidgetQuickPlanTask(handler);
        minuteTimer.schedule(minuteTask, 0L, 60 * 1000L);
        WidgetQuickCreditTask hourlyTask = new WidgetQuickCreditTask(handler);
        hourlyTimer.schedule(hourlyTask, 0L, 3600 * 1000L);
    }

    /**
     * setClickViews builds the static widgetViews that the next line pushes, so the two calls must
     * stay in this order.
     */
    public static void updateWidget(final Context context,
                                    final AppWidgetManager appWidgetManager, final int appWidgetId) {
        setClickViews(context, R.layout.widget_quick);
        appWidgetManager.updateAppWidget(appWidgetId, WidgetQuick.widgetViews);
    }

    /**
     * Builds widgetViews from the layout with the click intents; every push replaces the whole
     * widget, so each one needs them.
     */
    static void setClickViews(final Context context, final int layout) {
        WidgetQuick.widgetViews = new RemoteViews(context.getPackageName(), layout);
        Intent intent = new Intent(context, Loading.class);
        intent.setAction(Intent.ACTION_INSERT);
        // Request code 0 is reused for every PendingIntent here; they stay distinct because each
        // targets a different activity, since extras alone don't tell PendingIntents apart.
        PendingIntent localPendingIntent = PendingIntent.getActivity(context, 0,
                intent, PendingIntent.FLAG_IMMUTABLE);
        WidgetQuick.widgetViews.setOnClickPendingIntent(R.id.widget_img,
                localPendingIntent);
        WidgetQuick.widgetViews.setOnClickPendingIntent(R.id.widget_image,
                localPendingIntent);
        intent = new Intent(context, CostNote.class);
        intent.setAction(Intent.ACTION_INSERT);
        // Each note screen receives IsWiget "true", while the Loading intent carries no extras.
        intent.putExtra("IsWiget", "true");
        localPendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE);
        WidgetQuick.widgetViews.setOnClickPendingIntent(R.id.widget_img_cost,
                localPendingIntent);
        intent = new Intent(context, IncomeNote.class);
        intent.setAction(Intent.ACTION_INSERT);
        intent.putExtra("IsWiget", "true");
        localPendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE);
        WidgetQuick.widgetViews.setOnClickPendingIntent(R.id.widget_img_income,
                localPendingIntent);
        intent = new Intent(context, ActionNote.class);
        intent.setAction(Intent.ACTION_INSERT);
        intent.putExtra("IsWiget", "true");
        localPendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE);
        WidgetQuick.widgetViews.setOnClickPendingIntent(R.id.widget_img_action,
                localPendingIntent);
    }
}
