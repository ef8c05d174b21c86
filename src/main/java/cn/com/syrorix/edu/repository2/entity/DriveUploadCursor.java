/*
 * ObjectBox cursor that writes DriveUpload entities and their part lists. put sends twelve string
 * properties in three collect400000 calls, the first flagged PUT_FLAG_FIRST. A final collect313311
 * call then carries the start time together with the long, int and boolean fields, is flagged
 * PUT_FLAG_COMPLETE, and returns the id. After that, put stores the id back in the entity,
 * attaches the box store, and saves pending changes to partList. A property id of 0 in any slot
 * means skip it, which is how null strings are left out.
 */
package cn.com.syrorix.edu.repository2.entity;

import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;

import com.syrorix.commontools.Status;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

import unnamed.DriveUploadProperties;

/**
 * Cursor for DB entity.
 */
public final class DriveUploadCursor extends Cursor<DriveUpload> {
    /**
     * Each cursor keeps its own converter for the status column.
     */
    public final DriveUpload.StatusConverter statusConverter = new DriveUpload.StatusConverter();

    public DriveUploadCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, DriveUploadProperties.ENTITY_INFO, boxStore);
    }

    /**
     * Attaches the box store so that the entity's relations can be resolved.
     */
    public final void attachBoxStore(DriveUpload entity) {
        // boxStoreForEntities comes from the Cursor base class. The entity's ToMany list needs it
        // to load and save parts.
        entity.__boxStore = boxStoreForEntities;
    }

    @Override
    public final long getId(DriveUpload entity) {
        // Reads _id through the generated ID property.
        return DriveUploadProperties.ID.getId(entity);
    }

    /**
     * Writes the entity's properties and its part list; an entity without an ID (0) gets one assigned.
     *
     * @return The entity ID (either assigned by this method or the one the entity already had).
     */
    @Override
    public final long put(DriveUpload entity) {
        String name = entity.getName();
        // Using 0 instead of the property id makes the native call skip a null string.
        int __id2 = name != null ? DriveUploadProperties.NAME.id : 0;
        String parentId = entity.getParentId();
        int __id3 = parentId != null ? DriveUploadProperties.PARENT_ID.id : 0;
        String ext = entity.getExt();
        int __id4 = ext != null ? DriveUploadProperties.EXT.id : 0;
        String businessKey = entity.getBusinessKey();
        int __id5 = businessKey != null ? DriveUploadProperties.BUSINESS_KEY.id : 0;

        // Opens the record. Intermediate calls pass id 0, and the real id is given only in the
        // final call.
        collect400000(cursor, 0, Cursor.PUT_FLAG_FIRST, __id2, name, __id3, parentId, __id4, ext, __id5, businessKey);

        String businessType = entity.getBusinessType();
        int __id6 = businessType != null ? DriveUploadProperties.BUSINESS_TYPE.id : 0;
        String objectName = entity.getObjectName();
        int __id7 = objectName != null ? DriveUploadProperties.OBJECT_NAME.id : 0;
        String filePath = entity.getFilePath();
        int __id8 = filePath != null ? DriveUploadProperties.FILE_PATH.id : 0;
        String fileMD5 = entity.getFileMD5();
        int __id9 = fileMD5 != null ? DriveUploadProperties.FILE_MD5.id : 0;

        collect400000(cursor, 0, 0, __id6, businessType, __id7, objectName, __id8, filePath, __id9,
                fileMD5);

        String uploadId = entity.getUploadId();
        int __id10 = uploadId != null ? DriveUploadProperties.UPLOAD_ID.id : 0;
        String businessId = entity.getBusinessId();
        int __id11 = businessId != null ? DriveUploadProperties.BUSINESS_ID.id : 0;
        Status status = entity.getStatus();
        // A null status gets id 0 and a null value, so the converter is called only with a real
        // Status.
        int __id12 = status != null ? DriveUploadProperties.STATUS.id : 0;
        String errorMessage = entity.getErrorMessage();
        int __id13 = errorMessage != null ? DriveUploadProperties.ERROR_MESSAGE.id : 0;

        collect400000(cursor, 0, 0,
                __id10, uploadId, __id11, businessId, __id12, __id12 != 0 ? statusConverter.convertToDatabaseValue(status) : null, __id13, errorMessage);

        String startTime = entity.getStartTime();
        int __id14 = startTime != null ? DriveUploadProperties.START_TIME.id : 0;

        // Finishes the record. The boolean goes in as 1 or 0 in an int slot, unused slots get id
        // 0, and the store returns a new id when entity._id is 0 or the existing one otherwise.
        long __id = collect313311(cursor, entity._id, Cursor.PUT_FLAG_COMPLETE,
                __id14, startTime, 0, null, 0, null, 0, null,
                DriveUploadProperties.TOTAL_SIZE.id, entity.getTotalSize(), DriveUploadProperties.CURRENT_SIZE.id, entity.getCurrentSize(), DriveUploadProperties.NEXT_PART_NUMBER.id, entity.getNextPartNumber(), DriveUploadProperties.PART_SIZE.id, entity.getPartSize(),
                DriveUploadProperties.COMPLETE_MULTIPART_UPLOAD.id, entity.isCompleteMultipartUpload() ? 1 : 0, 0, 0, 0, 0.0F, 0, 0.0);
        // The id must be in the entity before the part list is saved, because the relation links
        // part rows to this id.
        entity._id = __id;
        // Without the box store, the ToMany list could not save or resolve its parts.
        attachBoxStore(entity);

        // Writes the parts added to or removed from partList since the last put. An untouched list
        // writes nothing.
        checkApplyToManyToDb(entity.getPartList(), DriveUploadPart.class);
        return __id;
    }

    /**
     * ObjectBox calls this to make a DriveUploadCursor for each transaction.
     */
    public static final class Factory implements CursorFactory<DriveUpload> {
        @Override
        public Cursor<DriveUpload> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new DriveUploadCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }

    /**
     * Property ids cached from DriveUploadProperties. put reads the same ids directly from
     * DriveUploadProperties.
     */
    public static final DriveUploadProperties.IdProperty ID = DriveUploadProperties.ID;

    public static final int NAME = DriveUploadProperties.NAME.id;
    public static final int PARENT_ID = DriveUploadProperties.PARENT_ID.id;
    public static final int EXT = DriveUploadProperties.EXT.id;
    public static final int BUSINESS_KEY = DriveUploadProperties.BUSINESS_KEY.id;
    public static final int BUSINESS_TYPE = DriveUploadProperties.BUSINESS_TYPE.id;
    public static final int OBJECT_NAME = DriveUploadProperties.OBJECT_NAME.id;
    public static final int FILE_PATH = DriveUploadProperties.FILE_PATH.id;
    public static final int FILE_MD5 = DriveUploadProperties.FILE_MD5.id;
    public static final int UPLOAD_ID = DriveUploadProperties.UPLOAD_ID.id;
    public static final int NEXT_PART_NUMBER = DriveUploadProperties.NEXT_PART_NUMBER.id;
    public static final int PART_SIZE = DriveUploadProperties.PART_SIZE.id;
    public static final int COMPLETE_MULTIPART_UPLOAD = DriveUploadProperties.COMPLETE_MULTIPART_UPLOAD.id;
    public static final int TOTAL_SIZE = DriveUploadProperties.TOTAL_SIZE.id;
    public static final int CURRENT_SIZE = DriveUploadProperties.CURRENT_SIZE.id;

    public static final int BUSINESS_ID = DriveUploadProperties.BUSINESS_ID.id;
    public static final int STATUS = DriveUploadProperties.STATUS.id;
    public static final int ERROR_MESSAGE = DriveUploadProperties.ERROR_MESSAGE.id;
    public static final int START_TIME = DriveUploadProperties.START_TIME.id;

}
