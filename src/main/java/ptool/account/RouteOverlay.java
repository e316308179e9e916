/*
 * Map overlay of route items. Tapping an item stores it as the route view's selection and shows
 * its snippet in a long toast; taps that miss every item are passed on.
 */
package ptool.account;

import android.graphics.drawable.Drawable;
import android.widget.Toast;

import com.baidu.mapapi.map.ItemizedOverlay;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.OverlayItem;
import com.baidu.platform.comapi.basestruct.GeoPoint;

public class RouteOverlay extends ItemizedOverlay {
	final MyRouteView routeView;

	public RouteOverlay(MyRouteView view, Drawable defaultMarker, MapView mapView) {
		super(defaultMarker, mapView);
		this.routeView = view;
	}

	@Override
	public boolean onTap(GeoPoint pt, MapView mapView) {
		// Returning false leaves taps on empty map area to other handlers.
		return false;
	}

	@Override
	public boolean onTap(int index) {
		OverlayItem item = getItem(index);
		routeView.selectedItem = item;
		// The snippet must be non-null. An empty snippet still selects the item but shows no
		// toast.
		if (routeView.selectedItem.getSnippet().length() > 0) {
			Toast.makeText(routeView.context, routeView.selectedItem.getSnippet(), Toast.LENGTH_LONG).show();
		}
		// Returning true marks the item tap as handled.
		return true;
	}
}
