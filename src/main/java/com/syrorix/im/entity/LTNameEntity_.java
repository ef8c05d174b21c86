/*
 * Describes the LTNameEntity entity to ObjectBox with four properties: id, uid, name and type,
 * where type is stored as a String and converted to an enum. Boxes and queries use the shared
 * instance, the property constants, LTNameEntityCursor.Factory and the id getter to read and write
 * objects, and there are no relations.
 */
package com.syrorix.im.entity;

import io.objectbox.internal.CursorFactory;
import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.IdGetter;

public final class LTNameEntity_ implements EntityInfo<LTNameEntity> {

    public static final String __DB_NAME = "LTNameEntity";
    public static final int __ENTITY_ID = 8;
    public static final String __ENTITY_NAME = "LTNameEntity";
    public static final Class<LTNameEntity> __ENTITY_CLASS = LTNameEntity.class;

    public static final CursorFactory<LTNameEntity> __CURSOR_FACTORY = new LTNameEntityCursor.Factory();
    public static final LTNameEntityIdGetter __ID_GETTER = new LTNameEntityIdGetter();

    /**
     * Created before the properties below, because each of them passes __INSTANCE to its
     * constructor and static fields initialize in order.
     */
    public static final LTNameEntity_ __INSTANCE = new LTNameEntity_();

    public static final Property<LTNameEntity> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
    public static final Property<LTNameEntity> uid = new Property<>(__INSTANCE, 1, 2, String.class, "uid");
    public static final Property<LTNameEntity> name = new Property<>(__INSTANCE, 2, 3, String.class, "name");
    /**
     * Stored as a String and converted to LTNameEntity.EntityType through LTNameTypeConverter.
     */
    public static final Property<LTNameEntity> type = new Property<>(__INSTANCE, 3, 4, String.class, "type", false, "type", LTNameEntity.LTNameTypeConverter.class, LTNameEntity.EntityType.class);

    /**
     * Each property's ordinal, 0 to 3, matches its position in this array. The model ids here
     * happen to run 1 to 4, unlike in LTMessage_, where the two numbers drift apart.
     */
    @SuppressWarnings("unchecked")
    public static final Property<LTNameEntity>[] __ALL_PROPERTIES = new Property[]{
            id,
            uid,
            name,
            type
    };

    public static final Property<LTNameEntity> __ID_PROPERTY = id;

    @SuppressWarnings("unchecked")
    @Override
    public Property<LTNameEntity>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    public Property<LTNameEntity> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<LTNameEntity> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<LTNameEntity> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    public static final class LTNameEntityIdGetter implements IdGetter<LTNameEntity> {
        @Override
        public long getId(LTNameEntity object) {
            return object.getId();
        }
    }

    @Override
    public String getDbName() {
        return "LTNameEntity";
    }

    @Override
    public Class<LTNameEntity> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public int getEntityId() {
        // Mirrors __ENTITY_ID, so the two must change together.
        return 8;
    }

    @Override
    public String getEntityName() {
        return "LTNameEntity";
    }
}
