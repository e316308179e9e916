/*
 * Receives location fixes for the location picker map. Each non-null fix updates the compass
 * overlay's data and sets locating to true. When the E6 position has changed, it also stores the
 * point and the static coordinates, shows the locating message, and starts a reverse geocode.
 * MapLocationGetSearchListener writes that geocode's answer into addressView.
 */
package ptool.account;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.platform.comapi.basestruct.GeoPoint;

/**
 * 获取位置查询定位监听器
 */
public class MapLocationGetLocationListener implements BDLocationListener {
	final MapLocationGet mapActivity;

	/**
	 * 构造函数
	 * 
	 * @param activity
	 *            所属的Activity
	 */
	public MapLocationGetLocationListener(MapLocationGet activity) {
		mapActivity = activity;
	}

	@Override
	public void onReceiveLocation(BDLocation location) {
		if (location != null) {
			mapActivity.locationData.latitude = location.getLatitude();
			mapActivity.locationData.longitude = location.getLongitude();
			mapActivity.locationData.accuracy = location.getRadius();
			mapActivity.locationData.direction = location.getDerect();
			mapActivity.compassOverlay.setData(mapActivity.locationData);

			mapActivity.locating = true;
			// E6 coordinates are degrees times a million cast to int, which truncates; for
			// example, 31.2345678 becomes 31234567.
			GeoPoint tmpPoint = new GeoPoint(
					(int) (location.getLatitude() * 1E6),
					(int) (location.getLongitude() * 1E6));

			// point is replaced, and reverse geocoding started, only when there is no point yet or
			// either E6 coordinate differs.
			if (mapActivity.point == null
					|| ((mapActivity.point.getLatitudeE6() != tmpPoint
							.getLatitudeE6()) || (mapActivity.point
							.getLongitudeE6() != tmpPoint.getLongitudeE6()))) {
				mapActivity.point = tmpPoint;
				MapLocationGet.longitude = location.getLongitude();
				MapLocationGet.latitude = location.getLatitude();
				MapLocationGet.addressView.setText(R.string.map_get_geologic_position);
				MapLocationGet.search.reverseGeocode(mapActivity.point);
			}
			// Runs on every fix, so the compass overlay redraws even when the point has not
			// changed.
			mapActivity.mapView.refresh();
		}
	}

	@Override
	public void onReceivePoi(BDLocation location) {
	}
}
