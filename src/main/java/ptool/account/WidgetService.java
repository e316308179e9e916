/*
 * Start-only service, launched and stopped by the quick widget provider, that listens for
 * screen-off and screen-on broadcasts through two receivers created on its first start.
 */
package ptool.account;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;
import android.util.Log;

public class WidgetService extends Service {
    private BroadcastReceiver screenOffReceiver;
    private BroadcastReceiver screenOnReceiver;

    /**
     * Returning null makes the service start-only and refuses binding.
     */
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void onCreate() {
        super.onCreate();
        Log.i("币多微件服务程序", "onCreate()");
    }

    public void onDestroy() {
        Log.i("币多微件服务程序", "onDestroy ");
        // Relies on onStart having run, because the receivers are created there.
        unregisterReceiver(this.screenOffReceiver);
        unregisterReceiver(this.screenOnReceiver);
        super.onDestroy();
    }

    /**
     * Receivers are registered on the first start request and unregistered only in onDestroy.
     */
    public void onStart(Intent intent, int startId) {
        Log.i("币多微件服务程序", "onStart--------------------------------------------");
        // The null check keeps repeated start requests from registering the receivers again.
        if (this.screenOffReceiver == null) {
            this.screenOffReceiver = new ScreenOffReceiver(this);
            // Screen on and off broadcasts reach only receivers registered at runtime like this,
            // not ones declared in the manifest.
            registerReceiver(this.screenOffReceiver, new IntentFilter(
                    "android.intent.action.SCREEN_OFF"));
            this.screenOnReceiver = new ScreenOnReceiver(this);
            registerReceiver(this.screenOnReceiver, new IntentFilter(
                    "android.intent.action.SCREEN_ON"));
        }
    }

    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }
}
