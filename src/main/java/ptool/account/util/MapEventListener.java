package ptool.account.util;

import android.util.Log;

import com.baidu.mapapi.MKGeneralListener;

/**
 * 地图引擎事件监听：网络错误和授权Key错误时记录日志
 */
public class MapEventListener implements MKGeneralListener {

	@Override
	public void onGetNetworkState(int error) {
		Log.e("MapEventListener", "地图网络连接失败，错误码：" + error);
	}

	@Override
	public void onGetPermissionState(int error) {
		if (error != 0) {
			Log.e("MapEventListener", "地图授权Key验证失败，错误码：" + error);
		}
	}
}
