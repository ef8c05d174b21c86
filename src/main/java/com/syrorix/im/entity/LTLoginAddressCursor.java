package com.syrorix.im.entity;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

import unnamed.CursorFactory;
import unnamed.LTLoginAddressInfo;

/**
 * A single collect313311 call writes every property of LTLoginAddress, and its return value
 * becomes the entity id.
 */
public final class LTLoginAddressCursor extends Cursor<LTLoginAddress> {
    public static final LTLoginAddressInfo.IdGetter idGetter = LTLoginAddressInfo.__ID_GETTER;
    public static final int __ID_text = LTLoginAddressInfo.text.id;
    public static final int __ID_time = LTLoginAddressInfo.time.id;
    public static final int __ID_flag = LTLoginAddressInfo.flag.id;

    public LTLoginAddressCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, LTLoginAddressInfo.__INSTANCE, boxStore);
    }

    @Override
    public final long B(LTLoginAddress entity) {
        return idGetter.getId(entity);
    }

    @Override
    public final long W(LTLoginAddress entity) {
        String text = entity.getText();
        // A null text goes in with property id 0, so that slot stays empty.
        int __id1 = text != null ? __ID_text : 0;

        // flag is stored as 1 or 0 and time as a long. All other slots are 0 or null.
        long __assignedId = collect313311(b, entity.getId(), 3,
                __id1, text, 0, null, 0, null, 0, null,
                __ID_time, entity.getTime(),
                __ID_flag, entity.isFlag() ? 1 : 0,
                0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);

        // Writing the returned id back means the next write of this object reuses that id.
        entity.setId(__assignedId);

        return __assignedId;
    }

    public static final class LoginAddressCursorFactory implements CursorFactory<LTLoginAddress> {
        @Override
        public Cursor<LTLoginAddress> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new LTLoginAddressCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }
}
