/*
 * Timer task that sends an empty message 1 to its handler on each run, a code that
 * WidgetQuickHandler treats as a widget view refresh.
 */
package ptool.account;

import android.os.Handler;

import java.util.TimerTask;

class WidgetQuickPlanTask extends TimerTask {

    private final Handler handler;

    WidgetQuickPlanTask(Handler planHandler) {
        this.handler = planHandler;
    }

    public void run() {
        this.handler.sendEmptyMessage(1);
    }

}
