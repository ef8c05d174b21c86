/*
 * Describes the LTMessage entity to the ObjectBox store. A single shared instance carries the
 * entity's name, numeric id, cursor factory and id getter, a Property for each of the 34 stored
 * fields, and two RelationInfo objects that link messages to attachments and receipt users. Boxes
 * and queries read these static members to build conditions and to move LTMessage objects in and
 * out of storage through LTMessageCursor. The static fields rely on Java's top-to-bottom
 * initialization: first the instance, then the properties that point at it, then the relations
 * that point at the properties.
 */
package com.syrorix.im.entity;

import com.syrorix.im.chat.LTChatType;
import com.syrorix.im.chat.LTMAt;
import com.syrorix.im.chat.LTMDirection;
import com.syrorix.im.chat.LTMExtra;
import com.syrorix.im.chat.LTMLocation;
import com.syrorix.im.chat.LTMState;
import com.syrorix.im.chat.LTMType;

import io.objectbox.relation.ToOne;

import java.util.List;

import io.objectbox.internal.CursorFactory;
import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.IdGetter;
import io.objectbox.relation.RelationInfo;
import io.objectbox.internal.ToManyGetter;
import io.objectbox.internal.ToOneGetter;

public final class LTMessage_ implements EntityInfo<LTMessage> {

    public static final String __DB_NAME = "LTMessage";
    public static final int __ENTITY_ID = 6;
    public static final String __ENTITY_NAME = "LTMessage";
    public static final Class<LTMessage> __ENTITY_CLASS = LTMessage.class;

    public static final CursorFactory<LTMessage> __CURSOR_FACTORY = new LTMessageCursor.Factory();
    public static final LTMessageIdGetter __ID_GETTER = new LTMessageIdGetter();

    /**
     * Created before any Property or RelationInfo below, because each of them takes __INSTANCE as
     * its owner; if it were moved further down, static initialization would hand them null.
     */
    public static final LTMessage_ __INSTANCE = new LTMessage_();

    /**
     * Each Property takes its ordinal, which is its position in __ALL_PROPERTIES, and then its
     * model property id, and the two often differ: subject is ordinal 4 but id 21, and uuid is
     * ordinal 6 but id 36. A new field must therefore keep its ordinal in step with the array. The
     * true flag and the trailing name mark id as the id property.
     */
    public static final Property<LTMessage> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
    public static final Property<LTMessage> content = new Property<>(__INSTANCE, 1, 2, String.class, "content");
    public static final Property<LTMessage> summary = new Property<>(__INSTANCE, 2, 3, String.class, "summary");
    public static final Property<LTMessage> ts = new Property<>(__INSTANCE, 3, 4, String.class, "ts");
    public static final Property<LTMessage> subject = new Property<>(__INSTANCE, 4, 21, String.class, "subject");
    public static final Property<LTMessage> seq = new Property<>(__INSTANCE, 5, 22, String.class, "seq");
    public static final Property<LTMessage> uuid = new Property<>(__INSTANCE, 6, 36, String.class, "uuid");
    /**
     * Enum-like fields use the longer form with a converter class and a custom type. messageType
     * is stored as an int and turned into LTMType through LTMTypeConverter, while chatType below
     * is stored as a String, so the stored type follows each converter rather than the Java field.
     */
    public static final Property<LTMessage> messageType = new Property<>(__INSTANCE, 7, 5, int.class, "messageType", false, "messageType", LTMType.LTMTypeConverter.class, LTMType.class);
    public static final Property<LTMessage> chatType = new Property<>(__INSTANCE, 8, 6, String.class, "chatType", false, "chatType", LTChatType.LTChatTypeConverter.class, LTChatType.class);
    public static final Property<LTMessage> direction = new Property<>(__INSTANCE, 9, 7, int.class, "direction", false, "direction", LTMDirection.LTMDirectionConverter.class, LTMDirection.class);
    public static final Property<LTMessage> toUid = new Property<>(__INSTANCE, 10, 31, String.class, "toUid");
    public static final Property<LTMessage> toName = new Property<>(__INSTANCE, 11, 32, String.class, "toName");
    public static final Property<LTMessage> senderName = new Property<>(__INSTANCE, 12, 27, String.class, "senderName");
    public static final Property<LTMessage> time = new Property<>(__INSTANCE, 13, 10, long.class, "time");
    public static final Property<LTMessage> read = new Property<>(__INSTANCE, 14, 11, boolean.class, "read");
    public static final Property<LTMessage> unloadCount = new Property<>(__INSTANCE, 15, 12, int.class, "unloadCount");
    public static final Property<LTMessage> from = new Property<>(__INSTANCE, 16, 13, String.class, "from");
    public static final Property<LTMessage> fromClient = new Property<>(__INSTANCE, 17, 14, String.class, "fromClient");
    public static final Property<LTMessage> extShareUrl = new Property<>(__INSTANCE, 18, 28, String.class, "extShareUrl");
    public static final Property<LTMessage> sessionKey = new Property<>(__INSTANCE, 19, 33, String.class, "sessionKey");
    public static final Property<LTMessage> tsDigital = new Property<>(__INSTANCE, 20, 34, long.class, "tsDigital");
    public static final Property<LTMessage> state = new Property<>(__INSTANCE, 21, 29, int.class, "state", false, "state", LTMState.LTMStateConverter.class, LTMState.class);
    public static final Property<LTMessage> ltmAt = new Property<>(__INSTANCE, 22, 15, String.class, "ltmAt", false, "ltmAt", LTMAt.LTMAtConverter.class, LTMAt.class);
    public static final Property<LTMessage> extra = new Property<>(__INSTANCE, 23, 16, String.class, "extra", false, "extra", LTMExtra.LTMExtraConverter.class, LTMExtra.class);
    public static final Property<LTMessage> location = new Property<>(__INSTANCE, 24, 35, String.class, "location", false, "location", LTMLocation.LTMLocationConverter.class, LTMLocation.class);
    public static final Property<LTMessage> fireMsg = new Property<>(__INSTANCE, 25, 17, boolean.class, "fireMsg");
    public static final Property<LTMessage> destroy = new Property<>(__INSTANCE, 26, 23, boolean.class, "destroy");
    public static final Property<LTMessage> sendFireAck = new Property<>(__INSTANCE, 27, 19, boolean.class, "sendFireAck");
    public static final Property<LTMessage> autoReply = new Property<>(__INSTANCE, 28, 24, boolean.class, "autoReply");
    public static final Property<LTMessage> extShare = new Property<>(__INSTANCE, 29, 30, boolean.class, "extShare");
    public static final Property<LTMessage> receipt = new Property<>(__INSTANCE, 30, 37, boolean.class, "receipt");
    public static final Property<LTMessage> receiptQuery = new Property<>(__INSTANCE, 31, 38, boolean.class, "receiptQuery");
    public static final Property<LTMessage> receiptLifecycleEnd = new Property<>(__INSTANCE, 32, 39, boolean.class, "receiptLifecycleEnd");
    /**
     * Holds the id of the linked LTMAttachment and is the key that the attachment relation below
     * reads; its extra true flag sets it apart from plain long fields such as time and tsDigital.
     */
    public static final Property<LTMessage> attachmentId = new Property<>(__INSTANCE, 33, 20, long.class, "attachmentId", true);

