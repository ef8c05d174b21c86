/*
 * Describes the LTDiscussUser entity to ObjectBox: its class, cursor factory, id getter, the ten
 * persisted properties and the to-one relation to LTDiscuss. The static Property constants can be
 * used in queries, and the relation ties discussEntityId to the discussEntity field of each
 * object.
 */
package unnamed;

import com.syrorix.im.entity.LTDiscuss;
import com.syrorix.im.entity.LTDiscussUser;
import com.syrorix.im.entity.LTDiscussUserCursor;

import io.objectbox.relation.ToOne;

/**
 * Properties for entity "LTDiscussUser". Can be used for QueryBuilder and for referencing DB names.
 */
public final  class LTDiscussUserInfo implements EntityInfo<LTDiscussUser> {

    public final static Class<LTDiscussUser> entityClass = LTDiscussUser.class;
    public final static CursorFactory<LTDiscussUser> cursorFactory = 
        new LTDiscussUserCursor.Factory();

    public final static IdGetter idGetter = new IdGetter();

    /**
     * INSTANCE must be created before the Property constants, since each receives it as an
     * argument; static fields initialise in textual order, so moving it below them would hand them
     * null.
     */
    public static final LTDiscussUserInfo INSTANCE = new LTDiscussUserInfo();

    /**
     * The second and third arguments are the property's position in allProperties and its model
     * id; the two need not match, e.g. nickName is position 3 but id 5.
     */
    public final static Property<LTDiscussUser>  id = 
        new Property<>(INSTANCE, 0, 1, long.class, "id", true, "id");

    public final static Property<LTDiscussUser>  uid = 
        new Property<>(INSTANCE, 1, 2, String.class, "uid");

    public final static Property<LTDiscussUser>  name = 
        new Property<>(INSTANCE, 2, 3, String.class, "name");

    public final static Property<LTDiscussUser>  nickName = 
        new Property<>(INSTANCE, 3, 5, String.class, "nickName");

    public final static Property<LTDiscussUser>  afp = 
        new Property<>(INSTANCE, 4, 6, String.class, "afp");

    public final static Property<LTDiscussUser>  fp = 
        new Property<>(INSTANCE, 5, 7, String.class, "fp");

    public final static Property<LTDiscussUser>  np = 
        new Property<>(INSTANCE, 6, 8, String.class, "np");

    public final static Property<LTDiscussUser>  whoAdd = 
        new Property<>(INSTANCE, 7, 9, String.class, "whoAdd");

    public final static Property<LTDiscussUser>  johnTime = 
        new Property<>(INSTANCE, 8, 10, long.class, "johnTime");

    /**
     * Holds the target id for the discussEntity relation; its model id is 4 although its position
     * is 9.
     */
    public final static Property<LTDiscussUser>  discussEntityId = 
        new Property<>(INSTANCE, 9, 4, long.class, "discussEntityId", true);

    /**
     * Order matches each property's position argument, 0 through 9.
     */
    public final static Property<LTDiscussUser>[] allProperties = new Property[] {
        id,
        uid,
        name,
        nickName,
        afp,
        fp,
        np,
        whoAdd,
        johnTime,
        discussEntityId
    };

    /**
     * Links each LTDiscussUser to an LTDiscuss through discussEntityId; the getter hands ObjectBox
     * the object's own ToOne field.
     */
    public final static RelationInfo<LTDiscussUser, LTDiscuss> discussEntity = 
        new RelationInfo<>(INSTANCE, LTDiscussInfo.INSTANCE, discussEntityId,
        new ToOneGetter<LTDiscussUser>() {
            @Override
            public ToOne<LTDiscuss> getToOne(LTDiscussUser object) {
                return object.discussEntity;
            }
        });

    /**
     * Returns the shared IdGetter, which reads the id field directly.
     */
    @Override
    public DbName<LTDiscussUser> getIdGetter() {
        return idGetter;
    }

    @Override
    public Property<LTDiscussUser>[] getAllProperties() {
        return allProperties;
    }

    @Override
    public Class<LTDiscussUser> getEntityClass() {
        return entityClass;
    }

    @Override
    public CursorFactory<LTDiscussUser> getCursorFactory() {
        return cursorFactory;
    }

    @Override
    public String getDbName() {
        return "LTDiscussUser";
    }

    @Override
    public String getEntityName() {
        return "LTDiscussUser";
    }

    @Override
    public int getEntityId() {
        return 4;
    }

    public static final class IdGetter implements DbName<LTDiscussUser> {
        @Override
        public long getId(LTDiscussUser object) {
            return object.id;
        }
    }

}
