/*
 * Describes the LTSilenceConfig entity to ObjectBox with a long id and three String properties,
 * uid, type and key, and no relations or converters. The shared instance owns the properties, and
 * the cursor factory and id getter let boxes write and read objects and their ids.
 */
package com.syrorix.im.entity;

import io.objectbox.internal.CursorFactory;
import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.IdGetter;

public final class LTSilenceConfig_ implements EntityInfo<LTSilenceConfig> {

    public static final String __DB_NAME = "LTSilenceConfig";
    public static final int __ENTITY_ID = 11;
    public static final String __ENTITY_NAME = "LTSilenceConfig";
    public static final Class<LTSilenceConfig> __ENTITY_CLASS = LTSilenceConfig.class;

    public static final CursorFactory<LTSilenceConfig> __CURSOR_FACTORY = new LTSilenceConfigCursor.Factory();
    public static final LTSilenceConfigIdGetter __ID_GETTER = new LTSilenceConfigIdGetter();

    /**
     * Comes before the properties because each of them takes __INSTANCE in its constructor during
     * ordered static initialization.
     */
    public static final LTSilenceConfig_ __INSTANCE = new LTSilenceConfig_();

    public static final Property<LTSilenceConfig> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
    public static final Property<LTSilenceConfig> uid = new Property<>(__INSTANCE, 1, 2, String.class, "uid");
    /**
     * A plain String with no converter, unlike LTNameEntity_.type, so queries compare it as raw
     * text.
     */
    public static final Property<LTSilenceConfig> type = new Property<>(__INSTANCE, 2, 3, String.class, "type");
    public static final Property<LTSilenceConfig> key = new Property<>(__INSTANCE, 3, 4, String.class, "key");

    @SuppressWarnings("unchecked")
    public static final Property<LTSilenceConfig>[] __ALL_PROPERTIES = new Property[]{
            id,
            uid,
            type,
            key
    };

    public static final Property<LTSilenceConfig> __ID_PROPERTY = id;

    @SuppressWarnings("unchecked")
    @Override
    public Property<LTSilenceConfig>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    public Property<LTSilenceConfig> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<LTSilenceConfig> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<LTSilenceConfig> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    /**
     * Reads the public id field directly instead of calling a getter as the other id getters do,
     * so LTSilenceConfig must keep id as an accessible long field.
     */
    public static final class LTSilenceConfigIdGetter implements IdGetter<LTSilenceConfig> {
        @Override
        public long getId(LTSilenceConfig object) {
            return object.id;
        }
    }

    @Override
    public String getDbName() {
        return "LTSilenceConfig";
    }

    @Override
    public Class<LTSilenceConfig> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public int getEntityId() {
        return 11;
    }

    @Override
    public String getEntityName() {
        return "LTSilenceConfig";
    }
}
