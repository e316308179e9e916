/*
 * Compass location overlay for the location picker; dispatchTap returns true and takes no other
 * action on a tap.
 */
package ptool.account;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationOverlay;

/**
 * 位置查询地图定位管理器
 */
public class MapLocationGetLocationOverlay extends MyLocationOverlay {
	final MapLocationGet mapActivity;

	/**
	 * 构造函数
	 * 
	 * @param activity
	 *            所属的Activity
	 * @param view
	 *            视图
	 */
	public MapLocationGetLocationOverlay(MapLocationGet activity, MapView view) {
		super(view);
		mapActivity = activity;
	}

	@Override
	protected boolean dispatchTap() {
		return true;
	}
}
