/*
 * Describes the Properties entity to ObjectBox: its class, its cursor factory, an id and two
 * String properties, and how to read an object's id. It has no relations. Every part is a static
 * field built from the shared instance.
 */
package unnamed;

import cn.com.syrorix.edu.repository2.entity.Properties;
import cn.com.syrorix.edu.repository2.entity.PropertiesCursor;


import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;

/**
 * Properties of the ObjectBox entity "Properties" (ids as in TableSchemas).
 */
public final class PropertiesEntityInfo implements EntityInfo<Properties> {
    public static final Class<Properties> entityClass = Properties.class;

    public static final CursorFactory<Properties> cursorFactory = new PropertiesCursor.Factory();

    public static final IdGetter idGetter = new IdGetter();

    /** Declared before the properties, which receive it. */
    public static final PropertiesEntityInfo instance = new PropertiesEntityInfo();

    /**
     * Named idProperty in Java but stored as "_id". The true marks it as the id, and IdGetter
     * reads the matching _id field. Ordinals 0 to 2 equal the indexes in allProperties.
     */
    public static final Property<Properties> idProperty = new Property<>(instance, 0, 1, long.class, "_id", true, "_id");
    public static final Property<Properties> robotPmIdProperty = new Property<>(instance, 1, 2, String.class, "robotPmId");
    public static final Property<Properties> robotUserIdProperty = new Property<>(instance, 2, 3, String.class, "robotUserId");

    @SuppressWarnings("unchecked")
    public static final Property<Properties>[] allProperties = new Property[]{idProperty, robotPmIdProperty, robotUserIdProperty};

    @Override
    public String getEntityName() {
        return "Properties";
    }

    /**
     * The database name is the same as the entity name.
     */
    @Override
    public String getDbName() {
        return "Properties";
    }

    @Override
    public Class<Properties> getEntityClass() {
        return entityClass;
    }

    /**
     * Fixed id of this entity in the ObjectBox model.
     */
    @Override
    public int getEntityId() {
        return 13;
    }

    @Override
    public Property<Properties>[] getAllProperties() {
        return allProperties;
    }

    @Override
    public Property<Properties> getIdProperty() {
        return idProperty;
    }

    @Override
    public io.objectbox.internal.IdGetter<Properties> getIdGetter() {
        return idGetter;
    }

    @Override
    public CursorFactory<Properties> getCursorFactory() {
        return cursorFactory;
    }

    /**
     * Reads _id directly, the field behind idProperty.
     */
    public static final class IdGetter implements io.objectbox.internal.IdGetter<Properties> {
        @Override
        public long getId(Properties object) {
            return object._id;
        }
    }
}
