/*
 * Describes the UserProfile entity to ObjectBox: its class, names, entity id, cursor factory, how
 * to read an object's key, and one Property per stored field. Queries build their conditions from
 * these Property constants, as the friend list does with myFriendProperty. All members are static
 * constants created when the class loads, and the getters hand them out unchanged.
 */
package unnamed;

import cn.com.syrorix.edu.repository2.entity.UserProfile;
import cn.com.syrorix.edu.repository2.entity.UserProfileCursor;


import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;

/**
 * Properties of the ObjectBox entity "UserProfile" (ids as in TableSchemas).
 */
public final class UserProfileInfo implements EntityInfo<UserProfile> {
    public static final Class<UserProfile> entityClass = UserProfile.class;

    /**
     * Created once at class load and returned by getCursorFactory; idGetter is likewise returned
     * by getIdGetter.
     */
    public static final CursorFactory<UserProfile> cursorFactory = new UserProfileCursor.UserProfileCursorFactory();

    public static final UserProfileIdGetter idGetter = new UserProfileIdGetter();

    /** Declared before the properties, which receive it. */
    public static final UserProfileInfo INSTANCE = new UserProfileInfo();

    /**
     * The first number of each property runs from 0 to 13 in the same order as allProperties, so
     * the two must change together. The true marks _id as the id property.
     */
    public static final Property<UserProfile> _idProperty = new Property<>(INSTANCE, 0, 1, long.class, "_id", true, "_id");
    public static final Property<UserProfile> idProperty = new Property<>(INSTANCE, 1, 2, String.class, "id");
    public static final Property<UserProfile> nickNameProperty = new Property<>(INSTANCE, 2, 11, String.class, "nickName");
    public static final Property<UserProfile> realNameProperty = new Property<>(INSTANCE, 3, 12, String.class, "realName");
    public static final Property<UserProfile> sexProperty = new Property<>(INSTANCE, 4, 4, String.class, "sex");
    public static final Property<UserProfile> photoUrlProperty = new Property<>(INSTANCE, 5, 23, String.class, "photoUrl");
    public static final Property<UserProfile> phoneNoProperty = new Property<>(INSTANCE, 6, 14, String.class, "phoneNo");
    public static final Property<UserProfile> accountIdProperty = new Property<>(INSTANCE, 7, 16, String.class, "accountId");
    public static final Property<UserProfile> typeProperty = new Property<>(INSTANCE, 8, 21, String.class, "type");
    /**
     * This is the flag UserListRepository's query filters on to select friends.
     */
    public static final Property<UserProfile> myFriendProperty = new Property<>(INSTANCE, 9, 17, boolean.class, "myFriend");
    public static final Property<UserProfile> othersFriendProperty = new Property<>(INSTANCE, 10, 18, boolean.class, "othersFriend");
    public static final Property<UserProfile> accountDeletedProperty = new Property<>(INSTANCE, 11, 24, boolean.class, "accountDeleted");
    public static final Property<UserProfile> remarkProperty = new Property<>(INSTANCE, 12, 19, String.class, "remark");
    public static final Property<UserProfile> modifiedTimeProperty = new Property<>(INSTANCE, 13, 20, long.class, "modifiedTime");

    /**
     * The array order matches each property's first number. The raw array needs the unchecked
     * suppression because a generic array cannot be created directly.
     */
    @SuppressWarnings("unchecked")
    public static final Property<UserProfile>[] allProperties = new Property[]{_idProperty, idProperty, nickNameProperty, realNameProperty, sexProperty, photoUrlProperty, phoneNoProperty, accountIdProperty, typeProperty, myFriendProperty, othersFriendProperty, accountDeletedProperty, remarkProperty, modifiedTimeProperty};

    /**
     * The entity name and the stored name are the same string, UserProfile.
     */
    @Override
    public String getEntityName() {
        return "UserProfile";
    }

    @Override
    public String getDbName() {
        return "UserProfile";
    }

    @Override
    public Class<UserProfile> getEntityClass() {
        return entityClass;
    }

    @Override
    public int getEntityId() {
        return 2;
    }

    @Override
    public Property<UserProfile>[] getAllProperties() {
        return allProperties;
    }

    @Override
    public Property<UserProfile> getIdProperty() {
        // ObjectBox keys objects by the long _id, not by the String id the server sends.
        return _idProperty;
    }

    @Override
    public io.objectbox.internal.IdGetter<UserProfile> getIdGetter() {
        return idGetter;
    }

    @Override
    public CursorFactory<UserProfile> getCursorFactory() {
        return cursorFactory;
    }

    /**
     * Reads the long _id straight from the field.
     */
    public static final class UserProfileIdGetter implements io.objectbox.internal.IdGetter<UserProfile> {
        @Override
        public long getId(UserProfile object) {
            return object._id;
        }
    }
}
