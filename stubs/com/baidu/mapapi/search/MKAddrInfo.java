// Stand-in for the Baidu map SDK's com.baidu.mapapi.search.MKAddrInfo: a reverse-geocoding
// result, the address text and the point it belongs to.
package com.baidu.mapapi.search;

import com.baidu.platform.comapi.basestruct.GeoPoint;

public class MKAddrInfo {
	public String strAddr;
	public GeoPoint geoPt;
}
