/*
 * ObjectBox metadata for the GuardianProfile entity. It gives the runtime the entity's names and
 * id, its three properties, a cursor factory and an id getter through the EntityInfo interface.
 * instance is declared before the properties because each Property constructor receives it.
 */
package unnamed;

import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;
import io.objectbox.EntityInfo;

import cn.com.syrorix.edu.repository2.entity.GuardianProfile;
import cn.com.syrorix.edu.repository2.entity.GuardianProfileCursor;

public final class GuardianProfileInfo implements EntityInfo<GuardianProfile> {

    public static final Class<GuardianProfile> entityClass = GuardianProfile.class;
    public static final GuardianProfileInfo instance = new GuardianProfileInfo();
    /**
     * Arguments are the ordinal, the property id, the type, the name, the id flag and the database
     * name. The property id need not follow the order: visitorId is 3 while photoUrl is 2.
     */
    public static final Property<GuardianProfile> id = new Property<>(instance, 0, 1, Long.TYPE, "_id", true, "_id");
    public static final Property<GuardianProfile> visitorId = new Property<>(instance, 1, 3, String.class, "visitorId");
    public static final Property<GuardianProfile> photoUrl = new Property<>(instance, 2, 2, String.class, "photoUrl");

    /**
     * The array order matches the ordinals 0, 1 and 2.
     */
    @SuppressWarnings("unchecked")
    public final static Property<GuardianProfile>[] allProperties = new Property[]{
            id,
            visitorId,
            photoUrl,
    };

    @Override
    public Property<GuardianProfile>[] getAllProperties() {
        return allProperties;
    }

    @Override
    public Class<GuardianProfile> getEntityClass() {
        return entityClass;
    }

    @Override
    public CursorFactory<GuardianProfile> getCursorFactory() {
        return cursorFactory;
    }

    @Override
    public String getEntityName() {
        return "GuardianProfile";
    }

    @Override
    public int getEntityId() {
        return 15;
    }

    @Override
    public IdGetter<GuardianProfile> getIdGetter() {
        return idGetter;
    }

    @Override
    public String getDbName() {
        return "GuardianProfile";
    }

    // ########## CursorFactory ##########

    public static final CursorFactory<GuardianProfile> cursorFactory = new GuardianProfileCursor.Factory();

    // ########## ID Getter ##########

    public static final GuardianProfileIdGetter idGetter = new GuardianProfileIdGetter();

    public static final class GuardianProfileIdGetter implements IdGetter<GuardianProfile> {

        @Override
        public long getId(GuardianProfile object) {
            // Reads the entity's _id field directly.
            return object._id;
        }
    }

    @Override
    public Property<GuardianProfile> getIdProperty() {
        return id;
    }
}
