/*
 * Stores SimpleCache objects in an ObjectBox store through a native cursor. put reads key and
 * value and marks each null one with column id 0. It sends both in a single call flagged as first
 * and complete, then stores the returned id back in the entity. The factory builds a cursor for a
 * given transaction.
 */
package cn.com.syrorix.edu.repository2.entity;

import io.objectbox.internal.CursorFactory;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

import unnamed.SimpleCacheEntityInfo;

public final class SimpleCacheCursor extends Cursor<SimpleCache> {
  public final static SimpleCacheEntityInfo.IdProperty entityInfo = SimpleCacheEntityInfo.ID;

  public final static int keyColumn = SimpleCacheEntityInfo.KEY.id;
  public final static int valueColumn = SimpleCacheEntityInfo.VALUE.id;

  public SimpleCacheCursor(Transaction tx, long cursor, BoxStore boxStore) {
    super(tx, cursor, SimpleCacheEntityInfo.INSTANCE, boxStore);
  }

  @Override
  public final long getId(SimpleCache object) {
    return entityInfo.getId(object);
  }

  @Override
  public final long put(SimpleCache entity) {
    int __keyKey = 0;
    String key = entity.getKey();
    if (key != null) {
      __keyKey = keyColumn;
    }
    int __keyValue = 0;
    String value = entity.getValue();
    if (value != null) {
      __keyValue = valueColumn;
    }
    // A single call is both the first and the completing one
    long __id = Cursor.collect313311(cursor, entity._id, PUT_FLAG_FIRST | PUT_FLAG_COMPLETE,
            __keyKey, key, __keyValue, value,
            0, null, 0, null, 0, 0, 0, 0, 0,
            0, 0, 0, 0, 0, 0, 0, 0, 0.0f,
            0, 0.0);
    // With the id written back, a repeat put of this object updates its row rather than adding
    // one.
    entity._id = __id;
    return __id;
  }

  public static final class SimpleCacheCursorFactory implements CursorFactory<SimpleCache> {
    @Override
    public Cursor<SimpleCache> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
      return new SimpleCacheCursor(tx, cursorHandle, boxStoreForEntities);
    }
  }
}
