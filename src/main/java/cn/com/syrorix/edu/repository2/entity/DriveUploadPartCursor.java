/*
 * ObjectBox cursor for DriveUploadPart. The entity has only one string and one int besides its id,
 * so put writes everything in a single collect313311 call flagged both PUT_FLAG_FIRST and
 * PUT_FLAG_COMPLETE. Factory creates one cursor per transaction, and the constants cache the
 * property ids.
 */
package cn.com.syrorix.edu.repository2.entity;

import io.objectbox.internal.CursorFactory;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

import unnamed.DriveUploadPartProperties;

/**
 * Cursor for DB entity.
 */
public final class DriveUploadPartCursor extends Cursor<DriveUploadPart> {

    public DriveUploadPartCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, DriveUploadPartProperties.ENTITY_INFO, boxStore);
    }

    @Override
    public final long getId(DriveUploadPart entity) {
        // Reads _id through the generated ID property.
        return DriveUploadPartProperties.ID.getId(entity);
    }

    /**
     * Writes the entity's properties in one call; an entity without an ID (0) gets one assigned.
     *
     * @return The entity ID (either assigned by this method or the one the entity already had).
     */
    @Override
    public final long put(DriveUploadPart entity) {
        String resultTag = entity.getResultTag();
        // A null tag gets property id 0, so the store skips it instead of writing a value.
        int __id2 = resultTag != null ? DriveUploadPartProperties.RESULT_TAG.id : 0;

        // The store returns a new id for an entity whose _id is 0, or the existing id otherwise.
        // Assigning it back to _id means later puts update the same row.
        return entity._id = collect313311(cursor, entity._id, Cursor.PUT_FLAG_FIRST | Cursor.PUT_FLAG_COMPLETE,
                __id2, resultTag, 0, null, 0, null, 0, null,
                DriveUploadPartProperties.PART_NUMBER.id, entity.getPartNumber(), 0, 0, 0, 0, 0, 0,
                0, 0, 0, 0, 0, 0.0F, 0, 0.0);
    }

    /**
     * ObjectBox calls this to make a DriveUploadPartCursor for each transaction.
     */
    public static final class Factory implements CursorFactory<DriveUploadPart> {
        @Override
        public Cursor<DriveUploadPart> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new DriveUploadPartCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }

    /**
     * Property ids cached from DriveUploadPartProperties.
     */
    public static final DriveUploadPartProperties.IdProperty ID = DriveUploadPartProperties.ID;

    public static final int RESULT_TAG = DriveUploadPartProperties.RESULT_TAG.id;
    public static final int PART_NUMBER = DriveUploadPartProperties.PART_NUMBER.id;
}
