/*
 * Marker overlay for the map activity. onTap(int) returns true for a tapped item and
 * onTap(GeoPoint, MapView) returns false for a map tap; neither reads the stored activity or
 * changes state.
 */
package ptool.account;

import android.graphics.drawable.Drawable;

import com.baidu.mapapi.map.ItemizedOverlay;
import com.baidu.mapapi.map.MapView;
import com.baidu.platform.comapi.basestruct.GeoPoint;

// 自定义的图层，必须继承自ItemizedOverlay
public class MyMapViewItemOverlay extends ItemizedOverlay {
	final MyMapView mapView;

	/**
	 * 构造函数
	 * 
	 * @param view
	 *            所属的地图窗口
	 * @param marker
	 *            图标
	 * @param map
	 *            视图
	 */
	public MyMapViewItemOverlay(MyMapView view, Drawable marker, MapView map) {
		super(marker, map);
		mapView = view;
	}

	@Override
	public boolean onTap(int i) {
		return true;
	}

	@Override
	public boolean onTap(GeoPoint point, MapView map) {
		return false;
	}
}
