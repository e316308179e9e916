/*
 * Smaller widget provider with no timers or service: each onUpdate rebuilds the views from
 * widget_quick_min, with buttons that open new cost, income and action notes, and pushes them to
 * every widget id.
 */
package ptool.account;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

public class WidgetQuickMin extends AppWidgetProvider {
    private static RemoteViews widgetViews;

    public static void updateWidget(final Context context,
                                    final AppWidgetManager appWidgetManager, final int appWidgetId) {
        // A fresh RemoteViews is built on each call, so each push carries the full set of click
        // targets.
        WidgetQuickMin.widgetViews = new RemoteViews(context.getPackageName(),
                R.layout.widget_quick_min);
        Intent intent = new Intent();
        PendingIntent localPendingIntent = PendingIntent.getActivity(context, 0,
                intent, PendingIntent.FLAG_IMMUTABLE);
        intent = new Intent(context, CostNote.class);
        intent.setAction(Intent.ACTION_INSERT);
        intent.putExtra("IsWiget", "true");
        // All three PendingIntents share request code 0 and stay distinct because their target
        // activities differ; IsWiget "true" is added to each.
        localPendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE);
        WidgetQuickMin.widgetViews.setOnClickPendingIntent(R.id.widget_img_cost,
                localPendingIntent);
        intent = new Intent(context, IncomeNote.class);
        intent.setAction(Intent.ACTION_INSERT);
        intent.putExtra("IsWiget", "true");
        localPendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE);
        WidgetQuickMin.widgetViews.setOnClickPendingIntent(R.id.widget_img_income,
                localPendingIntent);
        intent = new Intent(context, ActionNote.class);
        intent.setAction(Intent.ACTION_INSERT);
        intent.putExtra("IsWiget", "true");
        localPendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE);
        WidgetQuickMin.widgetViews.setOnClickPendingIntent(R.id.widget_img_action,
                localPendingIntent);
        // Replaces whatever the widget showed before with these views.
        appWidgetManager.updateAppWidget(appWidgetId, WidgetQuickMin.widgetViews);
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager,
                         int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);
        // Each id gets an identically built view.
        for (int appWidgetId : appWidgetIds)
            WidgetQuickMin.updateWidget(context, appWidgetManager,
                    appWidgetId);
    }
}
