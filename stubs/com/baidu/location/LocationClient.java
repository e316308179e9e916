// Stand-in for the Baidu location SDK's com.baidu.location.LocationClient. No positioning is done:
// start() and requestLocation() hand every registered listener, on the main thread, the fix that
// the system properties ptool.location.lat, ptool.location.lng (degrees) and ptool.location.addr
// give. When lat/lng are not set (or not numbers) the listeners get null, the "no location" path
// they check. One fix per start()/requestLocation(); nothing is delivered after stop().
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
	private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
	private LocationClientOption option = new LocationClientOption();
	private boolean started;

	public LocationClient(Context context) {
	}

	public void registerLocationListener(BDLocationListener listener) {
		if (listener != null && !listeners.contains(listener)) {
			listeners.add(listener);
		}
	}

	public void setLocOption(LocationClientOption option) {
		this.option = option;
	}


	public void start() {
		started = true;
		requestLocation();
	}

	public void stop() {
		started = false;
	}

	public boolean isStarted() {
		return started;
	}

	/** Posts the configured fix (or null) to the registered listeners; 0 when posted, 1 when not started. */
	public int requestLocation() {
		if (!started) {
			return 1;
		}
		final BDLocation location = currentLocation();
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (!started) {
					return;
				}
				for (BDLocationListener listener : new ArrayList<BDLocationListener>(listeners)) {
					listener.onReceiveLocation(location);
				}
			}
		});
		return 0;
	}

	/** The fix the settings give, or null when they give none. */
	static BDLocation currentLocation() {
		String lat = System.getProperty("ptool.location.lat");
		String lng = System.getProperty("ptool.location.lng");
		if (lat == null || lng == null) {
			return null;
		}
		try {
			return new BDLocation(Double.parseDouble(lat.trim()), Double.parseDouble(lng.trim()), 0f, 0f,
					System.getProperty("ptool.location.addr", ""));
		} catch (NumberFormatException e) {
			return null;
		}
	}
}
