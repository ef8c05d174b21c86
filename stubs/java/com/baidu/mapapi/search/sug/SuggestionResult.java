// Plain stand-in for the Baidu search SDK (not served by any registry; not rebuilt): places
// matching a keyword.
package com.baidu.mapapi.search.sug;

import android.os.Parcel;
import android.os.Parcelable;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.List;

/**
 * Holds keyword suggestions. Each SuggestionInfo parcels only its key, city, district and point,
 * with the point behind a 1/0 flag so that a null point reads back as null.
 */
public class SuggestionResult extends SearchResult {
    List<SuggestionInfo> suggestions;

    public List<SuggestionInfo> getAllSuggestions() {
        return suggestions;
    }

    public static class SuggestionInfo implements Parcelable {
        public String key;
        public String city;
        public String district;
        public LatLng pt;

        public SuggestionInfo() {
        }

        public String getKey() {
            return key;
        }

        public String getCity() {
            return city;
        }

        public String getDistrict() {
            return district;
        }

        public LatLng getPt() {
            return pt;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(key);
            dest.writeString(city);
            dest.writeString(district);
            dest.writeInt(pt != null ? 1 : 0);
            if (pt != null) {
                dest.writeDouble(pt.latitude);
                dest.writeDouble(pt.longitude);
            }
        }

        public static final Creator<SuggestionInfo> CREATOR = new Creator<SuggestionInfo>() {
            @Override
            public SuggestionInfo createFromParcel(Parcel in) {
                SuggestionInfo info = new SuggestionInfo();
                info.key = in.readString();
                info.city = in.readString();
                info.district = in.readString();
                if (in.readInt() == 1) {
                    info.pt = new LatLng(in.readDouble(), in.readDouble());
                }
                return info;
            }

            @Override
            public SuggestionInfo[] newArray(int size) {
                return new SuggestionInfo[size];
            }
        };
    }
}
