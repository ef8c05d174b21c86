/*
 * Stores TrackingEvent objects in an ObjectBox store through a native cursor. put reads all eight
 * string getters and stages module, page, entry and exit time in a first call. It sends event,
 * event time, user and organization ids in a second call, then writes that call's returned id into
 * the entity. A null value travels with column id 0 in place of its column. The factory creates a
 * cursor for a given transaction.
 */
package cn.com.syrorix.edu.repository2.entity;

import io.objectbox.internal.CursorFactory;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

import unnamed.TrackingEventEntityInfo;

public final class TrackingEventCursor extends Cursor<TrackingEvent> {
  public final static TrackingEventEntityInfo.IdProperty entityInfo = TrackingEventEntityInfo.ID;

  /**
   * Column ids pair each value with its property in put; the first four go with the staging call,
   * the last four with the completing one.
   */
  public final static int moduleColumn = TrackingEventEntityInfo.MODULE.id;
  public final static int pageColumn = TrackingEventEntityInfo.PAGE.id;
  public final static int entryTimeColumn = TrackingEventEntityInfo.ENTRY_TIME.id;
  public final static int exitTimeColumn = TrackingEventEntityInfo.EXIT_TIME.id;
  public final static int eventColumn = TrackingEventEntityInfo.EVENT.id;

  public final static int eventTimeColumn = TrackingEventEntityInfo.EVENT_TIME.id;
  public final static int userIdColumn = TrackingEventEntityInfo.USER_ID.id;
  public final static int organizationIdColumn = TrackingEventEntityInfo.ORGANIZATION_ID.id;

  public TrackingEventCursor(Transaction tx, long cursor, BoxStore boxStore) {
    super(tx, cursor, TrackingEventEntityInfo.INSTANCE, boxStore);
  }

  @Override
  public final long getId(TrackingEvent object) {
    return entityInfo.getId(object);
  }

  @Override
  public final long put(TrackingEvent entity) {
    // The first call collects four properties; the second completes the put and returns the id
    int __keyModule = 0;
    String module = entity.getModule();
    // A null module keeps id 0, so no value is written for it; every field below follows the same
    // rule.
    if (module != null) {
      __keyModule = moduleColumn;
    }
    int __keyPage = 0;
    String page = entity.getPage();
    if (page != null) {
      __keyPage = pageColumn;
    }
    int __keyEntryTime = 0;
    String entryTime = entity.getEntryTime();
    if (entryTime != null) {
      __keyEntryTime = entryTimeColumn;
    }
    int __keyExitTime = 0;
    String exitTime = entity.getExitTime();
    if (exitTime != null) {
      __keyExitTime = exitTimeColumn;
    }
    // Object id 0 is passed because this call only stages; the entity's own id travels with the
    // completing call.
    collect400000(cursor, 0, PUT_FLAG_FIRST, __keyModule, module, __keyPage, page, __keyEntryTime, entryTime, __keyExitTime, exitTime);

    int __keyEvent = 0;
    String event = entity.getEvent();
    if (event != null) {
      __keyEvent = eventColumn;
    }
    int __keyEventTime = 0;
    String eventTime = entity.getEventTime();
    if (eventTime != null) {
      __keyEventTime = eventTimeColumn;
    }

    int __keyUserId = 0;
    String userId = entity.getUserId();
    if (userId != null) {
      __keyUserId = userIdColumn;
    }

    int __keyOrganizationId = 0;
    String organizationId = entity.getOrganizationId();
    if (organizationId != null) {
      __keyOrganizationId = organizationIdColumn;
    }


    // This call returns the stored id; for an entity whose _id is 0 that is the id the store
    // assigns.
    long __id = collect400000(cursor, entity._id, PUT_FLAG_COMPLETE, __keyEvent, event, __keyEventTime, eventTime,
            __keyUserId, userId,
            __keyOrganizationId, organizationId
          );

    entity._id = __id;

    return __id;
  }

  public static final class TrackingEventCursorFactory implements CursorFactory<TrackingEvent> {
    @Override
    public Cursor<TrackingEvent> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
      return new TrackingEventCursor(tx, cursorHandle, boxStoreForEntities);
    }
  }
}
