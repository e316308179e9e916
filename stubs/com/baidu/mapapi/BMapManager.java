// Stand-in for the Baidu map SDK's com.baidu.mapapi.BMapManager: the map engine the map screens
// create once and keep in the application. It only remembers its key, its listener and whether it
// was started; there is no engine behind it.
package com.baidu.mapapi;

import android.content.Context;

public class BMapManager {
	private String key;
	private MKGeneralListener listener;
	private boolean started;

	public BMapManager(Context context) {
	}

	public boolean init(String key, MKGeneralListener listener) {
		this.key = key;
		this.listener = listener;
		return true;
	}

	public boolean start() {
		started = true;
		return true;
	}



	public boolean isStarted() {
		return started;
	}
}
