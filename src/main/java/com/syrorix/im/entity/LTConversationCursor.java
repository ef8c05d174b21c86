/*
 * Writes LTConversation objects into ObjectBox in two native collect calls and hands the assigned
 * id back to the object. The static __ID_ fields hold property ids read from LTConversation_, and
 * the Factory builds one cursor for each transaction handle.
 */
package com.syrorix.im.entity;

import com.syrorix.im.chat.LTMExtra;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

import io.objectbox.internal.CursorFactory;

public final class LTConversationCursor extends Cursor<LTConversation> {
    public static final LTConversation_.LTConversationIdGetter idGetter = LTConversation_.__ID_GETTER;
    public static final int __ID_name = LTConversation_.name.id;
    public static final int __ID_uid = LTConversation_.uid.id;
    public static final int __ID_type = LTConversation_.type.id;
    public static final int __ID_top = LTConversation_.top.id;
    public static final int __ID_extra = LTConversation_.extra.id;

    public final LTMExtra.LTMExtraConverter extraConverter = new LTMExtra.LTMExtraConverter();

    public LTConversationCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, LTConversation_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(LTConversation entity) {
        return idGetter.getId(entity);
    }

    @Override
    public final long put(LTConversation entity) {
        String name = entity.getName();
        // A property id of 0 tells the collect call to skip that slot, so a null name, uid, type
        // or extra stays unset instead of being stored.
        int __id1 = name != null ? __ID_name : 0;
        String uid = entity.getUid();
        int __id2 = uid != null ? __ID_uid : 0;
        String type = entity.getType();
        int __id3 = type != null ? __ID_type : 0;
        LTMExtra extra = entity.getExtra();
        int __id9 = extra != null ? __ID_extra : 0;

        // The first call (flag 1) carries the four strings, with extra as the string that
        // extraConverter makes. The key is 0 here because the id counts only in the closing call.
        collect400000(cursor, 0, 1,
                __id1, name, __id2, uid, __id3, type, __id9, __id9 != 0 ? extraConverter.convertToDatabaseValue(extra) : null);
        // The closing call (flag 2) passes the entity id, where 0 makes ObjectBox assign a new
        // one. It stores top as 1 or 0 in a long slot and leaves the other three slots at zero.
        long __assignedId = collect004000(cursor, entity.getId(), 2,
                __ID_top, entity.isTop() ? 1 : 0, 0, 0, 0, 0, 0, 0);

        entity.setId(__assignedId);

        return __assignedId;
    }

    public static final class Factory implements CursorFactory<LTConversation> {
        @Override
        public Cursor<LTConversation> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new LTConversationCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }
}
