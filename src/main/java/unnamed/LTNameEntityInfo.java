/*
 * Describes the stored form of LTNameEntity through a shared singleton. It exposes the entity
 * class, a cursor factory, an id accessor, a name and schema version, and four property
 * descriptors kept in one array. The type property is declared with a converter class and an enum
 * class.
 */
package unnamed;

import com.syrorix.im.entity.LTNameEntity;
import com.syrorix.im.entity.LTNameEntityCursor;

/**
 * EntityInfo for "LTNameEntity"
 */
public final class LTNameEntityInfo implements EntityInfo<LTNameEntity> {

    public static final Class<LTNameEntity> entityClass = LTNameEntity.class;
    public static final CursorFactory<LTNameEntity> cursorFactory = new LTNameEntityCursor.NameEntityCursorFactory();

    public static final LTNameEntityIdGetter idGetter = new LTNameEntityIdGetter();

    /**
     * Must stay above the properties, which each take INSTANCE; static fields initialize in
     * textual order, so moving it below them would hand them null.
     */
    public static final LTNameEntityInfo INSTANCE = new LTNameEntityInfo();

    public static final Property<LTNameEntity> idProperty = new Property<>(INSTANCE, 0, 1, long.class, "id", true, "id");

    public static final Property<LTNameEntity> uidProperty = new Property<>(INSTANCE, 1, 2, String.class, "uid");

    public static final Property<LTNameEntity> nameProperty = new Property<>(INSTANCE, 2, 3, String.class, "name");

    public static final Property<LTNameEntity> typeProperty = new Property<>(INSTANCE, 3, 4, String.class, "type",
            false, "type", LTNameEntity.LTNameTypeConverter.class, LTNameEntity.EntityType.class);

    /**
     * Listed in the order of each property's first numeric argument, 0 to 3.
     */
    public static final Property<LTNameEntity>[] allProperties = new Property[]{
            idProperty,
            uidProperty,
            nameProperty,
            typeProperty
    };

    @Override
    public Property<LTNameEntity>[] getAllProperties() {
        return allProperties;
    }

    @Override
    public Class<LTNameEntity> getEntityClass() {
        return entityClass;
    }

    @Override
    public String getDbName() {
        return "LTNameEntity";
    }

    @Override
    public IdGetter<LTNameEntity> getKeyGetter() {
        return idGetter;
    }

    @Override
    public CursorFactory<LTNameEntity> getCursorFactory() {
        return cursorFactory;
    }

    @Override
    public String getTableName() {
        return "LTNameEntity";
    }

    @Override
    public int getSchemaVersion() {
        return 8;
    }

    public final static class LTNameEntityIdGetter implements IdGetter<LTNameEntity> {

        @Override
        public long getKey(LTNameEntity object) {
            return object.getId();
        }
    }

}
