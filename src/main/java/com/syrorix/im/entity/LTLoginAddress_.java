/*
 * Describes the LTLoginAddress entity to ObjectBox: a long id plus ip, port and main columns, with
 * a cursor factory and an id reader. Each EntityInfo method returns one of the static constants,
 * so all callers share the same objects, including the __ALL_PROPERTIES array.
 */
package com.syrorix.im.entity;

import io.objectbox.internal.CursorFactory;
import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "LTLoginAddress".
 */
public final class LTLoginAddress_ implements EntityInfo<LTLoginAddress> {

    public static final String __ENTITY_NAME = "LTLoginAddress";
    public static final Class<LTLoginAddress> __ENTITY_CLASS = LTLoginAddress.class;
    public static final String __DB_NAME = "LTLoginAddress";
    public static final int __ENTITY_ID = 9;
    public static final CursorFactory<LTLoginAddress> __CURSOR_FACTORY = new LTLoginAddressCursor.Factory();
    public static final LTLoginAddressIdGetter __ID_GETTER = new LTLoginAddressIdGetter();
    /**
     * Has to precede the Property constants below, which capture it while static fields initialize
     * in order.
     */
    public static final LTLoginAddress_ __INSTANCE = new LTLoginAddress_();

// Constants for java properties
    // @formatter:off
    public static final Property<LTLoginAddress> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
    /**
     * Ordinal and model property id differ by exactly one for every column here, from id (0, 1)
     * through main (3, 4).
     */
    public static final Property<LTLoginAddress> ip = new Property<>(__INSTANCE, 1, 2, String.class, "ip");
    public static final Property<LTLoginAddress> port = new Property<>(__INSTANCE, 2, 3, int.class, "port");
    public static final Property<LTLoginAddress> main = new Property<>(__INSTANCE, 3, 4, boolean.class, "main");
    // @formatter:on
    @SuppressWarnings("unchecked")
    public static final Property<LTLoginAddress>[] __ALL_PROPERTIES = new Property[]{
            id,
            ip,
            port,
            main
    };
    /**
     * Points at id, the Property built with the isId flag set to true; the runtime finds it
     * through getIdProperty.
     */
    public static final Property<LTLoginAddress> __ID_PROPERTY = id;

    public static final class LTLoginAddressIdGetter implements IdGetter<LTLoginAddress> {
        @Override
        public long getId(LTLoginAddress object) {
            // Goes through getId() instead of a field, as LTConversation_ does.
            return object.getId();
        }
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public Property<LTLoginAddress>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    public Property<LTLoginAddress> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public Class<LTLoginAddress> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public CursorFactory<LTLoginAddress> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public IdGetter<LTLoginAddress> getIdGetter() {
        // Returns the shared getter; it holds no state, so one instance serves every call.
        return __ID_GETTER;
    }
}
