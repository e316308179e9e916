/*
 * Handler behind the quick entry widget with two message codes. Code 1 rebuilds the widget views,
 * shows or hides the plan and credit rows according to what the DAOs report, and pushes the views
 * to the widget ids. Code 2 recalculates plan status flags and reloads records. The plan and
 * credit timer tasks send codes 1 and 2.
 */
package ptool.account;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.RemoteViews;

import ptool.account.data.DataMaintenance;

class WidgetQuickHandler extends Handler {

    private final Context context;

    WidgetQuickHandler(Context updater) {
        this.context = updater;
    }

    @Override
    public void handleMessage(Message msg) {
        try {
            if (msg.what == 1) {
                Log.i("币多微件服务", "读取暂存器中的计划、信用卡状态");
                final AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(this.context);
                // New RemoteViews are built every time, with the click intents and the visibility set below.
                WidgetQuick.setClickViews(this.context, R.layout.widget_quick_entry);
                // Each row is set to VISIBLE or GONE on every pass, so a row hidden earlier
                // reappears once its check turns true.
                if (WidgetQuick.summaryDao.hasPlan(this.context)) {
                    WidgetQuick.widgetViews.setViewVisibility(R.id.widget_quick_layout_plan, View.VISIBLE);
                    Log.i("币多微件服务", "plan true");
                } else {
                    WidgetQuick.widgetViews.setViewVisibility(R.id.widget_quick_layout_plan, View.GONE);
                    Log.i("币多微件服务", "plan false");
                }
                if (WidgetQuick.recordDao.hasCredit(this.context)) {
                    WidgetQuick.widgetViews.setViewVisibility(R.id.widget_quick_layout_credit, View.VISIBLE);
                    Log.i("币多微件服务", "credit true");
                } else {
                    WidgetQuick.widgetViews.setViewVisibility(R.id.widget_quick_layout_credit, View.GONE);
                    Log.i("币多微件服务", "credit false");
                }
                // One update call applies the same views to all ids in widgetIds.
                appWidgetManager.updateAppWidget(WidgetQuick.widgetIds, WidgetQuick.widgetViews);
            } else if (msg.what == 2) {
                Log.i("币多微件服务", "计算计划、信用卡状态");
                DataMaintenance.syncPlanStatusFlags(context);
                DataMaintenance.loadRecords(context);
            }
        } catch (NullPointerException e) {
            ;
        }
    }

}
