/*
 * Writes DiscussProfile entities into ObjectBox's native store in two calls. The first passes the
 * server id, name, class id and owner. The second passes the photo string, the type as its
 * constant name, both times and the mine flag, and it returns the stored id. Factory creates the
 * cursor for a transaction.
 */
package cn.com.syrorix.edu.repository2.entity;

import io.objectbox.internal.CursorFactory;

import cn.com.syrorix.edu.repository2.discuss.DiscussType;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

import unnamed.DiscussProfileInfo;

public final class DiscussProfileCursor extends Cursor<DiscussProfile> {
  public static final DiscussProfileInfo.IdGetter idGetter = DiscussProfileInfo.idGetter;

  public final static int __ID_discussId = DiscussProfileInfo.discussIdProperty.id;
  public final static int __ID_name = DiscussProfileInfo.nameProperty.id;
  public final static int __ID_classId = DiscussProfileInfo.classIdProperty.id;
  public final static int __ID_owner = DiscussProfileInfo.ownerProperty.id;
  public final static int __ID_modifiedTime = DiscussProfileInfo.modifiedTimeProperty.id;
  public final static int __ID_itemsModifiedTime = DiscussProfileInfo.itemsModifiedTimeProperty.id;
  public final static int __ID_mine = DiscussProfileInfo.mineProperty.id;
  public final static int __ID_memberPhotos = DiscussProfileInfo.memberPhotosProperty.id;
  public final static int __ID_discussType = DiscussProfileInfo.discussTypeProperty.id;

  /**
   * Turns discussType into its constant name; put calls it only when the type is not null.
   */
  public final DiscussType.Converter discussTypeConverter = new DiscussType.Converter();

  public DiscussProfileCursor(Transaction tx, long cursor, BoxStore boxStore) {
    super(tx, cursor, DiscussProfileInfo.INSTANCE, boxStore);
  }

  @Override
  public final long getId(DiscussProfile entity) {
    return idGetter.getId(entity);
  }

  @Override
  public final long put(DiscussProfile entity) {
    // A null string is sent with property id 0, so that field is stored as absent.
    String id = entity.getId();
    int __id1 = id != null ? __ID_discussId : 0;
    String name = entity.getName();
    int __id2 = name != null ? __ID_name : 0;
    String classId = entity.getClassId();
    int __id3 = classId != null ? __ID_classId : 0;
    String owner = entity.getOwner();
    int __id4 = owner != null ? __ID_owner : 0;

    // PUT_FLAG_FIRST starts the put; the 0 stands where the id goes, since only the closing call
    // takes entity._id.
    collect400000(this.cursor, 0, PUT_FLAG_FIRST,
        __id1, id, __id2, name, __id3, classId, __id4, owner);

    String memberPhotos = entity.getMemberPhotos();
    int __id5 = memberPhotos != null ? __ID_memberPhotos : 0;
    DiscussType discussType = entity.discussType;
    int __id9 = discussType != null ? __ID_discussType : 0;

    // mine goes in as 1 or 0, and the trailing zeros fill the unused numeric slots.
    long __id = collect313311(this.cursor, entity._id, PUT_FLAG_COMPLETE,
        __id5, memberPhotos, __id9, __id9 != 0 ? discussTypeConverter.convertToDatabaseValue(discussType) : null,
        0, null, 0, null,
        __ID_modifiedTime, entity.modifiedTime,
        __ID_itemsModifiedTime, entity.itemsModifiedTime,
        __ID_mine, entity.isMine() ? 1 : 0,
        0, 0, 0, 0, 0, 0, 0, 0, 0, 0);

    // Writing the id back lets a later save of the same object update this row instead of
    // inserting another.
    entity._id = __id;
    return __id;
  }

  public static final class Factory implements CursorFactory<DiscussProfile> {
    @Override
    public Cursor<DiscussProfile> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
      return new DiscussProfileCursor(tx, cursor, boxStore);
    }
  }
}
