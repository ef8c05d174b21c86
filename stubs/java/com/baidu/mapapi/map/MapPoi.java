// Plain stand-in for the Baidu map SDK (not served by any registry; not rebuilt): a point of
// interest tapped on the map. This map has none, so it is never handed out.
package com.baidu.mapapi.map;

public class MapPoi {
}
