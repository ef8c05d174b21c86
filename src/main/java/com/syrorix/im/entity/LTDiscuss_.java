/*
 * Describes the LTDiscuss entity to ObjectBox: ten scalar columns, led by the long id and the
 * String discussId, plus the userEntities to-many relation to LTDiscussUser. As in the other
 * metadata classes, the EntityInfo methods return shared static constants. The relation constant
 * reads LTDiscussUser_.__INSTANCE, while LTDiscussUser_ reads this class's __INSTANCE.
 */
package com.syrorix.im.entity;

import java.util.List;

import io.objectbox.internal.CursorFactory;
import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.IdGetter;
import io.objectbox.relation.RelationInfo;
import io.objectbox.internal.ToManyGetter;

/**
 * Properties for entity "LTDiscuss".
 */
public final class LTDiscuss_ implements EntityInfo<LTDiscuss> {

    public static final String __ENTITY_NAME = "LTDiscuss";
    public static final Class<LTDiscuss> __ENTITY_CLASS = LTDiscuss.class;
    public static final String __DB_NAME = "LTDiscuss";
    public static final int __ENTITY_ID = 3;
    public static final CursorFactory<LTDiscuss> __CURSOR_FACTORY = new LTDiscussCursor.Factory();
    public static final LTDiscussIdGetter __ID_GETTER = new LTDiscussIdGetter();
    /**
     * Sits above the Property and RelationInfo constants that capture it; if it were moved below
     * them, it would still be null when they are built.
     */
    public static final LTDiscuss_ __INSTANCE = new LTDiscuss_();

// Constants for java properties
    // @formatter:off
    public static final Property<LTDiscuss> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
    public static final Property<LTDiscuss> discussId = new Property<>(__INSTANCE, 1, 2, String.class, "discussId");
    public static final Property<LTDiscuss> name = new Property<>(__INSTANCE, 2, 3, String.class, "name");
    public static final Property<LTDiscuss> creator = new Property<>(__INSTANCE, 3, 4, String.class, "creator");
    public static final Property<LTDiscuss> time = new Property<>(__INSTANCE, 4, 5, long.class, "time");
    public static final Property<LTDiscuss> version = new Property<>(__INSTANCE, 5, 6, int.class, "version");
    /**
     * Property ids skip from 6 (version) to 11, so afp, fp, np and syncState carry ids 11 to 14
     * while their ordinals run 6 to 9.
     */
    public static final Property<LTDiscuss> afp = new Property<>(__INSTANCE, 6, 11, String.class, "afp");
    public static final Property<LTDiscuss> fp = new Property<>(__INSTANCE, 7, 12, String.class, "fp");
    public static final Property<LTDiscuss> np = new Property<>(__INSTANCE, 8, 13, String.class, "np");
    /**
     * Declared as a plain int with no converter, unlike extra or transferState in the other
     * entities.
     */
    public static final Property<LTDiscuss> syncState = new Property<>(__INSTANCE, 9, 14, int.class, "syncState");
    // @formatter:on
    @SuppressWarnings("unchecked")
    public static final Property<LTDiscuss>[] __ALL_PROPERTIES = new Property[]{
            id,
            discussId,
            name,
            creator,
            time,
            version,
            afp,
            fp,
            np,
            syncState
    };
    public static final Property<LTDiscuss> __ID_PROPERTY = id;

    /**
     * Unlike discussEntity in LTDiscussUser_, this relation is not built on discussEntityId; it
     * takes a to-many getter and the number 2, and the getter returns the entity's own
     * userEntities list for the runtime to use.
     */
    public static final RelationInfo<LTDiscuss, LTDiscussUser> userEntities =
            new RelationInfo<>(__INSTANCE, LTDiscussUser_.__INSTANCE, new ToManyGetter<LTDiscuss>() {
                @Override
                public List<LTDiscussUser> getToMany(LTDiscuss entity) {
                    return entity.userEntities;
                }
            }, 2);

    public static final class LTDiscussIdGetter implements IdGetter<LTDiscuss> {
        @Override
        public long getId(LTDiscuss object) {
            // Reads the public id field directly, as the runtime does whenever it needs this
            // object's id.
            return object.id;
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
    public Property<LTDiscuss>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    public Property<LTDiscuss> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public Class<LTDiscuss> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public CursorFactory<LTDiscuss> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public IdGetter<LTDiscuss> getIdGetter() {
        return __ID_GETTER;
    }
}
