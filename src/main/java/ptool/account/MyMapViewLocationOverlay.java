/*
 * Compass location overlay for the map activity; dispatchTap returns true and takes no other
 * action on a tap.
 */
package ptool.account;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationOverlay;

/**
 * 位置查询地图定位管理器
 */
public class MyMapViewLocationOverlay extends MyLocationOverlay {
	final MyMapView mapView;

	/**
	 * 构造函数
	 * 
	 * @param view
	 *            所属的地图窗口View
	 * @param map
	 *            视图
	 */
	public MyMapViewLocationOverlay(MyMapView view, MapView map) {
		super(map);
		mapView = view;
	}

	@Override
	protected boolean dispatchTap() {
		return true;
	}
}
