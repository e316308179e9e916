// Stand-in for the Baidu map SDK's com.baidu.mapapi.map.ItemizedOverlay: a layer of markers
// (OverlayItem) on a MapView. It keeps its items; markers are not drawn and taps on the plain
// MapView are not routed to onTap, which subclasses override.
package com.baidu.mapapi.map;

import android.graphics.drawable.Drawable;

import com.baidu.platform.comapi.basestruct.GeoPoint;

import java.util.ArrayList;
import java.util.List;

public class ItemizedOverlay extends Overlay {
	private final List<OverlayItem> items = new ArrayList<OverlayItem>();

	public ItemizedOverlay(Drawable marker, MapView mapView) {
	}

	public void addItem(OverlayItem item) {
		items.add(item);
	}

	public boolean removeAll() {
		items.clear();
		return true;
	}

	public OverlayItem getItem(int index) {
		return items.get(index);
	}

	public int size() {
		return items.size();
	}

	/** Called when the item at index is tapped. */
	protected boolean onTap(int index) {
		return false;
	}

	/** Called when the map is tapped at point. */
	public boolean onTap(GeoPoint point, MapView mapView) {
		return false;
	}
}
