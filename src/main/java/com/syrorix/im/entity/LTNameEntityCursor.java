/*
 * Writes LTNameEntity records into ObjectBox and creates these cursors through the nested Factory.
 * put sends uid, name and the type's code string in one collect313311 call, then stores the
 * returned id back in the entity.
 */
package com.syrorix.im.entity;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

import io.objectbox.internal.CursorFactory;

/**
 * Cursor for "LTNameEntity".
 */
public final class LTNameEntityCursor extends Cursor<LTNameEntity> {
    /**
     * Turns an EntityType into its code string for the type column.
     */
    public final LTNameEntity.LTNameTypeConverter TYPE_CONVERTER = new LTNameEntity.LTNameTypeConverter();


    public static final LTNameEntity_.LTNameEntityIdGetter ID_PROPERTY = LTNameEntity_.__ID_GETTER;

    public LTNameEntityCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, LTNameEntity_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(LTNameEntity entity) {
        return ID_PROPERTY.getId(entity);
    }

    public static final int UID_COL = LTNameEntity_.uid.id;
    public static final int NAME_COL = LTNameEntity_.name.id;
    public static final int TYPE_COL = LTNameEntity_.type.id;

    @Override
    public final long put(LTNameEntity entity) {
        String uid = entity.getUid();
        int __id = uid != null ? UID_COL : 0;
        String name = entity.getName();
        int __id2 = name != null ? NAME_COL : 0;
        LTNameEntity.EntityType type = entity.getType();
        String typeRaw;
        int __id3;
        // A null type is skipped with column id 0 instead of being converted.
        if (type != null) {
            __id3 = TYPE_COL;
            typeRaw = TYPE_CONVERTER.convertToDatabaseValue(type);
        } else {
            __id3 = 0;
            typeRaw = null;
        }

        // Flag 3 marks this call as both first and complete, so one call writes the whole object.
        // The unused long, int, float and double slots are passed as id 0.
        long id = collect313311(this.cursor, entity.getId(), 3, __id, uid, __id2, name, __id3, typeRaw, 0, null,
                0, 0L, 0, 0L, 0, 0L, 0, 0, 0, 0, 0, 0, 0, 0.0F, 0, 0.0);
        // Writes back the id, which the store assigns when the entity's id was 0.
        entity.setId(id);
        return id;
    }

    public static final class Factory implements CursorFactory<LTNameEntity> {
        @Override
        public Cursor<LTNameEntity> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new LTNameEntityCursor(tx, cursor, boxStore);
        }
    }
}
