// Plain stand-in for the Baidu map SDK (not served by any registry; not rebuilt): where the map
// logo sits; this map draws none.
package com.baidu.mapapi.map;

public enum LogoPosition {
    logoPostionleftTop, logoPostionleftBottom
}
