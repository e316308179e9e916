/*
 * Finishes the map activity when clicked, without setting any result.
 */
package ptool.account;

import android.view.View;

/**
 * 地图关闭监听器
 * 
 */
class MyMapViewCloseClickListener implements View.OnClickListener {
	final MyMapView mapView;

	/**
	 * 构造函数
	 * 
	 * @param view
	 *            所属的地图窗口
	 */
	MyMapViewCloseClickListener(MyMapView view) {
		mapView = view;
	}

	@Override
	public void onClick(View v) {
		mapView.finish();
	}
}
