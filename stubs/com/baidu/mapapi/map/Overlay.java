// Stand-in for the Baidu map SDK's com.baidu.mapapi.map.Overlay: a layer in MapView.getOverlays().
// Nothing is drawn.
package com.baidu.mapapi.map;

public abstract class Overlay {
}
