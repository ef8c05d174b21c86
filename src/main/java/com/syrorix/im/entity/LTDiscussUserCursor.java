/*
 * Saves LTDiscussUser objects to ObjectBox. It first stores the linked LTDiscuss when the ToOne
 * asks for that, then writes the member's own fields in two collect calls. It sets the assigned id
 * on the object and attaches the cursor's store before returning the id. Because the target id is
 * read after the target put, a new group is linked by its freshly assigned id rather than by 0.
 */
package com.syrorix.im.entity;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.relation.ToOne;

import io.objectbox.internal.CursorFactory;

public final class LTDiscussUserCursor extends Cursor<LTDiscussUser> {
    public static final LTDiscussUser_.LTDiscussUserIdGetter idGetter = LTDiscussUser_.__ID_GETTER;
    public static final int __ID_uid = LTDiscussUser_.uid.id;
    public static final int __ID_name = LTDiscussUser_.name.id;
    public static final int __ID_nickName = LTDiscussUser_.nickName.id;
    public static final int __ID_afp = LTDiscussUser_.afp.id;
    public static final int __ID_fp = LTDiscussUser_.fp.id;
    public static final int __ID_np = LTDiscussUser_.np.id;
    public static final int __ID_whoAdd = LTDiscussUser_.whoAdd.id;
    public static final int __ID_johnTime = LTDiscussUser_.johnTime.id;
    public static final int __ID_discussEntityId = LTDiscussUser_.discussEntityId.id;

    public LTDiscussUserCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, LTDiscussUser_.__INSTANCE, boxStore);
    }

    public static final class Factory implements CursorFactory<LTDiscussUser> {
        @Override
        public Cursor<LTDiscussUser> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new LTDiscussUserCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }

    public final void attachBoxStore(LTDiscussUser entity) {
        entity.__boxStore = boxStoreForEntities;
    }

    @Override
    public final long getId(LTDiscussUser entity) {
        return idGetter.getId(entity);
    }

    @Override
    public final long put(LTDiscussUser entity) {
        ToOne<LTDiscuss> discussEntity = entity.discussEntity;
        // The target is handled before this record's own write, so the later discussEntity.getTargetId() is
        // read after that step.
        if (discussEntity != null && discussEntity.internalRequiresPutTarget()) {
            // Opens a separate cursor for LTDiscuss in the same transaction. The finally block
            // closes it, even when the target put throws.
            Cursor<LTDiscuss> targetCursor = getRelationTargetCursor(LTDiscuss.class);
            try {
				discussEntity.internalPutTarget(targetCursor);
            } finally {
                targetCursor.close();
            }
        }

        String uid = entity.uid;
        int __id1 = uid != null ? __ID_uid : 0;
        String name = entity.name;
        int __id2 = name != null ? __ID_name : 0;
        String nickName = entity.nickName;
        int __id3 = nickName != null ? __ID_nickName : 0;
        String afp = entity.afp;
        int __id6 = afp != null ? __ID_afp : 0;

		// Flag 1 opens the put with uid, name, nickName and afp. A null string goes in with
		// property id 0 and stays unset.
		collect400000(cursor, 0, 1,
                __id1, uid, __id2, name, __id3, nickName, __id6, afp);
        String fp = entity.fp;
        int __id7 = fp != null ? __ID_fp : 0;
        String np = entity.np;
        int __id8 = np != null ? __ID_np : 0;
        String whoAdd = entity.whoAdd;
        // whoAdd takes the third string slot of the closing call, and the byte-array slot after it
        // is unused.
        int __id9 = whoAdd != null ? __ID_whoAdd : 0;
        // discussEntity.getTargetId() fills the discussEntityId slot. johnTime fills the other long slot.
        long __assignedId = collect313311(cursor, entity.id, 2,
                __id7, fp, __id8, np, __id9, whoAdd, 0, null,
                __ID_johnTime, entity.johnTime, __ID_discussEntityId, entity.discussEntity.getTargetId(), 0, 0,
                0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
        // entity.id now holds the id from the closing call, so a later put of the same object
        // updates this row instead of adding a new one.
        entity.id = __assignedId;


        attachBoxStore(entity);
        return __assignedId;
    }
}
