// Plain stand-in for the Baidu map SDK (not served by any registry; not rebuilt): a move of the
// map.
package com.baidu.mapapi.map;

public class MapStatusUpdate {
    final MapStatus status;

    MapStatusUpdate(MapStatus status) {
        this.status = status;
    }
}
