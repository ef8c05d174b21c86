/*
 * Writes TeacherProfile objects to ObjectBox with a single native collect call that carries both
 * string fields and returns the key. The nested factory lets the store create this cursor for a
 * transaction.
 */
package cn.com.syrorix.edu.repository2.entity;

import io.objectbox.internal.CursorFactory;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

import unnamed.TeacherProfileEntityInfo;

public final class TeacherProfileCursor extends Cursor<TeacherProfile> {
    public static final TeacherProfileEntityInfo.TeacherProfileIdGetter properties = TeacherProfileEntityInfo._idGetter;
    public static final int typeColumn = TeacherProfileEntityInfo.type.id;
    public static final int photoUrlColumn = TeacherProfileEntityInfo.photoUrl.id;

    public TeacherProfileCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, TeacherProfileEntityInfo._INSTANCE, boxStore);
    }

    @Override
    public final long getId(TeacherProfile entity) {
        return properties.getId(entity);
    }

    /**
     * Puts an object into its box.
     *
     * @return The ID of the object within its box.
     */
    @Override
    public final long put(TeacherProfile entity) {
        // A null value gets column 0 and is skipped, which leaves that property unset.
        String type = entity.getType();
        int typeCol = type != null ? typeColumn : 0;
        String photoUrl = entity.getPhotoUrl();
        int photoUrlCol = photoUrl != null ? photoUrlColumn : 0;
        // Flag 3 marks this one call as both the first and the final part of the put, so no
        // earlier calls are needed. Every slot besides the two strings carries column 0 and is
        // ignored.
        long id = collect313311(cursor, entity._id, 3,
                typeCol, type, photoUrlCol, photoUrl, 0, null, 0, null,
                0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
                0, 0, 0, 0.0F, 0, 0.0);
        // Written back so later puts update this row instead of adding another.
        entity._id = id;
        return id;
    }

    public static final class TeacherProfileCursorFactory implements CursorFactory<TeacherProfile> {
        @Override
        public Cursor<TeacherProfile> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new TeacherProfileCursor(tx, cursor, boxStore);
        }
    }
}
