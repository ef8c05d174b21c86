/*
 * Writes PatrolObject rows into ObjectBox in a single collect call flagged 3, carrying both
 * strings, lastUpdateTime, the parent Patrol's key and imgForce. Before that call, put saves the
 * related Patrol if the ToOne holds an object that still needs saving, so its key is known when
 * patrolIdColumn is filled in. The returned key goes back into id, and the store is attached for
 * later relation access.
 */
package cn.com.syrorix.edu.repository2.entity;

import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.relation.ToOne;

import unnamed.PatrolObjectEntityInfo;

/**
 * Cursor for DB entity PatrolObject.
 * 
 * @see Cursor
 */
public final class PatrolObjectCursor extends Cursor<PatrolObject> {
    public static final PatrolObjectEntityInfo.IdGetter entityProperty = PatrolObjectEntityInfo.idGetter;
    public final static int nameColumn = PatrolObjectEntityInfo.nameProperty.id;
    public final static int descColumn = PatrolObjectEntityInfo.descProperty.id;
    public final static int imgForceColumn = PatrolObjectEntityInfo.imgForceProperty.id;
    public final static int lastUpdateTimeColumn = PatrolObjectEntityInfo.lastUpdateTimeProperty.id;
    public final static int patrolIdColumn = PatrolObjectEntityInfo.patrolIdProperty.id;

    public static final class Factory implements CursorFactory<PatrolObject> {
        @Override
        public Cursor<PatrolObject> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new PatrolObjectCursor(tx, cursor, boxStore);
        }
    }

    public PatrolObjectCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, PatrolObjectEntityInfo.instance, boxStore);
    }

    public final void attachBoxStore(PatrolObject entity) {
        entity.__boxStore = boxStoreForEntities;
    }

    /**
     * @see IdGetter#getId
     */
    @Override
    public final long getId(PatrolObject entity) {
        return entityProperty.getId(entity);
    }

    @Override
    public final long put(PatrolObject entity) {
        ToOne<Patrol> patrol = entity.patrol;
        // The target cursor is opened only for this save and closed in finally, so it is released
        // even when saving the Patrol throws.
        if (patrol != null && patrol.internalRequiresPutTarget()) {
            Cursor<Patrol> targetCursor = getRelationTargetCursor(Patrol.class);
            try {
                patrol.internalPutTarget(targetCursor);
            } finally {
                targetCursor.close();
            }
        }

        String name = entity.name;
        int __old_name = name != null ? nameColumn : 0;
        String desc = entity.desc;
        int __old_desc = desc != null ? descColumn : 0;

        // Flag 3 combines the first (1) and complete (2) flags used in the other cursors, so one
        // call writes the whole row. imgForce is stored as 1 for true and 0 for false.
        long PK = Cursor.collect313311(cursor, entity.id, 3,
               __old_name, name, __old_desc, desc, 0, null, 0, null,
                lastUpdateTimeColumn, entity.lastUpdateTime,
                patrolIdColumn, entity.patrol.getTargetId(),
                       imgForceColumn, entity.imgForce ? 1 : 0, 0, 0, 0, 0, 0, 0, 0, 0.0F, 0, 0.0);
        entity.id = PK;

        attachBoxStore(entity);
        return PK;    }
}
