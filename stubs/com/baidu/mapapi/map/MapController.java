// Stand-in for the Baidu map SDK's com.baidu.mapapi.map.MapController: moves and zooms its MapView
// (the view keeps centre and zoom level; no animation).
package com.baidu.mapapi.map;

import com.baidu.platform.comapi.basestruct.GeoPoint;

public class MapController {
	private final MapView mapView;

	MapController(MapView mapView) {
		this.mapView = mapView;
	}

	public void setCenter(GeoPoint point) {
		mapView.center = point;
	}

	public void animateTo(GeoPoint point) {
		mapView.center = point;
	}

	public float setZoom(float level) {
		mapView.zoom = Math.max(MapView.MIN_ZOOM, Math.min(MapView.MAX_ZOOM, level));
		return mapView.zoom;
	}

	public boolean zoomIn() {
		float before = mapView.zoom;
		return setZoom(before + 1) != before;
	}

	public boolean zoomOut() {
		float before = mapView.zoom;
		return setZoom(before - 1) != before;
	}
}
