// Plain stand-in for the Baidu location SDK (not served by any registry; not rebuilt): the one
// place this stand-in reports, read from system properties stub.location.lat, .lng, .city,
// .district and .address, with a fixed place in Suzhou when they are unset.
package com.baidu.location;

public final class StubLocationSetting {
    private StubLocationSetting() {
    }

    public static double latitude() {
        return Double.parseDouble(System.getProperty("stub.location.lat", "31.2990"));
    }

    public static double longitude() {
        return Double.parseDouble(System.getProperty("stub.location.lng", "120.5853"));
    }

    public static String city() {
        return System.getProperty("stub.location.city", "苏州市");
    }

    public static String district() {
        return System.getProperty("stub.location.district", "姑苏区");
    }

    public static String address() {
        return System.getProperty("stub.location.address", "江苏省苏州市姑苏区人民路");
    }
}
