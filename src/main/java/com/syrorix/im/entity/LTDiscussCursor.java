/*
 * Saves LTDiscuss objects to ObjectBox and then applies pending member changes. put writes four
 * strings in a first collect call and the rest in a closing call. It then sets the assigned id on
 * the object and attaches the store. Only after that does it hand userEntities over, since member
 * links need the group's id.
 */
package com.syrorix.im.entity;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

import io.objectbox.internal.CursorFactory;

public final class LTDiscussCursor extends Cursor<LTDiscuss> {
    public static final LTDiscuss_.LTDiscussIdGetter idGetter = LTDiscuss_.__ID_GETTER;
    public static final int __ID_discussId = LTDiscuss_.discussId.id;
    public static final int __ID_name = LTDiscuss_.name.id;
    public static final int __ID_creator = LTDiscuss_.creator.id;
    public static final int __ID_time = LTDiscuss_.time.id;
    public static final int __ID_version = LTDiscuss_.version.id;
    public static final int __ID_afp = LTDiscuss_.afp.id;
    public static final int __ID_fp = LTDiscuss_.fp.id;
    public static final int __ID_np = LTDiscuss_.np.id;
    public static final int __ID_syncState = LTDiscuss_.syncState.id;

    public LTDiscussCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, LTDiscuss_.__INSTANCE, boxStore);
    }

    public static final class Factory implements CursorFactory<LTDiscuss> {
        @Override
        public Cursor<LTDiscuss> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new LTDiscussCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }

    public final void attachBoxStore(LTDiscuss entity) {
        entity.__boxStore = boxStoreForEntities;
    }

    @Override
    public final long getId(LTDiscuss entity) {
        return idGetter.getId(entity);
    }

    @Override
    public final long put(LTDiscuss entity) {
        String discussId = entity.discussId;
        int __id1 = discussId != null ? __ID_discussId : 0;
        String name = entity.name;
        int __id2 = name != null ? __ID_name : 0;
        String creator = entity.creator;
        int __id3 = creator != null ? __ID_creator : 0;
        String afp = entity.afp;
        int __id8 = afp != null ? __ID_afp : 0;

		// Flag 1 opens the put. A null string goes in with property id 0, so its slot stays empty.
		collect400000(cursor, 0, 1,
                __id1, discussId, __id2, name, __id3, creator, __id8, afp);
        String fp = entity.fp;
        int __id9 = fp != null ? __ID_fp : 0;
        String np = entity.np;
        int __id10 = np != null ? __ID_np : 0;

		// The closing call (flag 2) passes entity.id, where 0 asks for a new id. It fills two
		// strings, leaves the byte-array slot unused, and puts time, version and syncState in the
		// three long slots. The ten trailing zeros fill the int, float and double slots.
		long __assignedId = collect313311(cursor, entity.id, 2,
                __id9, fp, __id10, np, 0, null, 0, null,
                __ID_time, entity.time, __ID_version, entity.version, __ID_syncState, entity.syncState,
                0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
        entity.id = __assignedId;

        attachBoxStore(entity);
        // Must come after the id assignment and attachBoxStore, because the relation rows point at
        // this group's id.
        checkApplyToManyToDb(entity.userEntities, LTDiscussUser.class);
        return __assignedId;
    }
}
