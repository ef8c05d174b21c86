/*
 * Describes the MyProfile entity to ObjectBox: its names, entity id 5, cursor factory, id getter,
 * eleven properties and two to-one relations. The EntityInfo methods just return these static
 * values. INSTANCE is created before the Property fields, which pass it as their owner.
 * teacherRelation and guardianRelation tie the teacherId and guardianId properties to
 * TeacherProfile and GuardianProfile through ToOne objects that each MyProfile exposes.
 */
package unnamed;

import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;
import io.objectbox.EntityInfo;
import io.objectbox.relation.RelationInfo;
import io.objectbox.internal.ToOneGetter;

import cn.com.syrorix.edu.repository2.entity.GuardianProfile;
import cn.com.syrorix.edu.repository2.entity.MyProfile;
import cn.com.syrorix.edu.repository2.entity.MyProfileCursor;
import cn.com.syrorix.edu.repository2.entity.TeacherProfile;

import io.objectbox.relation.ToOne;

/**
 * Properties for entity "MyProfile".
 */
public final class MyProfileMeta implements EntityInfo<MyProfile> {

    public static final Class<MyProfile> entityClass = MyProfile.class;

    public static final String __ENTITY_NAME = "MyProfile";

    public static final String __DB_NAME = "MyProfile";

    /**
     * The numeric id under which this entity is identified in the store's model.
     */
    public static final int __ENTITY_ID = 5;

    public static final CursorFactory<MyProfile> __CURSOR_FACTORY = new MyProfileCursor.Factory();

    public static final MyProfileIdGetter __ID_GETTER = new MyProfileIdGetter();

    /**
     * Static fields initialize in textual order, so this must stay above the Property fields;
     * moved below them, each would receive a null owner.
     */
    public final static MyProfileMeta INSTANCE = new MyProfileMeta();

    /**
     * Arguments are owner, ordinal, property id, Java type and name; this one is also flagged as
     * the id and maps to the database column "_id".
     */
    public final static Property<MyProfile> id = new Property<>(INSTANCE, 0, 1, long.class, "_id", true, "_id");

    /**
     * The ordinal and the property id are separate: here ordinal 1 carries id 14, and oldToken
     * pairs ordinal 3 with id 24.
     */
    public final static Property<MyProfile> userId = new Property<>(INSTANCE, 1, 14, String.class, "userId");

    public final static Property<MyProfile> jwtToken = new Property<>(INSTANCE, 2, 15, String.class, "jwtToken");

    public final static Property<MyProfile> oldToken = new Property<>(INSTANCE, 3, 24, String.class, "oldToken");

    public final static Property<MyProfile> pmPassword = new Property<>(INSTANCE, 4, 20, String.class, "pmPassword");

    public final static Property<MyProfile> accountPassword = new Property<>(INSTANCE, 5, 26, String.class, "accountPassword");

    public final static Property<MyProfile> weChatOpenId = new Property<>(INSTANCE, 6, 22, String.class, "weChatOpenId");

    public final static Property<MyProfile> permissions = new Property<>(INSTANCE, 7, 27, String.class, "permissions");

    public final static Property<MyProfile> agreementVersion = new Property<>(INSTANCE, 8, 30, String.class, "agreementVersion");

    /**
     * Stores the TeacherProfile id that teacherRelation resolves; guardianId plays the same part
     * for guardianRelation.
     */
    public final static Property<MyProfile> teacherId = new Property<>(INSTANCE, 9, 28, long.class, "teacherId", true);

    public final static Property<MyProfile> guardianId = new Property<>(INSTANCE, 10, 29, long.class, "guardianId", true);

    /**
     * Listed in ordinal order, so allProperties[i] is the property with ordinal i, from id at 0 to
     * guardianId at 10.
     */
    @SuppressWarnings("unchecked")
    public final static Property<MyProfile>[] allProperties = new Property[]{
            id,
            userId,
            jwtToken,
            oldToken,
            pmPassword,
            accountPassword,
            weChatOpenId,
            permissions,
            agreementVersion,
            teacherId,
            guardianId
    };

    /**
     * Links teacherId to the TeacherProfile entity info; the getter hands ObjectBox the ToOne held
     * by a given MyProfile so it can read or set the target.
     */
    public static final RelationInfo<MyProfile, TeacherProfile> teacherRelation = new RelationInfo<>(INSTANCE, TeacherProfileEntityInfo._INSTANCE,
            teacherId, new ToOneGetter<MyProfile>() {
                @Override
                public ToOne<TeacherProfile> getToOne(MyProfile entity) {
                    return entity.getTeacherRelation();
                }
            }
    );

    /**
     * Same pattern for guardianId, pointing at GuardianProfileInfo.instance.
     */
    public static final RelationInfo<MyProfile, GuardianProfile> guardianRelation = new RelationInfo<>(INSTANCE, GuardianProfileInfo.instance,
            guardianId, new ToOneGetter<MyProfile>() {
                @Override
                public ToOne<GuardianProfile> getToOne(MyProfile entity) {
                    return entity.getGuardianRelation();
                }
            }
    );

    @Override
    public Property<MyProfile>[] getAllProperties() {
        return allProperties;
    }

    @Override
    public Class<MyProfile> getEntityClass() {
        return entityClass;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public CursorFactory<MyProfile> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public IdGetter<MyProfile> getIdGetter() {
        return __ID_GETTER;
    }

    /**
     * Reads the public _id field directly; one shared instance, __ID_GETTER, serves every
     * getIdGetter call.
     */
    public static final class MyProfileIdGetter implements IdGetter<MyProfile> {
        @Override
        public long getId(MyProfile object) {
            return object._id;
        }
    }


    /**
     * Returns the ordinal-0 property, the only one constructed with the id flag.
     */
    @Override
    public Property<MyProfile> getIdProperty() {
        return id;
    }
}
