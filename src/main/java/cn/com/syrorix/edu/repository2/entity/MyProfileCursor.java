/*
 * Writes MyProfile entities into ObjectBox's native store. put first stores any unsaved teacher or
 * guardian target so their ids are known, then sends the eight string fields in two calls of four.
 * A final call carries the two relation ids and returns the entity id. Factory creates the cursor
 * for a transaction.
 */
package cn.com.syrorix.edu.repository2.entity;

import io.objectbox.internal.CursorFactory;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.relation.ToOne;

import unnamed.MyProfileMeta;

public final class MyProfileCursor extends Cursor<MyProfile> {
  public static final MyProfileMeta.MyProfileIdGetter idGetter = MyProfileMeta.__ID_GETTER;

  public final static int __ID_userId = MyProfileMeta.userId.id;
  public final static int __ID_jwtToken = MyProfileMeta.jwtToken.id;
  public final static int __ID_oldToken = MyProfileMeta.oldToken.id;
  public final static int __ID_pmPassword = MyProfileMeta.pmPassword.id;
  public final static int __ID_accountPassword = MyProfileMeta.accountPassword.id;
  public final static int __ID_weChatOpenId = MyProfileMeta.weChatOpenId.id;
  public final static int __ID_permissions = MyProfileMeta.permissions.id;
  public final static int __ID_agreementVersion = MyProfileMeta.agreementVersion.id;
  public final static int __ID_teacherId = MyProfileMeta.teacherId.id;
  public final static int __ID_guardianId = MyProfileMeta.guardianId.id;

  public MyProfileCursor(Transaction tx, long cursor, BoxStore boxStore) {
    super(tx, cursor, MyProfileMeta.INSTANCE, boxStore);
  }

  public final void attachStore(MyProfile entity) {
    entity.__boxStore = boxStoreForEntities;
  }

  @Override
  public final long getId(MyProfile entity) {
    return idGetter.getId(entity);
  }

  @SuppressWarnings("unchecked")
  @Override
  public final long put(MyProfile entity) {
    // Targets go first so getTargetId below returns a stored id; a profile newly made by
    // updateFrom still has id 0 until this put.
    ToOne teacherId =  entity.getTeacherRelation();
    if (teacherId != null && teacherId.internalRequiresPutTarget()) {
      Cursor teacherIdCursor = getRelationTargetCursor(TeacherProfile.class);
      try {
        teacherId.internalPutTarget(teacherIdCursor);
      } finally {
        teacherIdCursor.close();
      }
    }
    ToOne guardianId =  entity.getGuardianRelation();
    if (guardianId != null && guardianId.internalRequiresPutTarget()) {
      Cursor guardianIdCursor = getRelationTargetCursor(GuardianProfile.class);
      try {
        guardianId.internalPutTarget(guardianIdCursor);
      } finally {
        guardianIdCursor.close();
      }
    }
    // A null string gets property id 0, so that field is stored as absent.
    String userId = entity.getUserId();
    int __id1 = userId != null ? __ID_userId : 0;
    String jwtToken = entity.getJwtToken();
    int __id2 = jwtToken != null ? __ID_jwtToken : 0;
    // The deprecated oldToken is still written, so a loaded value is kept on each save.
    String oldToken = entity.oldToken;
    int __id3 = oldToken != null ? __ID_oldToken : 0;
    String pmPassword = entity.getPmPassword();
    int __id4 = pmPassword != null ? __ID_pmPassword : 0;

    // PUT_FLAG_FIRST opens the put with the first four strings; the 0 stands where the id goes,
    // since only the last call carries it.
    collect400000(this.cursor, 0, PUT_FLAG_FIRST,
          __id1, userId, __id2, jwtToken, __id3, oldToken, __id4, pmPassword);

    String accountPassword = entity.getAccountPassword();
    int __id5 = accountPassword != null ? __ID_accountPassword : 0;
    String weChatOpenId = entity.getWeChatOpenId();
    int __id6 = weChatOpenId != null ? __ID_weChatOpenId : 0;
    String permissions = entity.getPermissions();
    int __id7 = permissions != null ? __ID_permissions : 0;
    String agreementVersion = entity.getAgreementVersion();
    int __id8 = agreementVersion != null ? __ID_agreementVersion : 0;

    // A middle call with no flags adds the other four strings to the same put.
    collect400000(this.cursor, 0, 0,
          __id5, accountPassword, __id6, weChatOpenId, __id7, permissions, __id8, agreementVersion);

    // PUT_FLAG_COMPLETE finishes the put with the teacher and guardian ids, each 0 when its
    // relation has no target, and the returned id is written to _id.
    long __id = entity._id = collect313311(this.cursor, entity._id, PUT_FLAG_COMPLETE,
                          0, null, 0, null, 0, null, 0, null,
                          __ID_teacherId, entity.getTeacherRelation().getTargetId(),
                          __ID_guardianId, entity.getGuardianRelation().getTargetId(),
                          0, 0,
                          0, 0, 0, 0, 0, 0, 0, 0, 0, 0);

    // Attaching the store lets this entity's relations resolve their targets after the put.
    attachStore(entity);
    return __id;
  }

  public static final class Factory implements CursorFactory<MyProfile> {
    @Override
    public Cursor<MyProfile> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
      return new MyProfileCursor(tx, cursor, boxStore);
    }
  }
}
