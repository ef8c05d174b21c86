// Stands in for ObjectBox (objectbox-java 3.1.2) on machines without its native library (pom profile objectbox-stand-in).
package io.objectbox;

import java.io.Closeable;
import java.util.List;

import io.objectbox.relation.ToMany;

/**
 * Base of the generated cursors. The stand-in's Box stores entities itself, so the collect calls only
 * hand back the id they are given; a cursor still reads, lists and removes through its box.
 */
public abstract class Cursor<T> implements Closeable {
    protected static final int PUT_FLAG_FIRST = 1;
    protected static final int PUT_FLAG_COMPLETE = 1 << 1;

    protected final Transaction tx;
    protected final long cursor;
    protected final EntityInfo<T> entityInfo;
    protected final BoxStore boxStoreForEntities;
    protected final boolean readOnly;
    protected boolean closed;

    protected Cursor(Transaction tx, long cursor, EntityInfo<T> entityInfo, BoxStore boxStore) {
        this.tx = tx;
        this.cursor = cursor;
        this.entityInfo = entityInfo;
        this.boxStoreForEntities = boxStore;
        this.readOnly = tx == null || tx.isReadOnly();
    }

    protected abstract long getId(T entity);

    public abstract long put(T entity);

    public EntityInfo<T> getEntityInfo() {
        return entityInfo;
    }

    private Box<T> box() {
        return boxStoreForEntities.boxFor(entityInfo.getEntityClass());
    }

    public T get(long key) {
        return box().get(key);
    }

    public List<T> getAll() {
        return box().getAll();
    }

    public boolean deleteEntity(long key) {
        return box().remove(key);
    }

    public void deleteAll() {
        box().removeAll();
    }

    public synchronized void close() {
        // Closing only sets the flag, and the read and remove methods still go through the box
        // afterwards. ObjectBox frees its native cursor here.
        closed = true;
    }

    public boolean isClosed() {
        return closed;
    }

    public Transaction getTx() {
        return tx;
    }

    protected <TARGET> Cursor<TARGET> getRelationTargetCursor(Class<TARGET> targetClass) {
        return tx.createCursor(targetClass);
    }

    protected <TARGET> void checkApplyToManyToDb(List<TARGET> orderedList, Class<TARGET> targetClass) {
        if (orderedList instanceof ToMany) {
            ((ToMany<TARGET>) orderedList).applyChangesToDb();
        }
    }

    protected static long collect313311(long cursor, long keyOrId, int flags,
                                        int idStr1, String valueStr1, int idStr2, String valueStr2,
                                        int idStr3, String valueStr3, int idBA1, byte[] valueBA1,
                                        int idLong1, long valueLong1, int idLong2, long valueLong2,
                                        int idLong3, long valueLong3, int idInt1, int valueInt1,
                                        int idInt2, int valueInt2, int idInt3, int valueInt3,
                                        int idFloat1, float valueFloat1, int idDouble1, double valueDouble1) {
        // Each collect method stores nothing and just returns the id it is given. ObjectBox's
        // native collect calls write the listed properties to the database.
        return keyOrId;
    }

    protected static long collect400000(long cursor, long keyOrId, int flags,
                                        int idStr1, String valueStr1, int idStr2, String valueStr2,
                                        int idStr3, String valueStr3, int idStr4, String valueStr4) {
        return keyOrId;
    }

    protected static long collect004000(long cursor, long keyOrId, int flags,
                                        int idLong1, long valueLong1, int idLong2, long valueLong2,
                                        int idLong3, long valueLong3, int idLong4, long valueLong4) {
        return keyOrId;
    }
}
