// Plain stand-in for the Baidu map SDK (not served by any registry; not rebuilt): converts between
// metres, pixels and coordinates around the map centre, on a flat map where zoom 18 is one metre
// per pixel and each step down halves the scale.
package com.baidu.mapapi.map;

import android.graphics.Point;

import com.baidu.mapapi.model.LatLng;

public class Projection {
    private static final double METRES_PER_DEGREE = 111320d;
    private final BaiduMap map;

    Projection(BaiduMap map) {
        this.map = map;
    }

    private double metresPerPixel() {
        return Math.pow(2, 18 - map.getMapStatus().zoom) / map.density;
    }

    public float metersToEquatorPixels(float metres) {
        return (float) (metres / metresPerPixel());
    }

    public LatLng fromScreenLocation(Point point) {
        LatLng c = map.getMapStatus().target;
        double dx = (point.x - map.width / 2d) * metresPerPixel();
        double dy = (point.y - map.height / 2d) * metresPerPixel();
        double lat = c.latitude - dy / METRES_PER_DEGREE;
        return new LatLng(lat, c.longitude + dx / (METRES_PER_DEGREE * Math.cos(Math.toRadians(c.latitude))));
    }

    Point toScreenLocation(LatLng p) {
        LatLng c = map.getMapStatus().target;
        double dy = (c.latitude - p.latitude) * METRES_PER_DEGREE / metresPerPixel();
        double dx = (p.longitude - c.longitude) * METRES_PER_DEGREE * Math.cos(Math.toRadians(c.latitude)) / metresPerPixel();
        return new Point((int) (map.width / 2d + dx), (int) (map.height / 2d + dy));
    }
}
