/*
 * Writes LTMessage objects into ObjectBox and creates cursors for them through the nested Factory.
 * put first saves a new attachment target, then sends the message's properties to the native
 * cursor in several collect batches. In each batch a property id of 0 marks a slot with nothing to
 * write, so null fields stay unwritten. Chat type is converted to a string; message type,
 * direction and state become integers; the @-mention, extra and location objects become strings.
 * The last batch returns the id, which put stores in the entity before attaching the store and
 * applying receipt-user changes.
 */
package com.syrorix.im.entity;

import com.syrorix.im.chat.LTChatType;
import com.syrorix.im.chat.LTMAt;
import com.syrorix.im.chat.LTMDirection;
import com.syrorix.im.chat.LTMExtra;
import com.syrorix.im.chat.LTMLocation;
import com.syrorix.im.chat.LTMState;
import com.syrorix.im.chat.LTMType;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.relation.ToOne;

import io.objectbox.internal.CursorFactory;

/**
 * Cursor for "LTMessage".
 */
public final class LTMessageCursor extends Cursor<LTMessage> {
    /**
     * These converter instances belong to this cursor and turn the enums and value objects into
     * stored strings or numbers during put.
     */
    public final LTMType.LTMTypeConverter MESSAGE_TYPE_CONVERTER = new LTMType.LTMTypeConverter();
    public final LTChatType.LTChatTypeConverter CHAT_TYPE_CONVERTER = new LTChatType.LTChatTypeConverter();
    public final LTMDirection.LTMDirectionConverter DIRECTION_CONVERTER = new LTMDirection.LTMDirectionConverter();
    public final LTMState.LTMStateConverter STATE_CONVERTER = new LTMState.LTMStateConverter();
    public final LTMAt.LTMAtConverter LTM_AT_CONVERTER = new LTMAt.LTMAtConverter();
    public final LTMExtra.LTMExtraConverter EXTRA_CONVERTER = new LTMExtra.LTMExtraConverter();
    public final LTMLocation.LTMLocationConverter LOCATION_CONVERTER = new LTMLocation.LTMLocationConverter();


    /**
     * Reads an entity's id through LTMessage_'s getter; getId delegates to it.
     */
    public static final LTMessage_.LTMessageIdGetter ID_PROPERTY = LTMessage_.__ID_GETTER;

    /**
     * Gives a stored message the store reference its relations use; put calls it once the id is
     * known.
     */
    public final void attachBoxStore(LTMessage object) {
        object.__boxStore = this.boxStoreForEntities;
    }

    @Override
    public final long getId(LTMessage entity) {
        return ID_PROPERTY.getId(entity);
    }

    /**
     * to-one relation "attachment"'s target ID property
     */
    public static final int __ATTACHMENT_ID_COL = LTMessage_.attachmentId.id;

