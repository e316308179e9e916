/*
 * Marker overlay for the location map. onTap(int) returns true for a tapped item, onTap(GeoPoint,
 * MapView) returns false for a map tap, and neither changes any state.
 */
package ptool.account;

import android.graphics.drawable.Drawable;

import com.baidu.mapapi.map.ItemizedOverlay;
import com.baidu.mapapi.map.MapView;
import com.baidu.platform.comapi.basestruct.GeoPoint;

/**
 * 位置查询标注物管理器
 */
public class MapLocationGetItemOverlay extends ItemizedOverlay {
	final MapLocationGet mapActivity;

	/**
	 * 构造函数
	 * 
	 * @param activity
	 *            所属的Activity
	 * @param marker
	 *            图标
	 * @param view
	 *            视图
	 */
	public MapLocationGetItemOverlay(MapLocationGet activity, Drawable marker,
			MapView view) {
		super(marker, view);
		mapActivity = activity;
	}

	@Override
	public boolean onTap(int i) {
		return true;
	}

	@Override
	public boolean onTap(GeoPoint point, MapView view) {
		return false;
	}
}
