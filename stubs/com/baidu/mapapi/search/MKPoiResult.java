// Stand-in for the Baidu map SDK's com.baidu.mapapi.search.MKPoiResult: a point-of-interest search result. The stand-in
// MKSearch never produces one; the type exists for the MKSearchListener callback's signature.
package com.baidu.mapapi.search;

public class MKPoiResult {
}
