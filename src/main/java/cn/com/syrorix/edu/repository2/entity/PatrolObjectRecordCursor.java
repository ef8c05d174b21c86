/*
 * Writes PatrolObjectRecord rows into ObjectBox. put first saves the linked PatrolRecord, then the
 * linked PatrolObject, whenever either ToOne holds an object that still needs saving. Each save
 * goes through its own short-lived target cursor, so both keys exist before they are stored. A
 * single collect call flagged 3 then writes desc, imagesUrlOrPath, both target keys and isOk. The
 * returned key goes back into id before the store is attached.
 */
package cn.com.syrorix.edu.repository2.entity;

import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.relation.ToOne;

import unnamed.PatrolObjectRecordEntityInfo;

/**
 * Cursor for DB entity PatrolObjectRecord.
 * 
 * @see Cursor
 */
public final class PatrolObjectRecordCursor extends Cursor<PatrolObjectRecord> {
    public static final PatrolObjectRecordEntityInfo.IdGetter entityProperty = PatrolObjectRecordEntityInfo.idGetter;
    public final static int isOkColumn = PatrolObjectRecordEntityInfo.isOkProperty.id;
    public final static int descColumn = PatrolObjectRecordEntityInfo.descProperty.id;
    public final static int imagesUrlOrPathColumn = PatrolObjectRecordEntityInfo.imagesUrlOrPathProperty.id;
    public final static int patrolRecordIdColumn = PatrolObjectRecordEntityInfo.patrolRecordIdProperty.id;
    public final static int patrolObjectIdColumn = PatrolObjectRecordEntityInfo.patrolObjectIdProperty.id;

    public static final class Factory implements CursorFactory<PatrolObjectRecord> {
        @Override
        public Cursor<PatrolObjectRecord> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new PatrolObjectRecordCursor(tx, cursor, boxStore);
        }
    }

    public PatrolObjectRecordCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, PatrolObjectRecordEntityInfo.instance, boxStore);
    }

    public final void attachBoxStore(PatrolObjectRecord entity) {
        entity.__boxStore = boxStoreForEntities;
    }

    /**
     * @see IdGetter#getId
     */
    @Override
    public final long getId(PatrolObjectRecord entity) {
        return entityProperty.getId(entity);
    }

    @Override
    public final long put(PatrolObjectRecord entity) {
        ToOne<PatrolRecord> patrolRecord = entity.patrolRecord;
        // The target cursor is closed in finally, so it is released even if the nested save
        // throws.
        if (patrolRecord != null && patrolRecord.internalRequiresPutTarget()) {
            Cursor<PatrolRecord> targetCursor = getRelationTargetCursor(PatrolRecord.class);
            try {
                patrolRecord.internalPutTarget(targetCursor);
            } finally {
                targetCursor.close();
            }
        }
        ToOne<PatrolObject> patrolObject = entity.patrolObject;
        // Uses the same pattern for the second relation, and it also runs before the row is
        // written, so getTargetId below sees the PatrolObject's key.
        if (patrolObject != null && patrolObject.internalRequiresPutTarget()) {
            Cursor<PatrolObject> targetCursor = getRelationTargetCursor(PatrolObject.class);
            try {
                patrolObject.internalPutTarget(targetCursor);
            } finally {
                targetCursor.close();
            }
        }

        String desc = entity.desc;
        int __old_desc = desc != null ? descColumn : 0;
        String imagesUrlOrPath = entity.imagesUrlOrPath;
        int __old_imagesUrlOrPath = imagesUrlOrPath != null ? imagesUrlOrPathColumn : 0;

        // Null strings are sent with column 0 and left out, and isOk is stored as 1 for true and 0
        // for false. With id 0 the store assigns a new key, which replaces id, so a second put
        // updates the same row.
        long PK = Cursor.collect313311(cursor, entity.id, 3,
               __old_desc, desc, __old_imagesUrlOrPath, imagesUrlOrPath, 0, null, 0, null,
                       patrolRecordIdColumn, entity.patrolRecord.getTargetId(),
                       patrolObjectIdColumn, entity.patrolObject.getTargetId(),
                       isOkColumn, entity.isOk ? 1 : 0, 0, 0, 0, 0, 0, 0, 0, 0.0F, 0, 0.0);
        entity.id = PK;

        // Attached after the key is set, so relations reached through the entity use this cursor's
        // store.
        attachBoxStore(entity);
        return PK;    }
}
