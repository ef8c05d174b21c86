/*
 * Describes the LTDiscussUser entity to ObjectBox: nine member columns plus discussEntityId, the
 * long column that holds the id of the LTDiscuss a user row belongs to. The discussEntity
 * RelationInfo ties that column to the entity's ToOne field. LTDiscuss_ holds a to-many relation
 * back to this class, so each of the two metadata classes reads the other's __INSTANCE during
 * static initialization.
 */
package com.syrorix.im.entity;

import io.objectbox.relation.ToOne;

import io.objectbox.internal.CursorFactory;
import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.IdGetter;
import io.objectbox.relation.RelationInfo;
import io.objectbox.internal.ToOneGetter;

/**
 * Properties for entity "LTDiscussUser".
 */
public final class LTDiscussUser_ implements EntityInfo<LTDiscussUser> {

    public static final String __ENTITY_NAME = "LTDiscussUser";
    public static final Class<LTDiscussUser> __ENTITY_CLASS = LTDiscussUser.class;
    public static final String __DB_NAME = "LTDiscussUser";
    public static final int __ENTITY_ID = 4;
    public static final CursorFactory<LTDiscussUser> __CURSOR_FACTORY = new LTDiscussUserCursor.Factory();
    public static final LTDiscussUserIdGetter __ID_GETTER = new LTDiscussUserIdGetter();
    /**
     * Declared before the Property and RelationInfo constants because they capture it and static
     * fields initialize top to bottom.
     */
    public static final LTDiscussUser_ __INSTANCE = new LTDiscussUser_();

// Constants for java properties
    // @formatter:off
    public static final Property<LTDiscussUser> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
    public static final Property<LTDiscussUser> uid = new Property<>(__INSTANCE, 1, 2, String.class, "uid");
    public static final Property<LTDiscussUser> name = new Property<>(__INSTANCE, 2, 3, String.class, "name");
    public static final Property<LTDiscussUser> nickName = new Property<>(__INSTANCE, 3, 5, String.class, "nickName");
    public static final Property<LTDiscussUser> afp = new Property<>(__INSTANCE, 4, 6, String.class, "afp");
    public static final Property<LTDiscussUser> fp = new Property<>(__INSTANCE, 5, 7, String.class, "fp");
    public static final Property<LTDiscussUser> np = new Property<>(__INSTANCE, 6, 8, String.class, "np");
    public static final Property<LTDiscussUser> whoAdd = new Property<>(__INSTANCE, 7, 9, String.class, "whoAdd");
    public static final Property<LTDiscussUser> johnTime = new Property<>(__INSTANCE, 8, 10, long.class, "johnTime");
    // @formatter:on

    public static final Property<LTDiscussUser> discussEntityId = new Property<>(__INSTANCE, 9, 4, long.class, "discussEntityId", true);

    /**
     * Array position equals each Property's ordinal, from id at 0 to discussEntityId at 9;
     * discussEntityId comes last even though its property id, 4, sits between name (3) and
     * nickName (5).
     */
    @SuppressWarnings("unchecked")
    public static final Property<LTDiscussUser>[] __ALL_PROPERTIES = new Property[]{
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
    public static final Property<LTDiscussUser> __ID_PROPERTY = id;

    /**
     * Links this entity to LTDiscuss through discussEntityId; the getter hands the runtime the
     * entity's discussEntity ToOne, whose target id is the value kept in that column.
     */
    public static final RelationInfo<LTDiscussUser, LTDiscuss> discussEntity =
            new RelationInfo<>(__INSTANCE, LTDiscuss_.__INSTANCE, discussEntityId, new ToOneGetter<LTDiscussUser>() {
                @Override
                public ToOne<LTDiscuss> getToOne(LTDiscussUser entity) {
                    return entity.discussEntity;
                }
            });

    public static final class LTDiscussUserIdGetter implements IdGetter<LTDiscussUser> {
        @Override
        public long getId(LTDiscussUser object) {
            // Reads the public id field directly.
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
    public Property<LTDiscussUser>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    public Property<LTDiscussUser> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public Class<LTDiscussUser> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public CursorFactory<LTDiscussUser> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public IdGetter<LTDiscussUser> getIdGetter() {
        return __ID_GETTER;
    }
}
