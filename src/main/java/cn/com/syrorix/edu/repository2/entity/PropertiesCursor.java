/*
 * Writes Properties rows into ObjectBox. put sends both nullable strings in one collect call
 * flagged 3, which starts and completes the row, and stores the returned key in _id. There is no
 * relation to save and no store to attach, and getId reads the key through the shared id getter.
 */
package cn.com.syrorix.edu.repository2.entity;

import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

import unnamed.PropertiesEntityInfo;

/**
 * Cursor for DB entity Properties.
 * 
 * @see Cursor
 */
public final class PropertiesCursor extends Cursor<Properties> {
    public static final PropertiesEntityInfo.IdGetter entityProperty = PropertiesEntityInfo.idGetter;
    public final static int robotPmIdColumn = PropertiesEntityInfo.robotPmIdProperty.id;
    public final static int robotUserIdColumn = PropertiesEntityInfo.robotUserIdProperty.id;

    public static final class Factory implements CursorFactory<Properties> {
        @Override
        public Cursor<Properties> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new PropertiesCursor(tx, cursor, boxStore);
        }
    }

    public PropertiesCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, PropertiesEntityInfo.instance, boxStore);
    }

    /**
     * @see IdGetter#getId
     */
    @Override
    public final long getId(Properties entity) {
        return entityProperty.getId(entity);
    }

    @Override
    public final long put(Properties entity) {
        String robotPmId = entity.robotPmId;
        int __old_robotPmId = robotPmId != null ? robotPmIdColumn : 0;
        String robotUserId = entity.robotUserId;
        int __old_robotUserId = robotUserId != null ? robotUserIdColumn : 0;

        // A null string sends column 0 and is left out. All numeric slots are 0 because the entity
        // has no number fields. With _id 0 the store assigns a new key, and later puts reuse it.
        long PK = Cursor.collect313311(cursor, entity._id, 3,
               __old_robotPmId, robotPmId, __old_robotUserId, robotUserId,
               0, null, 0, null,
                       0, 0,
                       0, 0,
                       0, 0,
                       0, 0, 0, 0, 0, 0, 0, 0.0F, 0, 0.0);
        entity._id = PK;

        return PK;    }
}
