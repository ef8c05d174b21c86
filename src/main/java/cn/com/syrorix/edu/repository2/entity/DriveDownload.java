/*
 * ObjectBox entity that records one download: its name and location fields, a byte count pair, and
 * a status with an optional error message. The status is stored in the database as a string
 * through StatusConverter. deleted is transient and volatile, so it is never persisted and a
 * change made on one thread is visible on another. markFailed sets the error status and the
 * message together, but nothing is saved until the entity is put again.
 */
package cn.com.syrorix.edu.repository2.entity;

import com.syrorix.commontools.Status;

import io.objectbox.annotation.Convert;
import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;
import io.objectbox.converter.PropertyConverter;

@Entity
public class DriveDownload {

    /**
     * A value of 0 marks a new record. DriveDownloadCursor.put writes the assigned id back here,
     * so later puts update the same row.
     */
    @Id
    public long _id;

    public String name;

    public String parentId;

    public String ext;

    public String businessKey;
    public String businessType;

    public String objectName;
    public String filePath;
    public String fileMD5;

    public long totalSize;
    public long currentSize;

    public String businessId;
    /**
     * Stored as a String column through StatusConverter instead of as the Status object.
     */
    @Convert(converter = StatusConverter.class, dbType = String.class)
    public Status status;
    public String errorMessage;
    public String startTime;

    /**
     * Transient, so ObjectBox does not store it, and it resets to false whenever the entity is
     * loaded from the database.
     */
    public transient volatile boolean deleted;

    public String getBusinessId() {
        return businessId;
    }

    public String getBusinessKey() {
        return businessKey;
    }

    public String getBusinessType() {
        return businessType;
    }

    public long getCurrentSize() {
        return currentSize;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public String getExt() {
        return ext;
    }

    public String getFileMD5() {
        return fileMD5;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getName() {
        return name;
    }

    public String getObjectName() {
        return objectName;
    }

    public String getParentId() {
        return parentId;
    }

    public String getStartTime() {
        return startTime;
    }

    public Status getStatus() {
        return status;
    }

    public long getTotalSize() {
        return totalSize;
    }

    public boolean isDeleted() {
        return deleted;
    }

    public void setBusinessId(String businessId) {
        this.businessId = businessId;
    }

    public void setBusinessKey(String businessKey) {
        this.businessKey = businessKey;
    }

    public void setBusinessType(String businessType) {
        this.businessType = businessType;
    }

    public void setCurrentSize(long currentSize) {
        this.currentSize = currentSize;
    }

    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    /**
     * Only changes the fields in memory. The entity must be put through its box for the change to
     * persist.
     */
    public void markFailed(String errorMessage) {
        setStatus(Status.ERROR);
        setErrorMessage(errorMessage);
    }

    public void setExt(String ext) {
        this.ext = ext;
    }

    public void setFileMD5(String fileMD5) {
        this.fileMD5 = fileMD5;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setObjectName(String objectName) {
        this.objectName = objectName;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    public void setTotalSize(long totalSize) {
        this.totalSize = totalSize;
    }

    /**
     * Converts Status to text with toString and back with Status.valueOf. The round trip works
     * only while toString returns the constant's name, and a null column reads back as null.
     */
    public static class StatusConverter implements PropertyConverter<Status, String> {

        @Override
        public String convertToDatabaseValue(Status s) {
            // DriveDownloadCursor calls this only for a non-null status.
            return s.toString();
        }

        @Override
        public Status convertToEntityProperty(String s) {
            return s != null ? Status.valueOf(s) : null;
        }
    }
}
