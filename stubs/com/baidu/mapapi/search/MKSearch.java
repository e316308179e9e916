// Stand-in for the Baidu map SDK's com.baidu.mapapi.search.MKSearch: Baidu's remote search is not
// rebuilt. reverseGeocode(point) answers on the main thread through the listener's error path:
// onGetAddrResult(null, RESULT_NOT_FOUND).
package com.baidu.mapapi.search;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.BMapManager;
import com.baidu.platform.comapi.basestruct.GeoPoint;

public class MKSearch {
	/** Error code reported with every (empty) result: nothing found. */
	public static final int RESULT_NOT_FOUND = 100;

	private MKSearchListener listener;

	public boolean init(BMapManager manager, MKSearchListener listener) {
		this.listener = listener;
		return manager != null && listener != null;
	}

	/** Starts the address lookup of point; 0 when it was started, -1 without a listener. */
	public int reverseGeocode(GeoPoint point) {
		final MKSearchListener target = listener;
		if (target == null) {
			return -1;
		}
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				target.onGetAddrResult(null, RESULT_NOT_FOUND);
			}
		});
		return 0;
	}
}
