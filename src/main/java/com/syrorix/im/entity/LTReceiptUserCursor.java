/*
 * Writes LTReceiptUser records into ObjectBox and creates these cursors through the nested
 * Factory. put first saves a message target that still needs storing. It then writes userId, imId,
 * uuid, the message target id and the read flag in one complete collect call. Finally it records
 * the id and store reference on the entity.
 */
package com.syrorix.im.entity;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.relation.ToOne;

import io.objectbox.internal.CursorFactory;

/**
 * Cursor for "LTReceiptUser".
 */
public final class LTReceiptUserCursor extends Cursor<LTReceiptUser> {


    public static final LTReceiptUser_.LTReceiptUserIdGetter ID_PROPERTY = LTReceiptUser_.__ID_GETTER;

    public LTReceiptUserCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, LTReceiptUser_.__INSTANCE, boxStore);
    }

    /**
     * Gives a stored entity the store reference its relation uses.
     */
    public final void attachBoxStore(LTReceiptUser object) {
        object.__boxStore = this.boxStoreForEntities;
    }

    @Override
    public final long getId(LTReceiptUser entity) {
        return ID_PROPERTY.getId(entity);
    }

    /**
     * to-one relation "message"'s target ID property
     */

    public static final int __MESSAGE_ID_COL = LTReceiptUser_.messageId.id;

    public static final int USER_ID_COL = LTReceiptUser_.userId.id;
    public static final int IM_ID_COL = LTReceiptUser_.imId.id;
    public static final int UUID_COL = LTReceiptUser_.uuid.id;
    public static final int READ_COL = LTReceiptUser_.read.id;

    @Override
    public final long put(LTReceiptUser entity) {
        ToOne<LTMessage> message = entity.message;
        // Saving the message first makes getTargetId below return its real id, and the temporary
        // cursor is closed even if that put fails.
        if (message != null && message.internalRequiresPutTarget()) {
            Cursor<LTMessage> targetCursor = getRelationTargetCursor(LTMessage.class);
            try {
                message.internalPutTarget(targetCursor);
            } finally {
                targetCursor.close();
            }
        }

        String userId = entity.getUserId();
        int __id = userId != null ? USER_ID_COL : 0;
        String imId = entity.getImId();
        int __id2 = imId != null ? IM_ID_COL : 0;
        String uuid = entity.getUuid();
        // Null strings get column id 0 and are left unwritten.
        int __id4 = uuid != null ? UUID_COL : 0;


        // Flag 3 makes this single call both the first and the final batch; read is written as 1
        // or 0.
        long id = collect313311(this.cursor, entity.getId(), 3, __id, userId, __id2, imId, __id4, uuid, 0, null,
                __MESSAGE_ID_COL, entity.message.getTargetId(), READ_COL, entity.isRead() ? 1L : 0L, 0, 0L, 0, 0, 0, 0, 0, 0,
                0, 0.0F, 0, 0.0);
        // Stores the returned id, which is newly assigned when the entity's id was 0.
        entity.setId(id);
        attachBoxStore(entity);
        return id;
    }

    public static final class Factory implements CursorFactory<LTReceiptUser> {
        @Override
        public Cursor<LTReceiptUser> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new LTReceiptUserCursor(tx, cursor, boxStore);
        }
    }
}
