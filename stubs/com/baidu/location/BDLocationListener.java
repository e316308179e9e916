// Stand-in for the Baidu location SDK's com.baidu.location.BDLocationListener: the callback
// LocationClient calls with each fix (null when no fix could be had).
package com.baidu.location;

public interface BDLocationListener {
	void onReceiveLocation(BDLocation location);

	void onReceivePoi(BDLocation location);
}
