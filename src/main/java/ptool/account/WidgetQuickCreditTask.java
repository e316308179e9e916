/*
 * Timer task that sends an empty message 2 to its handler on each run, a code that
 * WidgetQuickHandler treats as a status recalculation.
 */
package ptool.account;

import android.os.Handler;

import java.util.TimerTask;

class WidgetQuickCreditTask extends TimerTask {

    private final Handler handler;

    WidgetQuickCreditTask(Handler creditHandler) {
        this.handler = creditHandler;
    }

    public void run() {
        this.handler.sendEmptyMessage(2);
    }

}
