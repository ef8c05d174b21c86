/*
 * Describes the LTServerProfile entity to ObjectBox with four stored properties (id, webUrl,
 * fileIp, filePort) and one to-many relation to LTLoginAddress. Unlike LTMessage_.receiptUsers,
 * this relation has no key property on the target and is identified by a relation id instead.
 * Boxes and queries use the shared instance, cursor factory and id getter as in the other entity
 * descriptors.
 */
package com.syrorix.im.entity;

import java.util.List;

import io.objectbox.internal.CursorFactory;
import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.IdGetter;
import io.objectbox.relation.RelationInfo;
import io.objectbox.internal.ToManyGetter;

public final class LTServerProfile_ implements EntityInfo<LTServerProfile> {

    public static final String __DB_NAME = "LTServerProfile";
    public static final int __ENTITY_ID = 10;
    public static final String __ENTITY_NAME = "LTServerProfile";
    public static final Class<LTServerProfile> __ENTITY_CLASS = LTServerProfile.class;

    public static final CursorFactory<LTServerProfile> __CURSOR_FACTORY = new LTServerProfileCursor.Factory();
    public static final LTServerProfileIdGetter __ID_GETTER = new LTServerProfileIdGetter();

    /**
     * Must stay above the properties and the relation, since they all take __INSTANCE when they
     * are built during static initialization.
     */
    public static final LTServerProfile_ __INSTANCE = new LTServerProfile_();

    public static final Property<LTServerProfile> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
    public static final Property<LTServerProfile> webUrl = new Property<>(__INSTANCE, 1, 2, String.class, "webUrl");
    public static final Property<LTServerProfile> fileIp = new Property<>(__INSTANCE, 2, 3, String.class, "fileIp");
    public static final Property<LTServerProfile> filePort = new Property<>(__INSTANCE, 3, 4, String.class, "filePort");

    @SuppressWarnings("unchecked")
    public static final Property<LTServerProfile>[] __ALL_PROPERTIES = new Property[]{
            id,
            webUrl,
            fileIp,
            filePort
    };

    public static final Property<LTServerProfile> __ID_PROPERTY = id;

    /**
     * Standalone to-many relation. The getter returns the profile's list of login addresses, and
     * the final argument 3 is the relation id under which the links are kept, so it must match
     * that relation's id in the model.
     */
    public static final RelationInfo<LTServerProfile, LTLoginAddress> loginAddresses = new RelationInfo<>(__INSTANCE,
            LTLoginAddress_.__INSTANCE,
            new ToManyGetter<LTServerProfile>() {
                @Override
                public List<LTLoginAddress> getToMany(LTServerProfile entity) {
                    return entity.getLoginAddresses();
                }
            }, 3);

    @SuppressWarnings("unchecked")
    @Override
    public Property<LTServerProfile>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    public Property<LTServerProfile> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<LTServerProfile> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<LTServerProfile> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    public static final class LTServerProfileIdGetter implements IdGetter<LTServerProfile> {
        @Override
        public long getId(LTServerProfile object) {
            return object.getId();
        }
    }

    @Override
    public String getDbName() {
        return "LTServerProfile";
    }

    @Override
    public Class<LTServerProfile> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public int getEntityId() {
        // Same value as __ENTITY_ID, so the two must stay equal.
        return 10;
    }

    @Override
    public String getEntityName() {
        return "LTServerProfile";
    }
}
