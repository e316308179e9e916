// Stand-in for the Baidu map SDK's com.baidu.mapapi.map.MapView: a plain View (no tiles or markers;
// a placeholder shape with the word 地图 is drawn) that keeps the map state the code sets: centre,
// zoom level, overlays, zoom-control flag.
// Its Projection maps pixels linearly around the centre (360 degrees per 256 * 2^zoom pixels), so
// the view's middle pixel gives the centre.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;

import com.baidu.platform.comapi.basestruct.GeoPoint;

import java.util.ArrayList;
import java.util.List;

public class MapView extends View {
	static final float MIN_ZOOM = 3;
	static final float MAX_ZOOM = 19;

	GeoPoint center = new GeoPoint(0, 0);
	float zoom = 12;
	private final List<Overlay> overlays = new ArrayList<Overlay>();
	private final MapController controller = new MapController(this);
	private boolean builtInZoomControls;
	private boolean destroyed;

	public MapView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MapController getController() {
		return controller;
	}

	public List<Overlay> getOverlays() {
		return overlays;
	}

	public GeoPoint getMapCenter() {
		return center;
	}

	public float getZoomLevel() {
		return zoom;
	}

	public void setBuiltInZoomControls(boolean on) {
		builtInZoomControls = on;
	}

	public boolean isBuiltInZoomControls() {
		return builtInZoomControls;
	}

	public Projection getProjection() {
		return new Projection() {
			@Override
			public GeoPoint fromPixels(int x, int y) {
				double degreesPerPixel = 360.0 / (256.0 * Math.pow(2, zoom));
				double lng = center.getLongitudeE6() / 1E6 + (x - getWidth() / 2.0) * degreesPerPixel;
				double lat = center.getLatitudeE6() / 1E6 + (getHeight() / 2.0 - y) * degreesPerPixel;
				return new GeoPoint((int) (lat * 1E6), (int) (lng * 1E6));
			}
		};
	}

	/** Placeholder: one solid shape with the word 地图. */
	@Override
	protected void onDraw(Canvas canvas) {
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setColor(Color.rgb(0xC8, 0xE6, 0xC9));
		canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
		paint.setColor(Color.rgb(0x1B, 0x5E, 0x20));
		paint.setTextSize(Math.max(24, Math.min(getWidth(), getHeight()) / 6f));
		paint.setTextAlign(Paint.Align.CENTER);
		canvas.drawText("地图", getWidth() / 2f, getHeight() / 2f + paint.getTextSize() / 3, paint);
	}

	public void refresh() {
		invalidate();
	}

	public void onPause() {
	}

	public void onResume() {
	}

	public void destroy() {
		destroyed = true;
		overlays.clear();
	}

	public boolean isDestroyed() {
		return destroyed;
	}

	/** Saves centre and zoom into the activity's state. */
	public void onSaveInstanceState(Bundle state) {
		state.putInt("ptool.map.lat", center.getLatitudeE6());
		state.putInt("ptool.map.lng", center.getLongitudeE6());
		state.putFloat("ptool.map.zoom", zoom);
	}

	/** Restores what onSaveInstanceState(Bundle) saved. */
	public void onRestoreInstanceState(Bundle state) {
		if (state != null && state.containsKey("ptool.map.lat")) {
			center = new GeoPoint(state.getInt("ptool.map.lat"), state.getInt("ptool.map.lng"));
			zoom = state.getFloat("ptool.map.zoom", zoom);
		}
	}
}