    /**
     * Lists every property in ordinal order, 34 entries from id at 0 to attachmentId at 33. A
     * field added above but not placed here at its matching position would be missing from
     * getAllProperties.
     */
    @SuppressWarnings("unchecked")
    public static final Property<LTMessage>[] __ALL_PROPERTIES = new Property[]{
            id,
            content,
            summary,
            ts,
            subject,
            seq,
            uuid,
            messageType,
            chatType,
            direction,
            toUid,
            toName,
            senderName,
            time,
            read,
            unloadCount,
            from,
            fromClient,
            extShareUrl,
            sessionKey,
            tsDigital,
            state,
            ltmAt,
            extra,
            location,
            fireMsg,
            destroy,
            sendFireAck,
            autoReply,
            extShare,
            receipt,
            receiptQuery,
            receiptLifecycleEnd,
            attachmentId
    };

    public static final Property<LTMessage> __ID_PROPERTY = id;

    /**
     * To-one link from a message to one LTMAttachment, keyed by attachmentId. The getter gives
     * ObjectBox the message's ToOne holder so it can resolve and set the target.
     */
    public static final RelationInfo<LTMessage, LTMAttachment> attachment = new RelationInfo<>(__INSTANCE,
            LTMAttachment_.__INSTANCE,
            attachmentId, new ToOneGetter<LTMessage>() {
        @Override
        public ToOne<LTMAttachment> getToOne(LTMessage entity) {
            return entity.getAttachment();
        }
    });

    /**
     * To-many backlink from a message to its LTReceiptUser rows. The key lives on the receipt
     * users in LTReceiptUser_.messageId, and the second getter returns each receipt user's message
     * ToOne so the owning side can be reached. Reading LTReceiptUser_ here may start that class's
     * initialization, which in turn reads LTMessage_.__INSTANCE; that field is already set by this
     * point.
     */
    public static final RelationInfo<LTMessage, LTReceiptUser> receiptUsers = new RelationInfo<>(__INSTANCE,
            LTReceiptUser_.__INSTANCE,
            new ToManyGetter<LTMessage>() {
                @Override
                public List<LTReceiptUser> getToMany(LTMessage entity) {
                    return entity.getReceiptUsers();
                }
            }, LTReceiptUser_.messageId,
            new ToOneGetter<LTReceiptUser>() {
                @Override
                public ToOne<LTMessage> getToOne(LTReceiptUser entity) {
                    return entity.message;
                }
            });

    @SuppressWarnings("unchecked")
    @Override
    public Property<LTMessage>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    public Property<LTMessage> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<LTMessage> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<LTMessage> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    public static final class LTMessageIdGetter implements IdGetter<LTMessage> {
        @Override
        public long getId(LTMessage object) {
            return object.getId();
        }
    }

    @Override
    public String getDbName() {
        // Returns the same literal as __DB_NAME rather than the constant, so a rename has to
        // change both places.
        return "LTMessage";
    }

    @Override
    public Class<LTMessage> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public int getEntityId() {
        return 6;
    }

    @Override
    public String getEntityName() {
        return "LTMessage";
    }
}
