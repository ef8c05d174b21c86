// Plain stand-in for the Baidu map SDK (not served by any registry; not rebuilt): gesture switches;
// this map only pans.
package com.baidu.mapapi.map;

public class UiSettings {
    public void setOverlookingGesturesEnabled(boolean enabled) {
    }

    public void setRotateGesturesEnabled(boolean enabled) {
    }
}
