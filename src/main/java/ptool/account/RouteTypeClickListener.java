/*
 * Sets the route record type from the chosen item, closes the dialog, and then redraws and reloads
 * the tracks.
 */
package ptool.account;

import android.content.DialogInterface;

class RouteTypeClickListener implements DialogInterface.OnClickListener {
	final MyRouteView routeView;

	RouteTypeClickListener(MyRouteView view) {
		this.routeView = view;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Items 0, 1 and 2 set recordType to "1", "2" and "3"; any other index keeps the current
		// type.
		if (which == 0) {
			routeView.recordType = "1";
		} else if (which == 1) {
			routeView.recordType = "2";
		} else if (which == 2) {
			routeView.recordType = "3";
		}
		dialog.dismiss();

		// updateView runs before loadTracks, so that the tracks load into the updated view for the
		// new type.
		routeView.updateView();
		routeView.loadTracks();

		// 移动地图后再移回原位
		routeView.mapView.scrollBy(1, 1);
		routeView.mapView.scrollBy(-1, -1);
	}
}
