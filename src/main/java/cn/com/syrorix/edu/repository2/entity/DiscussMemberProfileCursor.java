/*
 * Writes DiscussMemberProfile entities into ObjectBox's native store. put first stores any unsaved
 * targets of the userProfile and discussProfile relations so their ids exist, then sends the three
 * strings and the JSON of extra in one collect call. A closing call then sends the time and both
 * relation ids and returns the entity id. Factory is how ObjectBox creates this cursor for a
 * transaction.
 */
package cn.com.syrorix.edu.repository2.entity;

import io.objectbox.internal.CursorFactory;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.relation.ToOne;

import unnamed.DiscussMemberProfileInfo;
import unnamed.ExtraValue;

public final class DiscussMemberProfileCursor extends Cursor<DiscussMemberProfile> {
  public static final DiscussMemberProfileInfo.DiscussMemberIdGetter idGetter = DiscussMemberProfileInfo.__ID_GETTER;

  /**
   * Property ids from the entity's model info; put passes 0 in place of an id when the value is
   * null.
   */
  public final static int __ID_memberId = DiscussMemberProfileInfo.memberIdProperty.id;
  public final static int __ID_discussId = DiscussMemberProfileInfo.discussIdProperty.id;
  public final static int __ID_nickInDiscuss = DiscussMemberProfileInfo.nickProperty.id;
  public final static int __ID_modifiedTime = DiscussMemberProfileInfo.modifiedTimeProperty.id;
  public final static int __ID_userProfile = DiscussMemberProfileInfo.userProfileIdProperty.id;
  public final static int __ID_discussProfile = DiscussMemberProfileInfo.discussProfileIdProperty.id;
  public final static int __ID_extra = DiscussMemberProfileInfo.extraProperty.id;

  /**
   * Turns extra into a JSON string; each cursor has its own instance.
   */
  public final GsonDiscussEntityConverter extraConverter = new GsonDiscussEntityConverter();

  public DiscussMemberProfileCursor(Transaction tx, long cursor, BoxStore boxStore) {
    super(tx, cursor, DiscussMemberProfileInfo.__INSTANCE, boxStore);
  }

  /**
   * Gives the entity this cursor's store so its relations can resolve their targets later.
   */
  public final void attachStore(DiscussMemberProfile entity) {
    entity.__boxStore = boxStoreForEntities;
  }

  @Override
  public final long getId(DiscussMemberProfile entity) {
    return idGetter.getId(entity);
  }

  @SuppressWarnings("unchecked")
  @Override
  public final long put(DiscussMemberProfile entity) {
    // Targets are put first so getTargetId below returns their stored ids; a new target would
    // still have id 0.
    ToOne userProfile =  entity.userProfile;
    if (userProfile != null && userProfile.internalRequiresPutTarget()) {
      Cursor userProfileCursor = getRelationTargetCursor(UserProfile.class);
      try {
        userProfile.internalPutTarget(userProfileCursor);
      } finally {
        userProfileCursor.close();
      }
    }
    ToOne discussProfile =  entity.discussProfile;
    if (discussProfile != null && discussProfile.internalRequiresPutTarget()) {
      Cursor discussProfileCursor = getRelationTargetCursor(DiscussProfile.class);
      try {
        discussProfile.internalPutTarget(discussProfileCursor);
      } finally {
        discussProfileCursor.close();
      }
    }
    // A null string gets property id 0, so that field is stored as absent.
    String memberId = entity.getMemberId();
    int __id1 = memberId != null ? __ID_memberId : 0;
    String discussId = entity.discussId;
    int __id2 = discussId != null ? __ID_discussId : 0;
    String nickInDiscuss = entity.nickInDiscuss;
    int __id3 = nickInDiscuss != null ? __ID_nickInDiscuss : 0;
    ExtraValue extra = entity.extra;
    int __id7 = extra != null ? __ID_extra : 0;

    // PUT_FLAG_FIRST opens a put that spans two calls; the leading 0 stands where the id goes,
    // since only the closing call carries it. extra is converted to JSON only when it is not null.
    collect400000(this.cursor, 0, PUT_FLAG_FIRST, __id1, memberId, __id2, discussId, __id3, nickInDiscuss, __id7, __id7 != 0 ? extraConverter.convertToDatabaseValue(extra) : null);

    // PUT_FLAG_COMPLETE ends the put, and the returned id is written back to _id, so an entity
    // saved with _id 0 now holds its assigned id.
    long __id = entity._id = collect313311(this.cursor, entity._id, PUT_FLAG_COMPLETE,
                          0, null, 0, null, 0, null, 0, null,
                          __ID_modifiedTime, entity.modifiedTime,
                          __ID_userProfile, entity.userProfile.getTargetId(),
                          __ID_discussProfile, entity.discussProfile.getTargetId(),
                          0, 0, 0, 0, 0, 0, 0, 0, 0, 0);

    // Done after _id is set, so a newly inserted entity is attached as well.
    attachStore(entity);
    return __id;
  }

  public static final class Factory implements CursorFactory<DiscussMemberProfile> {
    @Override
    public Cursor<DiscussMemberProfile> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
      return new DiscussMemberProfileCursor(tx, cursor, boxStore);
    }
  }
}
