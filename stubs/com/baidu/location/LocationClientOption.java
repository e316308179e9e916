// Stand-in for the Baidu location SDK's com.baidu.location.LocationClientOption: the settings a
// LocationClient is given (GPS on/off, coordinate type, scan interval, priority, product name).
package com.baidu.location;

public class LocationClientOption {
	/** Priority value: network positioning first. */
	public static final int NetWorkFirst = 2;

	private boolean openGps;
	private String coorType;
	private int scanSpan;
	private int priority;
	private String prodName;

	public void setOpenGps(boolean openGps) {
		this.openGps = openGps;
	}

	public boolean isOpenGps() {
		return openGps;
	}

	public void setCoorType(String coorType) {
		this.coorType = coorType;
	}

	public String getCoorType() {
		return coorType;
	}

	public void setScanSpan(int scanSpan) {
		this.scanSpan = scanSpan;
	}

	public int getScanSpan() {
		return scanSpan;
	}

	public void setPriority(int priority) {
		this.priority = priority;
	}

	public int getPriority() {
		return priority;
	}

	public void setProdName(String prodName) {
		this.prodName = prodName;
	}

	public String getProdName() {
		return prodName;
	}
}
