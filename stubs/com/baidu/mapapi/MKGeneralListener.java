// Stand-in for the Baidu map SDK's com.baidu.mapapi.MKGeneralListener: the listener given to
// BMapManager.init for network and key-permission events. The stand-in raises neither event.
package com.baidu.mapapi;

public interface MKGeneralListener {
	void onGetNetworkState(int error);

	void onGetPermissionState(int error);
}
