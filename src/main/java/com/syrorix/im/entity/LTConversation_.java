/*
 * Describes the LTConversation entity to the ObjectBox runtime: its name, entity id, cursor
 * factory, id reader and the six Property constants used for queries and for mapping fields to
 * columns. The constants are built once in static initializers, and every EntityInfo method just
 * returns one of them, so all callers share the same objects.
 */
package com.syrorix.im.entity;

import com.syrorix.im.chat.LTMExtra;

import io.objectbox.internal.CursorFactory;
import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "LTConversation".
 */
public final class LTConversation_ implements EntityInfo<LTConversation> {

    public static final String __ENTITY_NAME = "LTConversation";
    public static final Class<LTConversation> __ENTITY_CLASS = LTConversation.class;
    public static final String __DB_NAME = "LTConversation";
    public static final int __ENTITY_ID = 7;
    public static final CursorFactory<LTConversation> __CURSOR_FACTORY = new LTConversationCursor.Factory();
    public static final LTConversationIdGetter __ID_GETTER = new LTConversationIdGetter();
    /**
     * Must stay above the Property constants: static fields initialize in textual order, and each
     * Property receives __INSTANCE, which would still be null if this line moved below them.
     */
    public static final LTConversation_ __INSTANCE = new LTConversation_();

// Constants for java properties
    // @formatter:off
    public static final Property<LTConversation> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
    public static final Property<LTConversation> name = new Property<>(__INSTANCE, 1, 2, String.class, "name");
    public static final Property<LTConversation> uid = new Property<>(__INSTANCE, 2, 3, String.class, "uid");
    public static final Property<LTConversation> type = new Property<>(__INSTANCE, 3, 4, String.class, "type");
    /**
     * The third argument is the model property id, and it need not follow the ordinal: here
     * ordinal 4 maps to id 6, so the two must not be assumed equal.
     */
    public static final Property<LTConversation> top = new Property<>(__INSTANCE, 4, 6, boolean.class, "top");
    /**
     * The field holds an LTMExtra object but the column is a String; LTMExtraConverter translates
     * between them on each read and write.
     */
    public static final Property<LTConversation> extra = new Property<>(__INSTANCE, 5, 7, String.class, "extra", false, "extra", LTMExtra.LTMExtraConverter.class, LTMExtra.class);
    // @formatter:on
    @SuppressWarnings("unchecked")
    public static final Property<LTConversation>[] __ALL_PROPERTIES = new Property[]{
            id,
            name,
            uid,
            type,
            top,
            extra
    };
    public static final Property<LTConversation> __ID_PROPERTY = id;

    public static final class LTConversationIdGetter implements IdGetter<LTConversation> {
        @Override
        public long getId(LTConversation object) {
            // Reads the id through the entity's getter rather than a field, unlike the discuss and
            // attachment id getters.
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
    public Property<LTConversation>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    public Property<LTConversation> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public Class<LTConversation> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public CursorFactory<LTConversation> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public IdGetter<LTConversation> getIdGetter() {
        return __ID_GETTER;
    }
}
