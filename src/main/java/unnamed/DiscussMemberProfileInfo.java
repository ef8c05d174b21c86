/*
 * Describes the DiscussMemberProfile entity to ObjectBox: its id and name, its eight properties,
 * how to read an object's id, its cursor factory and two to-one relations. All of these are static
 * final objects built once when the class loads. The Property and RelationInfo fields take
 * __INSTANCE as an argument, so __INSTANCE has to be declared above them, as it is. The relation
 * fields link the userProfileId and discussProfileId properties to the userProfile and
 * discussProfile ToOne fields of each entity.
 */
package unnamed;

import io.objectbox.internal.CursorFactory;
import io.objectbox.Property;
import io.objectbox.internal.IdGetter;
import io.objectbox.EntityInfo;
import io.objectbox.relation.RelationInfo;
import io.objectbox.internal.ToOneGetter;

import cn.com.syrorix.edu.repository2.entity.DiscussMemberProfile;
import cn.com.syrorix.edu.repository2.entity.DiscussMemberProfileCursor;
import cn.com.syrorix.edu.repository2.entity.DiscussProfile;
import cn.com.syrorix.edu.repository2.entity.GsonDiscussEntityConverter;
import cn.com.syrorix.edu.repository2.entity.UserProfile;

public final class DiscussMemberProfileInfo implements EntityInfo<DiscussMemberProfile> {

    /**
     * Reads the public _id field directly; getIdGetter hands this shared instance to ObjectBox.
     */
    public static final class DiscussMemberIdGetter implements IdGetter<DiscussMemberProfile> {

        @Override
        public long getId(DiscussMemberProfile object) {
            return object._id;
        }
    }

    public static final Class<DiscussMemberProfile> entityClass = DiscussMemberProfile.class;

    @Override
    public Class<DiscussMemberProfile> getEntityClass() {
        return entityClass;
    }

    @Override
    public int getEntityId() {
        return 1;
    }

    @Override
    public String getEntityName() {
        return "DiscussMemberProfile";
    }

    @Override
    public String getDbName() {
        return "DiscussMemberProfile";
    }

    public final static DiscussMemberProfileInfo __INSTANCE = new DiscussMemberProfileInfo();

    /**
     * The first two numbers are the position in __ALL_PROPERTIES and the property id. These differ
     * for most properties, for example memberId sits at position 1 with id 8.
     */
    public final static Property<DiscussMemberProfile> idProperty = new Property<>(__INSTANCE, 0, 1, long.class, "_id", true, "_id");

    public final static Property<DiscussMemberProfile> memberIdProperty = new Property<>(__INSTANCE, 1, 8, String.class, "memberId");

    public final static Property<DiscussMemberProfile> discussIdProperty = new Property<>(__INSTANCE, 2, 2, String.class, "discussId");

    public final static Property<DiscussMemberProfile> nickProperty = new Property<>(__INSTANCE, 3, 3, String.class, "nickInDiscuss");

    /**
     * Stored as a String in the database; GsonDiscussEntityConverter converts it to and from
     * ExtraValue.
     */
    public final static Property<DiscussMemberProfile> extraProperty = new Property<>(__INSTANCE, 4, 9, String.class, "extra", false, "extra", GsonDiscussEntityConverter.class, ExtraValue.class);

    public final static Property<DiscussMemberProfile> modifiedTimeProperty = new Property<>(__INSTANCE, 5, 6, long.class, "modifiedTime");

    public final static Property<DiscussMemberProfile> userProfileIdProperty = new Property<>(__INSTANCE, 6, 5, long.class, "userProfileId", true);

    public final static Property<DiscussMemberProfile> discussProfileIdProperty = new Property<>(__INSTANCE, 7, 7, long.class, "discussProfileId", true);

    /**
     * Array order must match each property's first number, 0 through 7, since that number is its
     * index here.
     */
    @SuppressWarnings("unchecked")
    public final static Property<DiscussMemberProfile>[] __ALL_PROPERTIES = new Property[]{
            idProperty,
            memberIdProperty,
            discussIdProperty,
            nickProperty,
            extraProperty,
            modifiedTimeProperty,
            userProfileIdProperty,
            discussProfileIdProperty
    };

    @SuppressWarnings("unchecked")
    @Override
    public Property<DiscussMemberProfile>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    public final static DiscussMemberIdGetter __ID_GETTER = new DiscussMemberIdGetter();

    @Override
    public IdGetter<DiscussMemberProfile> getIdGetter() {
        return __ID_GETTER;
    }

    /**
     * One shared factory through which ObjectBox obtains DiscussMemberProfileCursor instances.
     */
    public final static CursorFactory<DiscussMemberProfile> __CURSOR_FACTORY = new DiscussMemberProfileCursor.Factory();

    @Override
    public CursorFactory<DiscussMemberProfile> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    /**
     * Ties userProfileIdProperty, which holds the target id, to the entity's userProfile ToOne.
     * UserProfileInfo.INSTANCE describes the target entity.
     */
    @SuppressWarnings("unchecked")
    public final static RelationInfo<DiscussMemberProfile, UserProfile> userProfileRelation = new RelationInfo<>(__INSTANCE, UserProfileInfo.INSTANCE, DiscussMemberProfileInfo.userProfileIdProperty, new ToOneGetter<DiscussMemberProfile>() {
        @Override
        public io.objectbox.relation.ToOne<UserProfile> getToOne(final DiscussMemberProfile entity) {
            return entity.userProfile;
        }
    });

    /**
     * Same pattern as above: discussProfileIdProperty holds the id behind the entity's
     * discussProfile ToOne.
     */
    public final static RelationInfo<DiscussMemberProfile, DiscussProfile> discussProfileRelation = new RelationInfo<>(__INSTANCE, DiscussProfileInfo.INSTANCE, DiscussMemberProfileInfo.discussProfileIdProperty, new ToOneGetter<DiscussMemberProfile>() {
        @Override
        public io.objectbox.relation.ToOne<DiscussProfile> getToOne(final DiscussMemberProfile entity) {
            return entity.discussProfile;
        }
    });


    @Override
    public Property<DiscussMemberProfile> getIdProperty() {
        return idProperty;
    }
}
