// Stand-in for the Baidu map SDK's com.baidu.mapapi.search.MKBusLineResult: a bus line search result. The stand-in
// MKSearch never produces one; the type exists for the MKSearchListener callback's signature.
package com.baidu.mapapi.search;

public class MKBusLineResult {
}
