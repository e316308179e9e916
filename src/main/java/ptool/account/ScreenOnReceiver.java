package ptool.account;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

/**
 * 屏幕打开时重新启动微件的计时器，立即刷新计划和信用卡状态
 */
class ScreenOnReceiver extends BroadcastReceiver {
	final WidgetService service;

	ScreenOnReceiver(WidgetService service) {
		this.service = service;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		Log.i("币多微件服务程序", "屏幕打开，重新刷新微件");
		WidgetQuick.cancelTimers();
		WidgetQuick.startTimers(service);
	}
}
