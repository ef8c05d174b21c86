/*
 * ObjectBox entity for one file upload sent in parts. It holds the file's name, location and hash
 * fields, an upload id, the next part number, the part size, a completion flag, byte counts, a
 * status with an error message, and a to-many list of DriveUploadPart rows. The constructor binds
 * partList to this entity through the PART_LIST relation. DriveUploadCursor.put stores the scalar
 * fields, sets __boxStore, and then writes any pending changes in the list. deleted is transient
 * and volatile, so it is never stored and is visible across threads.
 */
package cn.com.syrorix.edu.repository2.entity;

import com.syrorix.commontools.Status;

import io.objectbox.BoxStore;
import io.objectbox.annotation.Convert;
import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;
import io.objectbox.converter.PropertyConverter;
import io.objectbox.relation.ToMany;

import unnamed.DriveUploadProperties;

@Entity
public class DriveUpload {

    /** Set by the cursor so that the part list can be resolved. */
    public transient BoxStore __boxStore;

    /**
     * A value of 0 marks a new record. DriveUploadCursor.put writes the assigned id back here.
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

    public String uploadId;
    /**
     * Stored as an int column.
     */
    public int nextPartNumber;
    /**
     * An int, unlike the long totalSize and currentSize, so a single part is limited to
     * Integer.MAX_VALUE bytes.
     */
    public int partSize;
    /**
     * Stored as 1 or 0 in an integer column by DriveUploadCursor.
     */
    public boolean completeMultipartUpload;
    public long totalSize;
    public long currentSize;

    public String businessId;
    @Convert(converter = StatusConverter.class, dbType = String.class)
    public Status status;
    public String errorMessage;
    public String startTime;

    /**
     * Transient, so it is not stored and reads false after the entity is loaded.
     */
    public transient volatile boolean deleted;

    /**
     * Adds and removes on this list are written only when the owning DriveUpload is put, through
     * checkApplyToManyToDb in the cursor.
     */
    public ToMany<DriveUploadPart> partList;

    public DriveUpload() {
        // The list must exist before any put, because DriveUploadCursor.put passes getPartList()
        // on to the store.
        partList = new ToMany<>(this, DriveUploadProperties.PART_LIST);
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    /**
     * Only changes the fields in memory. A later put stores them.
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

    public void setNextPartNumber(int nextPartNumber) {
        this.nextPartNumber = nextPartNumber;
    }

    public void setObjectName(String objectName) {
        this.objectName = objectName;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public void setPartSize(int partSize) {
        this.partSize = partSize;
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

    public void setUploadId(String uploadId) {
        this.uploadId = uploadId;
    }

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

    public int getNextPartNumber() {
        return nextPartNumber;
    }

    public String getObjectName() {
        return objectName;
    }

    public String getParentId() {
        return parentId;
    }

    /**
     * Returns the live relation list, not a copy, so changes to it are saved on the next put of
     * this upload.
     */
    public ToMany<DriveUploadPart> getPartList() {
        return partList;
    }

    public int getPartSize() {
        return partSize;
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

    public String getUploadId() {
        return uploadId;
    }

    public boolean isCompleteMultipartUpload() {
        return completeMultipartUpload;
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

    public void setCompleteMultipartUpload(boolean completeMultipartUpload) {
        this.completeMultipartUpload = completeMultipartUpload;
    }

    public void setCurrentSize(long currentSize) {
        this.currentSize = currentSize;
    }

    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }


    /**
     * Stores Status as text from toString and reads it back with Status.valueOf. The cursor calls
     * convertToDatabaseValue only for a non-null status.
     */
    public static class StatusConverter implements PropertyConverter<Status, String> {

        @Override
        public String convertToDatabaseValue(Status s) {
            return s.toString();
        }

        @Override
        public Status convertToEntityProperty(String s) {
            return s != null ? Status.valueOf(s) : null;
        }
    }
}
