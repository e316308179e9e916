package ptool.account;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

/**
 * 屏幕关闭时停止微件的计时器，屏幕关闭期间不再刷新微件
 */
class ScreenOffReceiver extends BroadcastReceiver {
	final WidgetService service;

	ScreenOffReceiver(WidgetService service) {
		this.service = service;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		Log.i("币多微件服务程序", "屏幕关闭，停止刷新微件");
		WidgetQuick.cancelTimers();
	}
}
