// Plain stand-in for the Baidu location SDK (not served by any registry; not rebuilt): a location
// fix. A new BDLocation is empty (0, 0, no address).
package com.baidu.location;

import android.os.Parcel;
import android.os.Parcelable;

public class BDLocation implements Parcelable {
    private double latitude;
    private double longitude;
    private String addrStr;
    private String city;
    private float radius;

    public BDLocation() {
    }

    /** A fix at the configured place; the address only when asked for. */
    static BDLocation fromSetting(boolean withAddress) {
        BDLocation l = new BDLocation();
        l.latitude = StubLocationSetting.latitude();
        l.longitude = StubLocationSetting.longitude();
        // Accuracy is always 30 metres in this stub, whatever the place. The SDK reports each
        // fix's own radius.
        l.radius = 30f;
        if (withAddress) {
            l.addrStr = StubLocationSetting.address();
            l.city = StubLocationSetting.city();
        }
        return l;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getAddrStr() {
        return addrStr;
    }

    public String getCity() {
        return city;
    }

    /** Accuracy in metres. */
    public float getRadius() {
        return radius;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only these five fields go into the parcel, while the SDK's BDLocation carries many more.
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
        dest.writeString(addrStr);
        dest.writeString(city);
        dest.writeFloat(radius);
    }

    public static final Creator<BDLocation> CREATOR = new Creator<BDLocation>() {
        @Override
        public BDLocation createFromParcel(Parcel in) {
            BDLocation l = new BDLocation();
            l.latitude = in.readDouble();
            l.longitude = in.readDouble();
            l.addrStr = in.readString();
            l.city = in.readString();
            l.radius = in.readFloat();
            return l;
        }

        @Override
        public BDLocation[] newArray(int size) {
            return new BDLocation[size];
        }
    };
}
