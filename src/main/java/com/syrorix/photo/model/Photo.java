/*
 * A picture, held as a media id and a path, that can be passed by Parcel or by Java serialization.
 * Equality and hashing use the path alone, so two photos with the same path but different ids
 * count as one in a HashSet or in List.contains.
 */
package com.syrorix.photo.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/** A picture on the device: its media id and file path. Two photos are equal when their paths are. */
public class Photo implements Serializable, Parcelable {
    private int id;
    private String path;

    public Photo() {
    }

    public Photo(int id, String path) {
        this.id = id;
        this.path = path;
    }

    public int getId() {
        return id;
    }

    public String getPath() {
        return path;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Photo)) {
            return false;
        }
        String other = ((Photo) o).path;
        // Two photos with null paths are equal, and hashCode gives 0 for both, so equals and
        // hashCode stay in step.
        return path == null ? other == null : path.equals(other);
    }

    @Override
    public int hashCode() {
        return path == null ? 0 : path.hashCode();
    }

    @Override
    public int describeContents() {
        // 0 means nothing in a photo is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the id, then the path. createFromParcel reads them in this same order, so the two
        // must change together.
        dest.writeInt(id);
        dest.writeString(path);
    }

    public static final Creator<Photo> CREATOR = new Creator<Photo>() {
        @Override
        public Photo createFromParcel(Parcel in) {
            return new Photo(in.readInt(), in.readString());
        }

        @Override
        public Photo[] newArray(int size) {
            return new Photo[size];
        }
    };
}
