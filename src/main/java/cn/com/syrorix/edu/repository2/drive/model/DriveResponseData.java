/*
 * Holds one drive item as received from the server, and it can be passed between components as a
 * Parcel or through Java serialization. writeToParcel and the Parcel constructor handle the same
 * sixteen strings and two longs in the same order. Equality and hash code depend only on id, and
 * toString returns the name.
 */
package cn.com.syrorix.edu.repository2.drive.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.Objects;

public class DriveResponseData implements Serializable, Parcelable {

    /**
     * Android uses this creator to rebuild instances from a Parcel through the Parcel constructor.
     */
    public static final Creator<DriveResponseData> CREATOR = new Creator<DriveResponseData>() {
        @Override
        public DriveResponseData createFromParcel(Parcel in) {
            return new DriveResponseData(in);
        }

        @Override
        public DriveResponseData[] newArray(int size) {
            return new DriveResponseData[size];
        }
    };

    public String id;
    public String md5;
    public String name;
    public String remark;
    public String size;
    public String createBy;
    public String createByName;
    public String createTime;
    public String modifyTime;
    public String type;
    public String ext;
    public String parentId;
    public String url;
    public String businessKey;
    public String businessType;
    public String rootId;
    public long capacity;
    public long total;

    /**
     * Only the exact type "f" counts as a file. Any other value, including null, returns false.
     */
    public boolean isFile() {
        return "f".equals(type);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order must match the reads in the Parcel constructor exactly. A field added here
        // must be added there at the same position, or every later field is read into the wrong
        // slot.
        dest.writeString(id);
        dest.writeString(md5);
        dest.writeString(name);
        dest.writeString(remark);
        dest.writeString(size);
        dest.writeString(createBy);
        dest.writeString(createByName);
        dest.writeString(createTime);
        dest.writeString(modifyTime);
        dest.writeString(type);
        dest.writeString(ext);
        dest.writeString(parentId);
        dest.writeString(url);
        dest.writeString(businessKey);
        dest.writeString(businessType);
        dest.writeString(rootId);
        dest.writeLong(capacity);
        dest.writeLong(total);
    }

    public DriveResponseData() {
    }

    /**
     * Reads back in the exact order that writeToParcel wrote.
     */
    public DriveResponseData(Parcel in) {
        id = in.readString();
        md5 = in.readString();
        name = in.readString();
        remark = in.readString();
        size = in.readString();
        createBy = in.readString();
        createByName = in.readString();
        createTime = in.readString();
        modifyTime = in.readString();
        type = in.readString();
        ext = in.readString();
        parentId = in.readString();
        url = in.readString();
        businessKey = in.readString();
        businessType = in.readString();
        rootId = in.readString();
        capacity = in.readLong();
        total = in.readLong();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || DriveResponseData.class != o.getClass()) {
            return false;
        }

        DriveResponseData data = (DriveResponseData) o;
        // Two items are equal when their ids match, whatever their other fields hold. This calls
        // id.equals, so the receiver's id must not be null.
        return id.equals(data.id);
    }

    @Override
    public int hashCode() {
        // Hashes only id, which keeps it consistent with equals.
        return Objects.hash(id);
    }

    @Override
    public String toString() {
        // Returns just the name, which may be null.
        return name;
    }
}
