/*
 * Writes News entities into an ObjectBox store. The factory builds one cursor per transaction, and
 * getId reads the key through the shared id getter. put spreads the entity's five strings over two
 * collect calls. The first call carries four strings under key 0 with flag 1, and its return value
 * is ignored. The second call adds detailUrl, passes the current _id with flag 2, and its returned
 * key is written back into the entity.
 */
package cn.com.syrorix.edu.repository2.entity;

import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

import unnamed.NewsEntityInfo;

/**
 * Cursor for DB entity News.
 * 
 * @see Cursor
 */
public final class NewsCursor extends Cursor<News> {
    public static final NewsEntityInfo.IdGetter entityProperty = NewsEntityInfo.idGetter;
    public final static int idColumn = NewsEntityInfo.idProperty.id;
    public final static int schoolIdColumn = NewsEntityInfo.schoolIdProperty.id;
    public final static int titleColumn = NewsEntityInfo.titleProperty.id;
    public final static int imgColumn = NewsEntityInfo.imgProperty.id;
    public final static int detailUrlColumn = NewsEntityInfo.detailUrlProperty.id;

    public static final class Factory implements CursorFactory<News> {
        @Override
        public Cursor<News> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new NewsCursor(tx, cursor, boxStore);
        }
    }

    public NewsCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, NewsEntityInfo.instance, boxStore);
    }

    /**
     * @see IdGetter#getId
     */
    @Override
    public final long getId(News entity) {
        return entityProperty.getId(entity);
    }

    @Override
    public final long put(News entity) {
        String id = entity.id;
        // Column id 0 marks an empty slot, so a null field is left out of the write rather than
        // stored; for example, a null img sends 0 with null.
        int __old_id = id != null ? idColumn : 0;
        String schoolId = entity.schoolId;
        int __old_schoolId = schoolId != null ? schoolIdColumn : 0;
        String title = entity.title;
        int __old_title = title != null ? titleColumn : 0;
        String img = entity.img;
        int __old_img = img != null ? imgColumn : 0;

        Cursor.collect400000(cursor, 0, 1,
               __old_id, id,
               __old_schoolId, schoolId,
               __old_title, title,
               __old_img, img);

        String detailUrl = entity.detailUrl;
        int __old_detailUrl = detailUrl != null ? detailUrlColumn : 0;
        // An _id of 0 asks the store for a new key. Either way the returned key replaces _id, so a
        // later put of the same object updates the same row.
        long PK = Cursor.collect313311(cursor, entity._id, 2,
               __old_detailUrl, detailUrl, 0, null, 0, null, 0, null, 0, 0, 0,
               0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
        entity._id = PK;
        return PK;
    }
}
