// Stand-in for the Baidu map SDK's com.baidu.mapapi.map.MyLocationOverlay: the "my location" layer
// with its compass. It keeps the LocationData it is given and whether the compass is on; nothing
// is drawn.
package com.baidu.mapapi.map;

public class MyLocationOverlay extends Overlay {
	private LocationData data;
	private boolean compassEnabled;

	public MyLocationOverlay(MapView mapView) {
	}

	public void setData(LocationData data) {
		this.data = data;
	}


	public boolean enableCompass() {
		compassEnabled = true;
		return true;
	}


	/** Called when the location mark is tapped. */
	protected boolean dispatchTap() {
		return false;
	}
}
