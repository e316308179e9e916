// Stand-in for the Baidu map SDK's com.baidu.mapapi.search.MKSuggestionResult: a search-suggestion result. The stand-in
// MKSearch never produces one; the type exists for the MKSearchListener callback's signature.
package com.baidu.mapapi.search;

public class MKSuggestionResult {
}
