/*
 * Writes PatrolRecord rows and their result list into ObjectBox. put saves an unsaved linked
 * Patrol first, then splits the row over two collect calls. The first, flagged 1, carries three
 * nullable strings plus id, taskId, patrolCacheId and isCache. The closing call, flagged 2,
 * carries time and the Patrol key along with _id, and returns the stored key. After the key is
 * written back, the store is attached and pending PatrolObjectRecord list changes are applied,
 * since those links need the parent key.
 */
package cn.com.syrorix.edu.repository2.entity;

import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.relation.ToOne;

import unnamed.PatrolRecordEntityInfo;

/**
 * Cursor for DB entity PatrolRecord.
 * 
 * @see Cursor
 */
public final class PatrolRecordCursor extends Cursor<PatrolRecord> {
    public static final PatrolRecordEntityInfo.IdGetter entityProperty = PatrolRecordEntityInfo.idGetter;
    /**
     * The entity's id field is an ordinary stored column; the store key lives in _id.
     */
    public final static int idColumn = PatrolRecordEntityInfo.idProperty.id;
    public final static int isCacheColumn = PatrolRecordEntityInfo.isCacheProperty.id;
    public final static int taskIdColumn = PatrolRecordEntityInfo.taskIdProperty.id;
    public final static int timeRangeColumn = PatrolRecordEntityInfo.timeRangeProperty.id;
    public final static int patrolCacheIdColumn = PatrolRecordEntityInfo.patrolCacheIdProperty.id;
    public final static int timeColumn = PatrolRecordEntityInfo.timeProperty.id;
    public final static int extraDescColumn = PatrolRecordEntityInfo.extraDescProperty.id;
    public final static int extraImagesUrlOrPathColumn = PatrolRecordEntityInfo.extraImagesUrlOrPathProperty.id;
    public final static int patrolIdColumn = PatrolRecordEntityInfo.patrolIdProperty.id;

    public static final class Factory implements CursorFactory<PatrolRecord> {
        @Override
        public Cursor<PatrolRecord> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new PatrolRecordCursor(tx, cursor, boxStore);
        }
    }

    public PatrolRecordCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, PatrolRecordEntityInfo.instance, boxStore);
    }

    public final void attachBoxStore(PatrolRecord entity) {
        entity.__boxStore = boxStoreForEntities;
    }

    /**
     * @see IdGetter#getId
     */
    @Override
    public final long getId(PatrolRecord entity) {
        return entityProperty.getId(entity);
    }

    @Override
    public final long put(PatrolRecord entity) {
        ToOne<Patrol> patrol = entity.patrol;
        // Runs before the row is written so that getTargetId below returns the Patrol's real key;
        // the target cursor is closed in finally even if that save throws.
        if (patrol != null && patrol.internalRequiresPutTarget()) {
            Cursor<Patrol> targetCursor = getRelationTargetCursor(Patrol.class);
            try {
                patrol.internalPutTarget(targetCursor);
            } finally {
                targetCursor.close();
            }
        }

        String timeRange = entity.timeRange;
        int __old_timeRange = timeRange != null ? timeRangeColumn : 0;
        String extraDesc = entity.extraDesc;
        int __old_extraDesc = extraDesc != null ? extraDescColumn : 0;
        String extraImagesUrlOrPath = entity.extraImagesUrlOrPath;
        int __old_extraImagesUrlOrPath = extraImagesUrlOrPath != null ? extraImagesUrlOrPathColumn : 0;

        // Key 0 and flag 1 start the row, and the returned value is ignored. Numbers are always
        // written, so for example id 42, taskId 0 and isCache true store 42, 0 and 1.
        Cursor.collect313311(cursor, 0, 1,
               __old_timeRange, timeRange, __old_extraDesc, extraDesc,
               __old_extraImagesUrlOrPath, extraImagesUrlOrPath,
                       0, null,
                       idColumn, entity.id,
                       taskIdColumn, entity.taskId,
                       patrolCacheIdColumn, entity.patrolCacheId,
                       isCacheColumn, entity.isCache ? 1 : 0,
                       0, 0, 0, 0, 0, 0.0F, 0, 0.0);

        // With _id 0 the store assigns a new key. For example, a fresh record gets a new key that
        // replaces _id, and saving it again updates that row.
        long PK = Cursor.collect313311(cursor, entity._id, 2,
                0, null, 0, null, 0, null, 0, null,
                       timeColumn, entity.time,
                       patrolIdColumn, entity.patrol.getTargetId(),
                       0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
        entity._id = PK;

        attachBoxStore(entity);
        checkApplyToManyToDb(entity.patrolObjectRecords, PatrolObjectRecord.class);
        return PK;    }
}
