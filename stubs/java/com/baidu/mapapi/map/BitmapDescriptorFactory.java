// Plain stand-in for the Baidu map SDK (not served by any registry; not rebuilt): marker images
// from resources.
package com.baidu.mapapi.map;

public class BitmapDescriptorFactory {
    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor(resourceId);
    }
}
