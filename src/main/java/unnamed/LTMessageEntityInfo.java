/*
 * Describes the LTMessage entity to ObjectBox: its class, name, cursor factory, id getter and the
 * 34 Property objects that map its fields to columns. It also holds two relation objects, one for
 * the message's attachment and one for its receipt users. All metadata lives in static fields
 * shared through the single __INSTANCE, and the overridden accessors hand those fields back.
 */
package unnamed;

import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;

import com.syrorix.im.chat.LTChatType;
import com.syrorix.im.chat.LTMAt;
import com.syrorix.im.chat.LTMDirection;
import com.syrorix.im.chat.LTMExtra;
import com.syrorix.im.chat.LTMLocation;
import com.syrorix.im.chat.LTMState;
import com.syrorix.im.chat.LTMType;
import com.syrorix.im.entity.LTMAttachment;
import com.syrorix.im.entity.LTMessage;
import com.syrorix.im.entity.LTMessageCursor;
import com.syrorix.im.entity.LTReceiptUser;

import io.objectbox.relation.ToOne;

import java.util.List;

/** ObjectBox entity info for {@link LTMessage}. */
public final class LTMessageEntityInfo implements yf2<LTMessage> {

    public static final Class<LTMessage> entityClass = LTMessage.class;

    public static final CursorFactory<LTMessage> cursorFactory = new LTMessageCursor.MessageCursorFactory();

    public static final IdGetter idGetter = new IdGetter();

    /**
     * Must be declared before the Property and relation fields. Static fields initialise in
     * textual order, so moving it lower would pass null into each of them.
     */
    public static final LTMessageEntityInfo __INSTANCE = new LTMessageEntityInfo();

    /**
     * The arguments are the ordinal, which must equal the property's position in __ALL_PROPERTIES,
     * then the model property id, type and name. The id property is flagged true and given the
     * column name id.
     */
    public static final Property<LTMessage> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    public static final Property<LTMessage> content = new Property<>(__INSTANCE, 1, 2, String.class, "content");

    public static final Property<LTMessage> summary = new Property<>(__INSTANCE, 2, 3, String.class, "summary");

    public static final Property<LTMessage> ts = new Property<>(__INSTANCE, 3, 4, String.class, "ts");

    /**
     * Model ids do not follow the ordinals: subject has ordinal 4 but id 21, so ids cannot be
     * derived from positions.
     */
    public static final Property<LTMessage> subject = new Property<>(__INSTANCE, 4, 21, String.class, "subject");

    public static final Property<LTMessage> seq = new Property<>(__INSTANCE, 5, 22, String.class, "seq");

    public static final Property<LTMessage> uuid = new Property<>(__INSTANCE, 6, 36, String.class, "uuid");

    /**
     * Stored as an int column and converted to and from LTMType by LTMTypeConverter. The other
     * converter-backed properties follow the same pattern, each with its own stored type.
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
     * Passed to the attachment relation below, so it must be declared before that relation for the
     * same ordering reason.
     */
    public static final Property<LTMessage> attachmentId = new Property<>(__INSTANCE, 33, 20, long.class, "attachmentId", true);

    /**
     * Listed in ordinal order, 0 to 33. The array must follow every field it names, or it would
     * hold nulls.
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

    /**
     * Built from this info, the attachment's info, the attachmentId property and a callback that
     * returns each message's ToOne attachment.
     */
    @SuppressWarnings("unchecked")
    public static final kh2<LTMessage, LTMAttachment> attachment = new kh2<>(__INSTANCE, LTMAttachmentInfo.INSTANCE,
            attachmentId,
            new ng2<LTMessage>() {
                @Override
                public ToOne<LTMAttachment> g(LTMessage entity) {
                    return entity.getAttachment();
                }
            });

    /**
     * Links both sides. It takes a callback for each message's list of receipt users, the
     * ReceiptUserEntityInfo.message property, and a callback for each receipt user's ToOne back to
     * its message.
     */
    @SuppressWarnings("unchecked")
    public static final kh2<LTMessage, LTReceiptUser> receiptUsers = new kh2<>(__INSTANCE, ReceiptUserEntityInfo.__INSTANCE,
            new mg2<LTMessage>() {
                @Override
                public List<LTReceiptUser> c(LTMessage entity) {
                    return entity.getReceiptUsers();
                }
            }, ReceiptUserEntityInfo.message,
            new ng2<LTReceiptUser>() {
                @Override
                public ToOne<LTMessage> g(LTReceiptUser entity) {
                    return entity.message;
                }
            });

    /**
     * Returns the shared array itself, so a caller that modifies it changes it for everyone.
     */
    @Override
    public Property<LTMessage>[] G() {
        return __ALL_PROPERTIES;
    }

    /**
     * Hands back the shared IdGetter, which reads the id through LTMessage.getId.
     */
    @Override
    public ig2<LTMessage> E() {
        return idGetter;
    }

    @Override
    public Class<LTMessage> I() {
        return entityClass;
    }

    /**
     * K and O both return the string LTMessage, which matches the simple name of entityClass.
     */
    @Override
    public String K() {
        return "LTMessage";
    }

    @Override
    public int P() {
        return 6;
    }

    @Override
    public String O() {
        return "LTMessage";
    }

    @Override
    public CursorFactory<LTMessage> L() {
        return cursorFactory;
    }

    /**
     * Stateless, so the single static instance in idGetter serves every caller.
     */
    public static final class IdGetter implements ig2<LTMessage> {
        @Override
        public long a(LTMessage object) {
            return object.getId();
        }
    }

}
