/*
 * Describes the LTReceiptUser entity to ObjectBox: six properties, the shared instance, the cursor
 * factory and id getter, and a to-one relation back to LTMessage. Each receipt user stores its
 * message's id in messageId. Both this to-one link and the receiptUsers backlink in LTMessage_ use
 * that property, so the two classes must agree on it.
 */
package com.syrorix.im.entity;

import io.objectbox.relation.ToOne;

import io.objectbox.internal.CursorFactory;
import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.IdGetter;
import io.objectbox.relation.RelationInfo;
import io.objectbox.internal.ToOneGetter;

public final class LTReceiptUser_ implements EntityInfo<LTReceiptUser> {

    public static final String __DB_NAME = "LTReceiptUser";
    public static final int __ENTITY_ID = 12;
    public static final String __ENTITY_NAME = "LTReceiptUser";
    public static final Class<LTReceiptUser> __ENTITY_CLASS = LTReceiptUser.class;

    public static final CursorFactory<LTReceiptUser> __CURSOR_FACTORY = new LTReceiptUserCursor.Factory();
    public static final LTReceiptUserIdGetter __ID_GETTER = new LTReceiptUserIdGetter();

    public static final LTReceiptUser_ __INSTANCE = new LTReceiptUser_();

    /**
     * Ordinal and model id differ here too: imId is ordinal 2 but id 5, and read is ordinal 4 but
     * id 3. The second argument follows the array position and the third follows the model.
     */
    public static final Property<LTReceiptUser> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
    public static final Property<LTReceiptUser> userId = new Property<>(__INSTANCE, 1, 2, String.class, "userId");
    public static final Property<LTReceiptUser> imId = new Property<>(__INSTANCE, 2, 5, String.class, "imId");
    public static final Property<LTReceiptUser> uuid = new Property<>(__INSTANCE, 3, 6, String.class, "uuid");
    public static final Property<LTReceiptUser> read = new Property<>(__INSTANCE, 4, 3, boolean.class, "read");
    /**
     * Target id of the owning LTMessage. It is read by the message relation below and referenced
     * directly from LTMessage_.receiptUsers as the backlink key.
     */
    public static final Property<LTReceiptUser> messageId = new Property<>(__INSTANCE, 5, 4, long.class, "messageId", true);

    @SuppressWarnings("unchecked")
    public static final Property<LTReceiptUser>[] __ALL_PROPERTIES = new Property[]{
            id,
            userId,
            imId,
            uuid,
            read,
            messageId
    };

    public static final Property<LTReceiptUser> __ID_PROPERTY = id;

    /**
     * Declared after messageId and __INSTANCE so both are set when this runs. Reading
     * LTMessage_.__INSTANCE can start LTMessage_'s initialization, which in turn reads this
     * class's __INSTANCE and messageId. The getter returns the public message field directly.
     */
    public static final RelationInfo<LTReceiptUser, LTMessage> message = new RelationInfo<>(__INSTANCE,
            LTMessage_.__INSTANCE,
            messageId, new ToOneGetter<LTReceiptUser>() {
        @Override
        public ToOne<LTMessage> getToOne(LTReceiptUser entity) {
            return entity.message;
        }
    });

    @SuppressWarnings("unchecked")
    @Override
    public Property<LTReceiptUser>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    public Property<LTReceiptUser> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<LTReceiptUser> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<LTReceiptUser> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    public static final class LTReceiptUserIdGetter implements IdGetter<LTReceiptUser> {
        @Override
        public long getId(LTReceiptUser object) {
            return object.getId();
        }
    }

    @Override
    public String getDbName() {
        return "LTReceiptUser";
    }

    @Override
    public Class<LTReceiptUser> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public int getEntityId() {
        return 12;
    }

    @Override
    public String getEntityName() {
        return "LTReceiptUser";
    }
}
