package ptool.account;

import android.view.View;

/**
 * 足迹定位：地图回到点过的足迹标记；还没有点过时重新加载足迹，地图回到最后一条记录
 */
class RouteLocateClickListener implements View.OnClickListener {
	final MyRouteView routeView;

	RouteLocateClickListener(MyRouteView view) {
		routeView = view;
	}

	@Override
	public void onClick(View v) {
		if (routeView.selectedItem != null) {
			routeView.mapView.getController().setCenter(routeView.selectedItem.getPoint());
			routeView.mapView.refresh();
		} else {
			routeView.loadTracks();
		}
	}
}
