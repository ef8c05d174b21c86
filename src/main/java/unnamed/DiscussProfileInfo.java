/*
 * Describes the DiscussProfile entity to ObjectBox: its ten properties, the cursor factory that
 * reads and writes rows, the id getter, and the entity's name and model id. Queries use the
 * property constants, and the _id key is read through IdGetter. Static fields are initialized top
 * to bottom, so INSTANCE must stay declared before the Property constants that pass it in, or they
 * would receive null.
 */
package unnamed;

import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.EntityInfo;

import cn.com.syrorix.edu.repository2.discuss.DiscussType;
import cn.com.syrorix.edu.repository2.entity.DiscussProfile;
import cn.com.syrorix.edu.repository2.entity.DiscussProfileCursor;

public final class DiscussProfileInfo implements EntityInfo<DiscussProfile> {

  public static final Class<DiscussProfile> entityClass = DiscussProfile.class;

  public static final CursorFactory<DiscussProfile> cursorFactory = new DiscussProfileCursor.Factory();

  public static final IdGetter idGetter = new IdGetter();

  public final static DiscussProfileInfo INSTANCE = new DiscussProfileInfo();

  /**
   * Ordinal 0 with property id 1. The true flag marks _id as the primary key.
   */
  public static final Property<DiscussProfile> idProperty = new Property<>(INSTANCE, 0, 1, long.class, "_id", true, "_id");

  /**
   * Stored under the name "id", which is a separate column from the "_id" key.
   */
  public final static Property<DiscussProfile> discussIdProperty = new Property<>(INSTANCE, 1, 2, String.class, "id");

  public final static Property<DiscussProfile> nameProperty = new Property<>(INSTANCE, 2, 3, String.class, "name");

  public final static Property<DiscussProfile> classIdProperty = new Property<>(INSTANCE, 3, 4, String.class, "classId");

  /**
   * Property ids here skip numbers (8, 12, 14, 16, 17, 15), while ordinals run 0 to 9. The ids
   * identify properties in the model, so they should not be renumbered to close the gaps.
   */
  public final static Property<DiscussProfile> ownerProperty = new Property<>(INSTANCE, 4, 8, String.class, "owner");

  public final static Property<DiscussProfile> modifiedTimeProperty = new Property<>(INSTANCE, 5, 12, long.class, "modifiedTime");

  public final static Property<DiscussProfile> itemsModifiedTimeProperty = new Property<>(INSTANCE, 6, 14, long.class, "itemsModifiedTime");

  public final static Property<DiscussProfile> mineProperty = new Property<>(INSTANCE, 7, 16, boolean.class, "mine");

  public final static Property<DiscussProfile> memberPhotosProperty = new Property<>(INSTANCE, 8, 17, String.class, "memberPhotos");

  /**
   * Stored as a String column and mapped to and from DiscussType through DiscussType.Converter.
   */
  public final static Property<DiscussProfile> discussTypeProperty = new Property<>(INSTANCE, 9, 15, String.class, "discussType", false, "discussType", DiscussType.Converter.class, DiscussType.class);

  /**
   * Array order must follow each property's ordinal, 0 to 9.
   */
  @SuppressWarnings("unchecked")
  public static final Property<DiscussProfile>[] allProperties = new Property[]{idProperty, discussIdProperty, nameProperty, classIdProperty, ownerProperty, modifiedTimeProperty, itemsModifiedTimeProperty, mineProperty, memberPhotosProperty, discussTypeProperty};

  @Override
  public Property<DiscussProfile>[] getAllProperties() {
    return allProperties;
  }

  @Override
  public String getEntityName() {
    return "DiscussProfile";
  }

  @Override
  public io.objectbox.internal.IdGetter<DiscussProfile> getIdGetter() {
    return idGetter;
  }

  @Override
  public String getDbName() {
    return "DiscussProfile";
  }

  @Override
  public CursorFactory<DiscussProfile> getCursorFactory() {
    return cursorFactory;
  }

  @Override
  public int getEntityId() {
    // Model id of this entity, distinct from the property ids above.
    return 3;
  }

  @Override
  public Class<DiscussProfile> getEntityClass() {
    return entityClass;
  }

  public static final class IdGetter implements io.objectbox.internal.IdGetter<DiscussProfile> {
    @Override
    public long getId(DiscussProfile object) {
      // Reads the _id field directly, so a null object throws NullPointerException.
      return object._id;
    }
  }

    @Override
    public Property<DiscussProfile> getIdProperty() {
        return idProperty;
    }
}
