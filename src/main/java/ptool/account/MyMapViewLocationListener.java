/*
 * Receives location fixes for the map activity. Each non-null fix updates the compass data and
 * centerPoint in E6 units. Only in mode 0 does it also animate the map to that point and request a
 * reverse geocode, which MyMapViewSearchListener turns into the address text.
 */
package ptool.account;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.platform.comapi.basestruct.GeoPoint;

/**
 * 定位
 * 
 */
public class MyMapViewLocationListener implements BDLocationListener {
	final MyMapView mapView;

	/**
	 * 构造函数
	 * 
	 * @param view
	 *            所属的地图窗口
	 */
	public MyMapViewLocationListener(MyMapView view) {
		mapView = view;
	}

	@Override
	public void onReceiveLocation(BDLocation location) {
		if (location != null) {
			mapView.locationData.latitude = location.getLatitude();
			mapView.locationData.longitude = location.getLongitude();
			mapView.locationData.accuracy = location.getRadius();
			mapView.locationData.direction = location.getDerect();
			mapView.compassOverlay.setData(mapView.locationData);

			mapView.centerPoint = new GeoPoint(
					(int) (location.getLatitude() * 1E6),
					(int) (location.getLongitude() * 1E6));

			// Unlike the location picker, this does not check for an unchanged point, so mode 0
			// geocodes again on every fix.
			if (mapView.mode == 0) {
				mapView.mapView.getController().animateTo(mapView.centerPoint);
				mapView.search.reverseGeocode(mapView.centerPoint);
			}
			mapView.mapView.refresh();
		}
	}

	@Override
	public void onReceivePoi(BDLocation location) {
	}
}
