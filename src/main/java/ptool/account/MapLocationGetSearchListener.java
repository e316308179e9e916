/*
 * Receives search results for the location picker and handles only reverse geocoding. The address
 * string replaces the locating message in the static addressView, and every other result callback
 * is left empty.
 */
package ptool.account;

import android.util.Log;

import com.baidu.mapapi.search.MKAddrInfo;
import com.baidu.mapapi.search.MKBusLineResult;
import com.baidu.mapapi.search.MKDrivingRouteResult;
import com.baidu.mapapi.search.MKPoiResult;
import com.baidu.mapapi.search.MKSearchListener;
import com.baidu.mapapi.search.MKShareUrlResult;
import com.baidu.mapapi.search.MKSuggestionResult;
import com.baidu.mapapi.search.MKTransitRouteResult;
import com.baidu.mapapi.search.MKWalkingRouteResult;

/**
 * 地图搜索接收监听器
 * 
 */
public class MapLocationGetSearchListener implements MKSearchListener {
	final MapLocationGet mapActivity;

	/**
	 * 构造函数
	 * 
	 * @param activity
	 *            所属的Activity
	 */
	public MapLocationGetSearchListener(MapLocationGet activity) {
		mapActivity = activity;
	}

	@Override
	public void onGetAddrResult(MKAddrInfo result, int iError) {
		// iError is not read, and a null result or an unassigned addressView leaves the text as it
		// is.
		if (result != null && MapLocationGet.addressView != null) {
			// Logs the geocoded point's E6 latitude and longitude, joined by "|", at verbose
			// level.
			Log.v("ditu", result.geoPt.getLatitudeE6() + "|"
					+ result.geoPt.getLongitudeE6());
			MapLocationGet.addressView.setText(result.strAddr);
		}
	}

	/**
	 * MKSearchListener requires these route, bus, POI, suggestion and share callbacks; each
	 * ignores its arguments.
	 */
	@Override
	public void onGetBusDetailResult(MKBusLineResult result, int iError) {
	}

	@Override
	public void onGetDrivingRouteResult(MKDrivingRouteResult result, int iError) {
	}

	@Override
	public void onGetPoiDetailSearchResult(int type, int iError) {
	}

	@Override
	public void onGetPoiResult(MKPoiResult result, int type, int iError) {
	}

	@Override
	public void onGetShareUrlResult(MKShareUrlResult result, int type, int error) {
	}

	@Override
	public void onGetSuggestionResult(MKSuggestionResult result, int iError) {
	}

	@Override
	public void onGetTransitRouteResult(MKTransitRouteResult result, int iError) {
	}

	@Override
	public void onGetWalkingRouteResult(MKWalkingRouteResult result, int iError) {
	}
}
