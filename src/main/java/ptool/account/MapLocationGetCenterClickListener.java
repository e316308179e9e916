/*
 * Recentres the location map on the activity's point, which the location listener sets from the
 * first fix onward.
 */
package ptool.account;

import android.view.View;

/**
 * 位置查询地图居中监听器
 */
class MapLocationGetCenterClickListener implements View.OnClickListener {
	final MapLocationGet mapActivity;

	/**
	 * @param activity
	 *            所属的Activity
	 */
	MapLocationGetCenterClickListener(MapLocationGet activity) {
		mapActivity = activity;
	}

	@Override
	public void onClick(View v) {
		mapActivity.mapView.getController().setCenter(mapActivity.point);
	}
}
