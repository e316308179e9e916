// Stand-in for the Baidu location SDK's com.baidu.location.BDLocation: one location fix
// (latitude/longitude in degrees, accuracy radius, direction, address text), as LocationClient
// hands it to its listeners.
package com.baidu.location;

public class BDLocation {
	private double latitude;
	private double longitude;
	private float radius;
	private float direction;
	private String addrStr;

	public BDLocation(double latitude, double longitude, float radius, float direction, String addrStr) {
		this.latitude = latitude;
		this.longitude = longitude;
		this.radius = radius;
		this.direction = direction;
		this.addrStr = addrStr;
	}

	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	/** Accuracy radius in metres. */
	public float getRadius() {
		return radius;
	}

	/** Direction of travel in degrees (the SDK's own spelling). */
	public float getDerect() {
		return direction;
	}

	public String getAddrStr() {
		return addrStr;
	}
}
