/*
 * Zooms the location map in by one level per click, through its map controller.
 */
package ptool.account;

import android.view.View;

/**
 * 位置查询地图缩小放大监听器
 */
class MapLocationGetZoomInClickListener implements View.OnClickListener {
	final MapLocationGet mapActivity;

	/**
	 * @param activity
	 *            所属的Activity
	 */
	MapLocationGetZoomInClickListener(MapLocationGet activity) {
		mapActivity = activity;
	}

	@Override
	public void onClick(View v) {
		mapActivity.mapView.getController().zoomIn();
	}
}
