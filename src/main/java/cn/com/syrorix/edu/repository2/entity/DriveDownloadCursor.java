/*
 * ObjectBox cursor that writes DriveDownload entities into the native store. put sends the string
 * properties in three collect400000 calls of up to four each. The first call is flagged
 * PUT_FLAG_FIRST to start the record, and a final collect004000 call with the two long sizes and
 * PUT_FLAG_COMPLETE finishes it and returns the id. A property id of 0 tells the store to skip
 * that slot, which is how null strings are left out. Factory creates one cursor per transaction,
 * and the static constants cache the property ids.
 */
package cn.com.syrorix.edu.repository2.entity;

import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;

import com.syrorix.commontools.Status;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

import unnamed.DriveDownloadProperties;

/**
 * Cursor for DB entity.
 */
public final class DriveDownloadCursor extends Cursor<DriveDownload> {
    /**
     * Each cursor keeps its own converter, which put uses for the status column.
     */
    public final DriveDownload.StatusConverter statusConverter = new DriveDownload.StatusConverter();

    public DriveDownloadCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, DriveDownloadProperties.ENTITY_INFO, boxStore);
    }

    @Override
    public final long getId(DriveDownload entity) {
        // Reads the entity's _id through the generated ID property.
        return DriveDownloadProperties.ID.getId(entity);
    }

    /**
     * Writes the entity's properties; an entity without an ID (0) gets one assigned.
     *
     * @return The entity ID (either assigned by this method or the one the entity already had).
     */
    @Override
    public final long put(DriveDownload entity) {
        String name = entity.getName();
        // Using 0 instead of the property id makes the native call skip a null value rather than
        // write it.
        int __id2 = name != null ? NAME : 0;
        String parentId = entity.getParentId();
        int __id3 = parentId != null ? PARENT_ID : 0;
        String ext = entity.getExt();
        int __id4 = ext != null ? EXT : 0;
        String businessKey = entity.getBusinessKey();
        int __id5 = businessKey != null ? BUSINESS_KEY : 0;

        // The first batch carries PUT_FLAG_FIRST and an id of 0. The real entity id is passed only
        // in the final call.
        collect400000(cursor, 0, Cursor.PUT_FLAG_FIRST, __id2, name, __id3, parentId, __id4, ext, __id5, businessKey);

        String businessType = entity.getBusinessType();
        int __id6 = businessType != null ? BUSINESS_TYPE : 0;
        String objectName = entity.getObjectName();
        int __id7 = objectName != null ? OBJECT_NAME : 0;
        String filePath = entity.getFilePath();
        int __id8 = filePath != null ? FILE_PATH : 0;
        String fileMD5 = entity.getFileMD5();
        int __id9 = fileMD5 != null ? FILE_MD5 : 0;

        collect400000(cursor, 0, 0,
                __id6, businessType, __id7, objectName, __id8, filePath, __id9, fileMD5);

        String businessId = entity.getBusinessId();
        int __id10 = businessId != null ? BUSINESS_ID : 0;
        Status status = entity.getStatus();
        // The status is converted only when it is non-null. Otherwise the slot gets id 0 and a
        // null value, so the converter never sees null.
        int __id11 = status != null ? STATUS : 0;
        String errorMessage = entity.getErrorMessage();
        int __id12 = errorMessage != null ? ERROR_MESSAGE : 0;
        String startTime = entity.getStartTime();
        int __id13 = startTime != null ? START_TIME : 0;

        collect400000(cursor, 0, 0,
                __id10, businessId, __id11, __id11 != 0 ? statusConverter.convertToDatabaseValue(status) : null, __id12, errorMessage,
                __id13, startTime);

        // Ends the record with the two long sizes. When entity._id is 0 the store assigns a new
        // id, otherwise it returns the existing one.
        long __id = Cursor.collect004000(cursor, entity._id, Cursor.PUT_FLAG_COMPLETE,
                TOTAL_SIZE, entity.getTotalSize(), CURRENT_SIZE, entity.getCurrentSize(), 0, 0, 0, 0);
        // Writing the id back means the next put of this object updates the same row instead of
        // inserting a new one.
        entity._id = __id;
        return __id;
    }

    /**
     * ObjectBox calls this to make a DriveDownloadCursor for each transaction.
     */
    public static final class Factory implements CursorFactory<DriveDownload> {
        @Override
        public Cursor<DriveDownload> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new DriveDownloadCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }

    /**
     * Property ids cached from DriveDownloadProperties and used to tag each value in put.
     */
    public static final DriveDownloadProperties.IdProperty ID = DriveDownloadProperties.ID;
    public static final int NAME = DriveDownloadProperties.NAME.id;
    public static final int PARENT_ID = DriveDownloadProperties.PARENT_ID.id;
    public static final int EXT = DriveDownloadProperties.EXT.id;
    public static final int BUSINESS_KEY = DriveDownloadProperties.BUSINESS_KEY.id;
    public static final int BUSINESS_TYPE = DriveDownloadProperties.BUSINESS_TYPE.id;
    public static final int OBJECT_NAME = DriveDownloadProperties.OBJECT_NAME.id;
    public static final int FILE_PATH = DriveDownloadProperties.FILE_PATH.id;
    public static final int FILE_MD5 = DriveDownloadProperties.FILE_MD5.id;
    public static final int TOTAL_SIZE = DriveDownloadProperties.TOTAL_SIZE.id;
    public static final int CURRENT_SIZE = DriveDownloadProperties.CURRENT_SIZE.id;
    public static final int BUSINESS_ID = DriveDownloadProperties.BUSINESS_ID.id;
    public static final int STATUS = DriveDownloadProperties.STATUS.id;
    public static final int ERROR_MESSAGE = DriveDownloadProperties.ERROR_MESSAGE.id;
    public static final int START_TIME = DriveDownloadProperties.START_TIME.id;
}