    public LTMessageCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, LTMessage_.__INSTANCE, boxStore);
    }

    /**
     * Column ids from the LTMessage_ model; put pairs each one with a value, or passes 0 instead
     * when the value is null so the column is skipped.
     */
    public static final int CONTENT_COL = LTMessage_.content.id;
    public static final int SUMMARY_COL = LTMessage_.summary.id;
    public static final int TS_COL = LTMessage_.ts.id;
    public static final int SUBJECT_COL = LTMessage_.subject.id;
    public static final int SEQ_COL = LTMessage_.seq.id;
    public static final int UUID_COL = LTMessage_.uuid.id;
    public static final int MESSAGE_TYPE_COL = LTMessage_.messageType.id;
    public static final int CHAT_TYPE_COL = LTMessage_.chatType.id;
    public static final int DIRECTION_COL = LTMessage_.direction.id;
    public static final int TO_UID_COL = LTMessage_.toUid.id;
    public static final int TO_NAME_COL = LTMessage_.toName.id;
    public static final int SENDER_NAME_COL = LTMessage_.senderName.id;
    public static final int TIME_COL = LTMessage_.time.id;
    public static final int READ_COL = LTMessage_.read.id;
    public static final int UNLOAD_COUNT_COL = LTMessage_.unloadCount.id;
    public static final int FROM_COL = LTMessage_.from.id;
    public static final int FROM_CLIENT_COL = LTMessage_.fromClient.id;
    public static final int EXT_SHARE_URL_COL = LTMessage_.extShareUrl.id;
    public static final int SESSION_KEY_COL = LTMessage_.sessionKey.id;
    public static final int TS_DIGITAL_COL = LTMessage_.tsDigital.id;
    public static final int STATE_COL = LTMessage_.state.id;
    public static final int LTM_AT_COL = LTMessage_.ltmAt.id;
    public static final int EXTRA_COL = LTMessage_.extra.id;
    public static final int LOCATION_COL = LTMessage_.location.id;
    public static final int FIRE_MSG_COL = LTMessage_.fireMsg.id;
    public static final int DESTROY_COL = LTMessage_.destroy.id;
    public static final int SEND_FIRE_ACK_COL = LTMessage_.sendFireAck.id;
    public static final int AUTO_REPLY_COL = LTMessage_.autoReply.id;
    public static final int EXT_SHARE_COL = LTMessage_.extShare.id;
    public static final int RECEIPT_COL = LTMessage_.receipt.id;
    public static final int RECEIPT_QUERY_COL = LTMessage_.receiptQuery.id;
    public static final int RECEIPT_LIFECYCLE_END_COL = LTMessage_.receiptLifecycleEnd.id;

    @Override
    public final long put(LTMessage entity) {
        ToOne<LTMAttachment> attachment = entity.getAttachment();

        // A target that still needs saving is put first through its own cursor, which is closed in
        // finally, so getTargetId further down returns a real id.
        if (attachment != null && attachment.internalRequiresPutTarget()) {
            Cursor<LTMAttachment> targetCursor = getRelationTargetCursor(LTMAttachment.class);
            try {
                attachment.internalPutTarget(targetCursor);
            } finally {
                targetCursor.close();
            }
        }

        String content = entity.getContent();
        // Example: a null content gives __id 0, so collect400000 skips that string slot.
        int __id = content != null ? CONTENT_COL : 0;
        String summary = entity.getSummary();
        int __id2 = summary != null ? SUMMARY_COL : 0;
        String ts = entity.getTs();
        int __id3 = ts != null ? TS_COL : 0;
        String subject = entity.getSubject();
        int __id4 = subject != null ? SUBJECT_COL : 0;

        // Flag 1 marks the first batch, sent with id 0. The middle batches pass flag 0, and the
        // final collect004000 passes flag 2 together with the entity's id.
        collect400000(this.cursor, 0L, 1,
                __id, content, __id2, summary, __id3, ts, __id4, subject);

        String seq = entity.getSeq();
        int __id5 = seq != null ? SEQ_COL : 0;
        String uuid = entity.getUuid();
        int __id6 = uuid != null ? UUID_COL : 0;
        LTChatType chatType = entity.getChatType();
        int __id7 = chatType != null ? CHAT_TYPE_COL : 0;
        String toUid = entity.getToUid();
        int __id8 = toUid != null ? TO_UID_COL : 0;

        // Chat type is converted only when present, and its converted value occupies a string
        // slot.
        collect400000(this.cursor, 0L, 0,
                __id5, seq, __id6, uuid, __id7, __id7 != 0 ? CHAT_TYPE_CONVERTER.convertToDatabaseValue(chatType) : null,
                __id8, toUid);

        String toName = entity.getToName();
        int __id9 = toName != null ? TO_NAME_COL : 0;
        String senderName = entity.getSenderName();
        int __id10 = senderName != null ? SENDER_NAME_COL : 0;
        String from = entity.getFrom();
        int __id11 = from != null ? FROM_COL : 0;
        String fromClient = entity.getFromClient();
        int __id12 = fromClient != null ? FROM_CLIENT_COL : 0;

        collect400000(this.cursor, 0L, 0,
                __id9, toName, __id10, senderName, __id11, from, __id12, fromClient);

        String extShareUrl = entity.getExtShareUrl();
        int __id13 = extShareUrl != null ? EXT_SHARE_URL_COL : 0;
        String sessionKey = entity.getSessionKey();
        int __id14 = sessionKey != null ? SESSION_KEY_COL : 0;
        LTMAt ltmAt = entity.getLtmAt();
        int __id15 = ltmAt != null ? LTM_AT_COL : 0;
        // getExtra never returns null, so __id16 is always EXTRA_COL.
        LTMExtra extra = entity.getExtra();
        int __id16 = extra != null ? EXTRA_COL : 0;

        collect400000(this.cursor, 0L, 0,
                __id13, extShareUrl, __id14, sessionKey, __id15, __id15 != 0 ? LTM_AT_CONVERTER.convertToDatabaseValue(ltmAt) : null, __id16, __id16 != 0 ? EXTRA_CONVERTER.convertToDatabaseValue(extra) : null);

        String location;
        LTMLocation locationRaw = entity.getLocation();
        int __id17;
        if (locationRaw != null) {
            __id17 = LOCATION_COL;
            location = LOCATION_CONVERTER.convertToDatabaseValue(locationRaw);
        } else {
            __id17 = 0;
            location = null;
        }

        int __id20;
        int messageType;
        LTMType messageTypeRaw = entity.getMessageType();
        if (messageTypeRaw != null) {
            __id20 = MESSAGE_TYPE_COL;
            // The converter result is unboxed with intValue, so message type, direction and state
            // are stored as numbers.
            messageType = MESSAGE_TYPE_CONVERTER.convertToDatabaseValue(messageTypeRaw).intValue();
        } else {
            __id20 = 0;
            messageType = 0;
        }

        int __id22;
        int direction;
        LTMDirection directionRaw = entity.getDirection();
        if (directionRaw != null) {
            __id22 = DIRECTION_COL;
            direction = DIRECTION_CONVERTER.convertToDatabaseValue(directionRaw).intValue();
        } else {
            __id22 = 0;
            direction = 0;
        }

        // Unused string, float and double slots are passed as id 0. The long slots carry time,
        // tsDigital and the attachment target id, and the int slots carry message type, direction
        // and unloadCount.
        collect313311(this.cursor, 0L, 0,
                __id17, location,
                0, null,
                0, null,
                0, null,
                TIME_COL, entity.getTime(), TS_DIGITAL_COL, entity.getTsDigital(), __ATTACHMENT_ID_COL, entity.getAttachment().getTargetId(),
                __id20, messageType, __id22, direction, UNLOAD_COUNT_COL, entity.getUnloadCount(),
                0, 0.0F, 0, 0.0);

        int __id24;
        long state;
        LTMState stateRaw = entity.getState();
        // A null state leaves the state column unwritten, as with the other nullable fields.
        if (stateRaw != null) {
            __id24 = STATE_COL;
            state = STATE_CONVERTER.convertToDatabaseValue(stateRaw).intValue();
        } else {
            __id24 = 0;
            state = 0L;
        }

        // Booleans are written as 1 or 0.
        collect313311(this.cursor, 0L, 0, 0, null, 0, null, 0, null, 0,
                null, __id24, state, READ_COL, entity.isRead() ? 1L : 0L, FIRE_MSG_COL, entity.isFireMsg() ? 1L : 0L,
                DESTROY_COL, entity.isDestroy() ? 1 : 0, SEND_FIRE_ACK_COL, entity.isSendFireAck() ? 1 : 0,
                AUTO_REPLY_COL, entity.isAutoReply() ? 1 : 0, 0, 0.0F, 0, 0.0);

        // Flag 2 completes the put. An entity id of 0 lets the store assign a new id; any other id
        // updates that object. The resulting id is returned.
        long id = collect004000(this.cursor, entity.getId(), 2, EXT_SHARE_COL, entity.isExtShare() ? 1L : 0L,
                RECEIPT_COL, entity.isReceipt() ? 1L : 0L, RECEIPT_QUERY_COL, entity.isReceiptQuery() ? 1L : 0L,
                RECEIPT_LIFECYCLE_END_COL, entity.isReceiptLifecycleEnd() ? 1L : 0L);

        // The receipt-user to-many changes are applied only after the id and store reference are
        // set on the entity.
        entity.setId(id);
        attachBoxStore(entity);
        checkApplyToManyToDb(entity.getReceiptUsers(), LTReceiptUser.class);


        return id;
    }

    /**
     * Lets the store create an LTMessageCursor from a transaction and a native cursor handle.
     */
    public static final class Factory implements CursorFactory<LTMessage> {
        @Override
        public Cursor<LTMessage> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new LTMessageCursor(tx, cursor, boxStore);
        }
    }
}
