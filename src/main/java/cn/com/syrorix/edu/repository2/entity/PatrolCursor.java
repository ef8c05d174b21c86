/*
 * Writes Patrol entities and their PatrolObject list into ObjectBox. put sends four nullable
 * strings in a first call flagged 1, then areaId with the current id in a closing call flagged 2.
 * It writes the returned key back into id, attaches the store to the entity, and only then applies
 * pending changes to the ToMany list. The order matters because the list's links point at the
 * parent key, which a new Patrol does not have until the closing call returns.
 */
package cn.com.syrorix.edu.repository2.entity;

import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

import unnamed.PatrolEntityInfo;

/**
 * Cursor for DB entity Patrol.
 * 
 * @see Cursor
 */
public final class PatrolCursor extends Cursor<Patrol> {
    public static final PatrolEntityInfo.PatrolIdGetter entityProperty = PatrolEntityInfo.idGetter;
    public final static int nameColumn = PatrolEntityInfo.name.id;
    public final static int addressColumn = PatrolEntityInfo.address.id;
    public final static int areaIdColumn = PatrolEntityInfo.areaId.id;
    public final static int areaNameColumn = PatrolEntityInfo.areaName.id;
    public final static int qrCodeIdColumn = PatrolEntityInfo.qrCodeId.id;

    public static final class Factory implements CursorFactory<Patrol> {
        @Override
        public Cursor<Patrol> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new PatrolCursor(tx, cursor, boxStore);
        }
    }

    public PatrolCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, PatrolEntityInfo.instance, boxStore);
    }

    /**
     * Gives the entity the store that its relation fields use to load and save related objects.
     */
    public final void attachBoxStore(Patrol entity) {
        entity.__boxStore = boxStoreForEntities;
    }

    /**
     * @see IdGetter#getId
     */
    @Override
    public final long getId(Patrol entity) {
        return entityProperty.getId(entity);
    }

    @Override
    public final long put(Patrol entity) {
        String name = entity.name;
        int __old_name = name != null ? nameColumn : 0;
        String address = entity.address;
        int __old_address = address != null ? addressColumn : 0;
        String areaName = entity.areaName;
        int __old_areaName = areaName != null ? areaNameColumn : 0;
        String qrCodeId = entity.qrCodeId;
        int __old_qrCodeId = qrCodeId != null ? qrCodeIdColumn : 0;

        Cursor.collect400000(cursor, 0, 1,
               __old_name, name,
               __old_address, address,
               __old_areaName, areaName,
               __old_qrCodeId, qrCodeId);

        // areaId is written every time, even when it is 0. An id of 0 asks the store to assign a
        // new key.
        long PK = Cursor.collect004000(cursor, entity.id, 2,
                areaIdColumn, entity.areaId,
                0, 0, 0, 0, 0, 0);
        entity.id = PK;

        attachBoxStore(entity);
        checkApplyToManyToDb(entity.patrolObjects, PatrolObject.class);
        return PK;    }
}
