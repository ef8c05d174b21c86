/*
 * Writes FriendRequest entities into ObjectBox's native store. Every field fits one collect call,
 * so put starts and completes in a single step and writes the assigned id back to _id. Factory
 * creates the cursor for a transaction.
 */
package cn.com.syrorix.edu.repository2.entity;

import io.objectbox.internal.CursorFactory;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

import unnamed.FriendRequestInfo;

public final class FriendRequestCursor extends Cursor<FriendRequest> {
  public static final FriendRequestInfo.FriendRequestIdGetter idGetter = FriendRequestInfo.idGetter;

  public final static int __ID_userId = FriendRequestInfo.userIdProperty.id;
  public final static int __ID_message = FriendRequestInfo.messageProperty.id;
  public final static int __ID_type = FriendRequestInfo.typeProperty.id;
  public final static int __ID_iSent = FriendRequestInfo.iSentProperty.id;
  public final static int __ID_time = FriendRequestInfo.timeProperty.id;
  public final static int __ID_hasRead = FriendRequestInfo.hasReadProperty.id;

  public FriendRequestCursor(Transaction tx, long cursor, BoxStore boxStore) {
    super(tx, cursor, FriendRequestInfo.instance, boxStore);
  }

  @Override
  public final long getId(FriendRequest entity) {
    return idGetter.getId(entity);
  }

  @Override
  public final long put(FriendRequest entity) {
    // A null userId or message is passed with property id 0, so that field is stored as absent.
    String userId = entity.userId;
    int __id1 = userId != null ? __ID_userId : 0;
    String message = entity.message;
    int __id2 = message != null ? __ID_message : 0;

    // Both flags together make this one call a full put; booleans go in as 1 or 0, and the
    // trailing zeros fill the unused slots.
    long __id = collect313311(this.cursor, entity._id, PUT_FLAG_FIRST | PUT_FLAG_COMPLETE,
        __id1, userId, __id2, message,
        0, null, 0, null,
        __ID_time, entity.time,
        __ID_type, entity.type,
        __ID_iSent, entity.iSent ? 1 : 0,
        __ID_hasRead, entity.hasRead ? 1 : 0, 0, 0, 0, 0, 0, 0, 0, 0);

    // Storing the id back means the next put of this object updates the same row.
    entity._id = __id;
    return __id;
  }

  public static final class Factory implements CursorFactory<FriendRequest> {
    @Override
    public Cursor<FriendRequest> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
      return new FriendRequestCursor(tx, cursor, boxStore);
    }
  }
}
