/*
 * Receives search results for the map activity and handles only reverse geocoding, writing the
 * address into addressView. The error code is not read, and every other MKSearchListener callback
 * is left empty.
 */
package ptool.account;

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
public class MyMapViewSearchListener implements MKSearchListener {
	final MyMapView mapView;

	/**
	 * 构造函数
	 * 
	 * @param view
	 *            所属地图窗口Activity
	 */
	public MyMapViewSearchListener(MyMapView view) {
		mapView = view;
	}

	@Override
	public void onGetAddrResult(MKAddrInfo result, int iError) {
		// A null result keeps the current text; unlike the picker's listener, this one does not
		// check addressView itself for null.
		if (result != null) {
			mapView.addressView.setText(result.strAddr);
		}
	}

	/**
	 * Bus, route, POI, suggestion and share results are received and ignored.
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
