/*
 * Finishes the location activity when clicked, without setting a result.
 */
package ptool.account;

import android.view.View;

/**
 * 位置查询关闭监听器
 */
class MapLocationGetCloseClickListener implements View.OnClickListener {
	final MapLocationGet mapActivity;

	/**
	 * @param activity
	 *            所属的Activity
	 */
	MapLocationGetCloseClickListener(MapLocationGet activity) {
		mapActivity = activity;
	}

	@Override
	public void onClick(View v) {
		mapActivity.finish();
	}
}
