// Plain stand-in for the Baidu search SDK (not served by any registry; not rebuilt): the point of
// an address. This stand-in never looks addresses up, so it is never handed out.
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.SearchResult;

public class GeoCodeResult extends SearchResult {
}
