// Stand-in for the Baidu map SDK's com.baidu.mapapi.map.Projection: turns a pixel of the MapView
// into a map point.
package com.baidu.mapapi.map;

import com.baidu.platform.comapi.basestruct.GeoPoint;

public interface Projection {
	GeoPoint fromPixels(int x, int y);
}
