/*
 * Writes GuardianProfile entities into ObjectBox's native store. Both string fields fit one
 * collect call, so put starts and completes in a single step and writes the assigned id back to
 * _id.
 */
package cn.com.syrorix.edu.repository2.entity;

import io.objectbox.internal.CursorFactory;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

import unnamed.GuardianProfileInfo;

public final class GuardianProfileCursor extends Cursor<GuardianProfile> {
  public static final GuardianProfileInfo.GuardianProfileIdGetter idGetter = GuardianProfileInfo.idGetter;

  public final static int __ID_visitorId = GuardianProfileInfo.visitorId.id;
  public final static int __ID_photoUrl = GuardianProfileInfo.photoUrl.id;

  public GuardianProfileCursor(Transaction tx, long cursor, BoxStore boxStore) {
    super(tx, cursor, GuardianProfileInfo.instance, boxStore);
  }

  @Override
  public final long getId(GuardianProfile entity) {
    return idGetter.getId(entity);
  }

  @Override
  public final long put(GuardianProfile entity) {
    // A null string goes in with property id 0, so that field is stored as absent.
    String visitorId = entity.getVisitorId();
    int __id1 = visitorId != null ? __ID_visitorId : 0;
    String photoUrl = entity.getPhotoUrl();
    int __id2 = photoUrl != null ? __ID_photoUrl : 0;

    // Only the two string slots are used; every numeric slot is 0, as the entity has no numeric
    // field besides its id.
    long __id = collect313311(this.cursor, entity._id, PUT_FLAG_FIRST | PUT_FLAG_COMPLETE,
        __id1, visitorId, __id2, photoUrl,
        0, null, 0, null,
        0, 0, 0, 0, 0, 0,
        0, 0, 0, 0, 0, 0, 0, 0, 0, 0);

    entity._id = __id;
    return __id;
  }

  public static final class Factory implements CursorFactory<GuardianProfile> {
    @Override
    public Cursor<GuardianProfile> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
      return new GuardianProfileCursor(tx, cursor, boxStore);
    }
  }
}
