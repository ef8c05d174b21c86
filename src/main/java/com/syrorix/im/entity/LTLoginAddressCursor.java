/*
 * Writes LTLoginAddress objects to ObjectBox in a single collect call that both opens and
 * completes the put. It then stores the assigned id back on the object. The Factory builds one
 * such cursor for each transaction handle.
 */
package com.syrorix.im.entity;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

import io.objectbox.internal.CursorFactory;

public final class LTLoginAddressCursor extends Cursor<LTLoginAddress> {
    /**
     * Reads the id from an entity, so ObjectBox can tell a new object (id 0) from a stored one.
     */
    public static final LTLoginAddress_.LTLoginAddressIdGetter idGetter = LTLoginAddress_.__ID_GETTER;
    public static final int __ID_ip = LTLoginAddress_.ip.id;
    public static final int __ID_port = LTLoginAddress_.port.id;
    public static final int __ID_main = LTLoginAddress_.main.id;

    public LTLoginAddressCursor(Transaction tx, long cursor, BoxStore boxStore) {
        // LTLoginAddress_.__INSTANCE supplies the entity info that ObjectBox uses together with
        // these property ids.
        super(tx, cursor, LTLoginAddress_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(LTLoginAddress entity) {
        return idGetter.getId(entity);
    }

    @Override
    public final long put(LTLoginAddress entity) {
        String ip = entity.getIp();
        // A null ip goes in with property id 0, so that slot stays empty.
        int __id1 = ip != null ? __ID_ip : 0;

        // main is stored as 1 or 0 and port as a long. All other slots are 0 or null.
        long __assignedId = collect313311(cursor, entity.getId(), PUT_FLAG_FIRST | PUT_FLAG_COMPLETE,
                __id1, ip, 0, null, 0, null, 0, null,
                __ID_port, entity.getPort(),
                __ID_main, entity.isMain() ? 1 : 0,
                0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);

        // After this, getId returns the stored id, so putting the same object again updates its
        // row rather than inserting a new one.
        entity.setId(__assignedId);

        return __assignedId;
    }

    public static final class Factory implements CursorFactory<LTLoginAddress> {
        @Override
        public Cursor<LTLoginAddress> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new LTLoginAddressCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }
}
