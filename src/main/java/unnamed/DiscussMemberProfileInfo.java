package unnamed;

import cn.com.syrorix.edu.repository2.entity.DiscussMemberProfile;
import cn.com.syrorix.edu.repository2.entity.DiscussMemberProfileCursor;
import cn.com.syrorix.edu.repository2.entity.DiscussProfile;
import cn.com.syrorix.edu.repository2.entity.GsonDiscussEntityConverter;
import cn.com.syrorix.edu.repository2.entity.UserProfile;

/**
 * Static model of DiscussMemberProfile: entity id and names, properties, id getter, cursor factory
 * and to-one relations.
 */
public final class DiscussMemberProfileInfo implements EntityMeta<DiscussMemberProfile> {

    public static final class DiscussMemberIdGetter implements EntityIdGetter<DiscussMemberProfile> {

        @Override
        public long getId(DiscussMemberProfile object) {
            // The entity's long id is its _id field.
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

    /**
     * Static fields initialize in textual order; this must stay above the properties and
     * relations, or they would receive null.
     */
    public final static DiscussMemberProfileInfo __INSTANCE = new DiscussMemberProfileInfo();

    /**
     * The first number is the property's position in __ALL_PROPERTIES; keep the two in step when
     * adding properties.
     */
    public final static EntityProperty<DiscussMemberProfile> idProperty = new EntityProperty<>(__INSTANCE, 0, 1, long.class, "_id", true, "_id");

    public final static EntityProperty<DiscussMemberProfile> memberIdProperty = new EntityProperty<>(__INSTANCE, 1, 8, String.class, "memberId");

    public final static EntityProperty<DiscussMemberProfile> discussIdProperty = new EntityProperty<>(__INSTANCE, 2, 2, String.class, "discussId");

    public final static EntityProperty<DiscussMemberProfile> nickProperty = new EntityProperty<>(__INSTANCE, 3, 3, String.class, "nickInDiscuss");

    /**
     * Held as a String column; GsonDiscussEntityConverter maps it to an ExtraValue.
     */
    public final static EntityProperty<DiscussMemberProfile> extraProperty = new EntityProperty<>(__INSTANCE, 4, 9, String.class, "extra", false, "extra", GsonDiscussEntityConverter.class, ExtraValue.class);

    public final static EntityProperty<DiscussMemberProfile> modifiedTimeProperty = new EntityProperty<>(__INSTANCE, 5, 6, long.class, "modifiedTime");

    public final static EntityProperty<DiscussMemberProfile> userProfileIdProperty = new EntityProperty<>(__INSTANCE, 6, 5, long.class, "userProfileId", true);

    public final static EntityProperty<DiscussMemberProfile> discussProfileIdProperty = new EntityProperty<>(__INSTANCE, 7, 7, long.class, "discussProfileId", true);

    /**
     * Order must match each property's first number, 0 to 7.
     */
    @SuppressWarnings("unchecked")
    public final static EntityProperty<DiscussMemberProfile>[] __ALL_PROPERTIES = new EntityProperty[]{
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
    public EntityProperty<DiscussMemberProfile>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    public final static EntityIdGetter<DiscussMemberProfile> __ID_GETTER = new DiscussMemberIdGetter();

    @Override
    public EntityIdGetter<DiscussMemberProfile> getIdGetter() {
        return __ID_GETTER;
    }

    public final static EntityCursorFactory<DiscussMemberProfile> __CURSOR_FACTORY = new DiscussMemberProfileCursor.DiscussMemberProfileCursorFactory();

    @Override
    public EntityCursorFactory<DiscussMemberProfile> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @SuppressWarnings("unchecked")
    public final static EntityRelation<DiscussMemberProfile, UserProfile> userProfileRelation = new EntityRelation<>(__INSTANCE, UserProfileInfo.INSTANCE, DiscussMemberProfileInfo.userProfileIdProperty, new ToOneAccessor<DiscussMemberProfile>() {
        @Override
        public io.objectbox.relation.ToOne<UserProfile> getToOne(final DiscussMemberProfile entity) {
            return entity.userProfile;
        }
    });

    /**
     * Same pattern for DiscussProfile, keyed by discussProfileIdProperty.
     */
    public final static EntityRelation<DiscussMemberProfile, DiscussProfile> discussProfileRelation = new EntityRelation<>(__INSTANCE, DiscussProfileInfo.INSTANCE, DiscussMemberProfileInfo.discussProfileIdProperty, new ToOneAccessor<DiscussMemberProfile>() {
        @Override
        public io.objectbox.relation.ToOne<DiscussProfile> getToOne(final DiscussMemberProfile entity) {
            return entity.discussProfile;
        }
    });

}
