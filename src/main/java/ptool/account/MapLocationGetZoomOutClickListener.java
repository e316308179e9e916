/*
 * Zooms the location map out by one level per click, through its map controller.
 */
package ptool.account;

import android.view.View;

/**
 * 位置查询地图缩小放大监听器
 */
class MapLocationGetZoomOutClickListener implements View.OnClickListener {
	final MapLocationGet mapActivity;

	/**
	 * @param activity
	 *            所属的Activity
	 */
	MapLocationGetZoomOutClickListener(MapLocationGet activity) {
		mapActivity = activity;
	}

	@Override
	public void onClick(View v) {
		mapActivity.mapView.getController().zoomOut();
	}
}
