/*
 * Returns the picked location to the caller on confirm. After a fix has set locating, it sends
 * DataChanged "Y" with the static Longitude and Latitude and finishes with RESULT_OK. Before that,
 * it shows a long toast and stays open.
 */
package ptool.account;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import static ptool.account.util.AccountUtil.showToast;

/**
 * 位置查询确定监听器
 */
class MapLocationGetConfirmClickListener implements View.OnClickListener {
	final MapLocationGet mapActivity;

	/**
	 * @param activity
	 *            所属的Activity
	 */
	MapLocationGetConfirmClickListener(MapLocationGet activity) {
		mapActivity = activity;
	}

	@Override
	public void onClick(View v) {
		if (mapActivity.locating) {
			Bundle b = new Bundle();
			b.putString("DataChanged", "Y");
			// Reads the static fields that the location listener writes, not the instance point.
			b.putDouble("Longitude", MapLocationGet.longitude);
			b.putDouble("Latitude", MapLocationGet.latitude);

			Intent mIntent = new Intent();
			mIntent.putExtras(b);
			mapActivity.setResult(Activity.RESULT_OK, mIntent);
			mapActivity.finish();
		} else {
			showToast(mapActivity, mapActivity.getResources().getString(
					R.string.map_location_point_wrong), Toast.LENGTH_LONG,
					R.drawable.icon);
		}
	}
}
