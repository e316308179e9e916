package ptool.account;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * 地图确定：添加位置（mode 0）且已定位时，把定位到的坐标返回给记录；查看时只关闭地图
 */
class MapConfirmClickListener implements View.OnClickListener {
	final MyMapView mapView;

	MapConfirmClickListener(MyMapView view) {
		mapView = view;
	}

	@Override
	public void onClick(View v) {
		if (mapView.mode == 0 && mapView.centerPoint != null) {
			Bundle b = new Bundle();
			b.putString("DataChanged", "Y");
			b.putDouble("Longitude", mapView.centerPoint.getLongitudeE6() / (double) 1E6);
			b.putDouble("Latitude", mapView.centerPoint.getLatitudeE6() / (double) 1E6);
			Intent intent = new Intent();
			intent.putExtras(b);
			mapView.setResult(Activity.RESULT_OK, intent);
		}
		mapView.finish();
	}
}
