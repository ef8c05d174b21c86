/*
 * Persists one chat message as an ObjectBox entity and assembles new messages through the nested
 * MessageBuilder. build() copies the builder's values onto a fresh LTMessage. When values are
 * absent it fills in a random uuid, the synced time, a new seq and a generated ts. It then strips
 * a picture's attachment marker from the content and derives the summary and session key from the
 * finished fields. setTs keeps tsDigital in step with ts, getPeerUid and getPeerName pick the
 * other party by chat type and direction, and equality rests on the database id alone.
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
import io.objectbox.annotation.Entity;
import io.objectbox.relation.ToMany;
import io.objectbox.relation.ToOne;

import java.util.UUID;

import com.syrorix.im.logic.LTChatManager;
import com.syrorix.im.util.LTTimeHelper;

import unnamed.BoxStoreHolder;
import unnamed.NumberParser;
import unnamed.StringUtils2;

/**
 * Fields are public but LTMessageCursor.put reads them through the getters; the two relation
 * fields are bound to this instance when it is constructed.
 */
@Entity
public class LTMessage {
    /**
     * ObjectBox id, 0 until the first put, after which LTMessageCursor.put writes the assigned id
     * back through setId.
     */
    public long id;
    /**
     * Sequence string; build() asks the configured seq generator for one when the builder's seq is
     * empty.
     */
    public String seq;
    /**
     * Raw ts string; set it through setTs so that tsDigital is recomputed from it.
     */
    public String ts;
    /**
     * 消息的uuid，为空时由客户端随机生成
     */
    public String uuid;
    /**
     * 消息的接收方用户Id；群组id；讨论组ID
     */
    public String toUid;
    /**
     * 消息接收方的名字
     */
    public String toName;
    /**
     * 消息发送方的名字
     */
    public String senderName;
    /**
     * Message time; build() replaces a value of 0 with LTTimeHelper's synced time.
     */
    public long time;
    /**
     * 消息类型
     */
    public LTMType messageType;
    /**
     * 消息聊天类型，通聊，群聊，讨论组聊
     */
    public LTChatType chatType;
    /**
     * 消息方向
     */
    public LTMDirection direction = LTMDirection.IN;
    /**
     * 用以标识消息是否已经被读
     */
    public boolean read;
    /**
     * 表示需要 发送者 发送“已读”回执
     */
    public boolean receipt;
    /**
     * 表示是否是查询“已读”回执的消息
     */
    public boolean receiptQuery;
    /**
     * Stored and read back by the cursor, but neither the builder nor build() sets it, so a built
     * message starts with false.
     */
    public boolean receiptLifecycleEnd;
    /**
     * 已读回执的发送者
     */
    public ToMany<LTReceiptUser> receiptUsers = new ToMany<>(this, LTMessage_.receiptUsers);
    /**
     * 消息状态
     */
    public LTMState state = LTMState.NONE;
    /**
     * Copied from the builder unchanged and stored as an integer column; nothing in this class
     * derives it.
     */
    public int unloadCount;
    /**
     * 消息内容
     */
    public String content;
    /**
     * 本地生成的消息摘要
     */
    public String summary;
    /**
     * 发信方客户端
     */
    public String fromClient;
    /**
     * 发信方用户Id
     */
    public String from;
    /**
     * The share flag and its URL are copied from the builder as they are and stored as separate
     * columns.
     */
    public boolean extShare;
    public String extShareUrl;
    /**
     * 会话标识
     */
    public String sessionKey;
    /**
     * ts解析后的数值
     */
    public long tsDigital;
    /**
     * 被@消息
     */
    public LTMAt ltmAt;
    /**
     * 消息扩展内容
     */
    public LTMExtra extra;
    /**
     * Stored as a string through LTMLocation's converter; when it is null the column is left
     * unwritten.
     */
    public LTMLocation location;
    /**
     * 发送方是否发送了阅读后焚烧指令，或者“阅后即焚”的已读回执
     */
    public boolean fireMsg;
    /**
     * 是否需要提交焚烧的ACK
     */
    public boolean sendFireAck;
    /**
     * 消息是否已被删除
     */
    public boolean destroy;
    /**
     * 用以表示是否为自动回复的消息
     */
    public boolean autoReply;

    /**
     * Free subject text, copied from the builder and written together with content, summary and ts
     * in the cursor's first batch.
     */
    public String subject;
    /**
     * To-one link to an attachment; the cursor saves a new target before writing its id into the
     * attachment id column.
     */
    public ToOne<LTMAttachment> attachment = new ToOne<>(this, LTMessage_.attachment);

    /**
     * Store reference set by the cursor's attachBoxStore after each put; it is transient, so it is
     * not a stored property.
     */
    public transient BoxStore __boxStore;


    /**
     * Mutable builder in which each with* method sets one field and returns the builder for
     * chaining, and build() turns the collected values into a new LTMessage. sendFireAck, destroy
     * and unloadCount have no with* method and can only be set on the fields directly.
     */
    public static class MessageBuilder {
        public String seq;
        public String ts;
        public String uuid;
        public String toUid;
        public String toName;
        public String senderName;
        public long time;
        public LTMType messageType;
        public LTChatType chatType;
        public LTMDirection direction;
        public boolean read;
        public boolean receipt;
        public LTMState state;
        public int unloadCount;
        public String content;
        public String fromClient;
        public String from;
        public boolean extShare;
        public String extShareUrl;
        public boolean fireMsg;
        public boolean sendFireAck;
        public boolean destroy;
        public boolean autoReply;
        public String subject;
        public LTMAt ltmAt;
        public LTMExtra extra;
        public LTMLocation location;
        public LTMAttachment attachment;


        /**
         * The order of steps matters. Plain copies come first, then defaults, then content
         * cleanup, and last the summary and session key. This is because the summary generator
         * receives the whole message, and the session key needs chatType, direction, from and
         * toUid already in place.
         */
        public LTMessage build() {
            LTMessage message = new LTMessage();
            message.setChatType(chatType);
            message.setContent(content);
            message.setToUid(toUid);
            message.setToName(toName);
            message.setExtra(extra);
            message.setAutoReply(autoReply);
            message.setDestroy(destroy);
            message.setFireMsg(fireMsg);
            // Copied even when null, so a builder that never called withDirection replaces the IN
            // default with null; for a USER chat getPeerUid then returns toUid.
            message.setDirection(direction);

            message.setExtShare(extShare);
            message.setExtShareUrl(extShareUrl);

            message.setFrom(from);
            message.setFromClient(fromClient);

            message.setLtmAt(ltmAt);

            message.setMessageType(messageType);
            message.setLocation(location);

            message.setRead(read);
            message.setSeq(seq);
            message.setSenderName(senderName);

            message.setSendFireAck(sendFireAck);
            message.setSubject(subject);

            message.setTime(time);
            message.setUnloadCount(unloadCount);
            message.setReceipt(receipt);


            // A uuid that StringUtils2.isEmpty reports as empty is replaced by a random UUID. That
            // UUID is not stored back in the builder, so two builds from one builder get two
            // different uuids.
            if (StringUtils2.isEmpty(uuid)) {
                message.setUuid(UUID.randomUUID().toString());
            } else {
                message.setUuid(uuid);
            }

            // A null state keeps the entity's NONE default instead of overwriting it.
            if (state != null) {
                message.setState(state);
            }
            // The synced time is also written back into the builder's time field, so a later
            // build() from the same builder reuses it.
            if (time == 0L) {
                time = LTTimeHelper.getInstance().getSyncTime();
                message.setTime(time);
            }
            // Same write-back as for time: the generated seq stays in the builder and is reused by
            // later builds.
            if (StringUtils2.isEmpty(seq)) {
                seq = BoxStoreHolder.getSettings().getSeqGenerator().createSeq();
                message.setSeq(seq);
            }

            // Unlike seq, a generated ts is not kept in the builder, and setTs also fills
            // tsDigital from it.
            if (StringUtils2.isEmpty(ts)) {
                message.setTs(LTChatManager.generateTs());
            } else {
                message.setTs(ts);
            }
            // 图片消息的内容中去掉附件的占位标记
            if (message.getMessageType() == LTMType.PICTURE && attachment != null && !StringUtils2.isEmpty(content)) {
                // Only PICTURE messages with an attachment and non-empty content are changed. For
                // example, attachment key k1 and content hello{k1} give hello, and every
                // occurrence of the braced key is removed.
                message.setContent(content.replace("{" + attachment.getKey() + "}", ""));
            }
            // Runs after the content cleanup, so the summary generator sees the stripped text.
            message.setSummary(BoxStoreHolder.getSettings().getLtMsgSummaryGenerator().getSummary(message));
            // Links the builder's attachment, which may be null; a new target is saved when the
            // cursor puts this message.
            message.getAttachment().setTarget(attachment);
            // For a USER chat with direction IN and from set to a, the key is built from a.
            // Otherwise it is built from toUid.
            message.setSessionKey(LTChatManager.generateSessionKey(message.getPeerUid(), chatType));
            return message;
        }

        /**
         * Each with* method only stores its argument; nothing is checked or defaulted until
         * build().
         */
        public MessageBuilder withSeq(String seq) {
            this.seq = seq;
            return this;
        }

        public MessageBuilder withTs(String ts) {
            this.ts = ts;
            return this;
        }

        public MessageBuilder withUuid(String uuid) {
            this.uuid = uuid;
            return this;
        }

        public MessageBuilder withToName(String toName) {
            this.toName = toName;
            return this;
        }

        public MessageBuilder withToUid(String toUid) {
            this.toUid = toUid;
            return this;
        }

        public MessageBuilder withSenderName(String senderName) {
            this.senderName = senderName;
            return this;
        }

        public MessageBuilder withTime(long time) {
            this.time = time;
            return this;
        }

        public MessageBuilder withMessageType(LTMType messageType) {
            this.messageType = messageType;
            return this;
        }

        public MessageBuilder withChatType(LTChatType chatType) {
            this.chatType = chatType;
            return this;
        }

        public MessageBuilder withDirection(LTMDirection direction) {
            this.direction = direction;
            return this;
        }

        public MessageBuilder withRead(boolean read) {
            this.read = read;
            return this;
        }

        public MessageBuilder withState(LTMState state) {
            this.state = state;
            return this;
        }

        public MessageBuilder withContent(String content) {
            this.content = content;
            return this;
        }

        public MessageBuilder withFromClient(String fromClient) {
            this.fromClient = fromClient;
            return this;
        }

        public MessageBuilder withFrom(String from) {
            this.from = from;
            return this;
        }

        public MessageBuilder withExtShare(boolean extShare) {
            this.extShare = extShare;
            return this;
        }

        public MessageBuilder withExtShareUrl(String extShareUrl) {
            this.extShareUrl = extShareUrl;
            return this;
        }

        public MessageBuilder withFireMsg(boolean fireMsg) {
            this.fireMsg = fireMsg;
            return this;
        }

        public MessageBuilder withExtra(LTMExtra extra) {
            this.extra = extra;
            return this;
        }

        public MessageBuilder withSubject(String subject) {
            this.subject = subject;
            return this;
        }

        public MessageBuilder withReceipt(boolean receipt) {
            this.receipt = receipt;
            return this;
        }

        public MessageBuilder withAutoReply(boolean autoReply) {
            this.autoReply = autoReply;
            return this;
        }

        public MessageBuilder withLtmAt(LTMAt ltmAt) {
            this.ltmAt = ltmAt;
            return this;
        }

        public MessageBuilder withLocation(LTMLocation location) {
            this.location = location;
            return this;
        }

        public MessageBuilder withAttachment(LTMAttachment attachment) {
            this.attachment = attachment;
            return this;
        }
    }

    public long getId() {
        return id;
    }

    public String getSeq() {
        return seq;
    }

    public String getTs() {
        return ts;
    }

    /**
     * Numeric form of ts, which only setTs computes.
     */
    public long getTsDigital() {
        return tsDigital;
    }

    public int getUnloadCount() {
        return unloadCount;
    }

    public String getUuid() {
        return uuid;
    }

    public String getToUid() {
        return toUid;
    }

    public String getToName() {
        return toName;
    }

    public String getSenderName() {
        return senderName;
    }


    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }


    public LTMType getMessageType() {
        return messageType;
    }

    public LTChatType getChatType() {
        return chatType;
    }

    public LTMDirection getDirection() {
        return direction;
    }

    public boolean isRead() {
        return read;
    }

    public boolean isReceipt() {
        return receipt;
    }

    public boolean isReceiptQuery() {
        return receiptQuery;
    }

    public boolean isReceiptLifecycleEnd() {
        return receiptLifecycleEnd;
    }

    public ToMany<LTReceiptUser> getReceiptUsers() {
        return receiptUsers;
    }

    public LTMState getState() {
        return state;
    }


    public String getContent() {
        return content;
    }

    public String getSummary() {
        return summary;
    }

    public String getFromClient() {
        return fromClient;
    }

    public String getFrom() {
        return from;
    }

    public boolean isExtShare() {
        return extShare;
    }

    public String getExtShareUrl() {
        return extShareUrl;
    }


    public boolean isFireMsg() {
        return fireMsg;
    }

    public String getSessionKey() {
        return sessionKey;
    }

    public LTMAt getLtmAt() {
        return ltmAt;
    }


    /**
     * Lazily creates an empty LTMExtra, so this never returns null and the cursor always writes
     * the extra column.
     */
    public LTMExtra getExtra() {
        if (extra == null) {
            extra = new LTMExtra();
        }
        return extra;
    }

    public boolean isDestroy() {
        return destroy;
    }

    public boolean isAutoReply() {
        return autoReply;
    }

    public LTMLocation getLocation() {
        return location;
    }

    public String getSubject() {
        return subject;
    }

    /**
     * 一对一聊天时获得对方的uid，其他聊天类型返回toUid
     *
     * @return uid
     */
    public String getPeerUid() {
        // In a USER chat the peer is named by from for incoming messages and by toUid otherwise.
        // Any other chat type, including null, returns toUid.
        if (this.chatType == LTChatType.USER) {
            return direction == LTMDirection.IN ? from : toUid;
        } else {
            return toUid;
        }
    }

    /**
     * 一对一聊天时获得对方的name，其他聊天类型返回toName
     *
     * @return name
     */
    public String getPeerName() {
        // Same rule as getPeerUid, using senderName for incoming messages and toName otherwise.
        if (this.chatType == LTChatType.USER) {
            return direction == LTMDirection.IN ? this.senderName : this.toName;
        } else {
            return this.toName;
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Requires an exact class match, so a subclass instance never equals an LTMessage.
        if (o == null || LTMessage.class != o.getClass()) return false;

        LTMessage message = (LTMessage) o;
        // Identity is the database id only, so two unsaved messages, both with id 0, compare
        // equal.
        return id == message.id;
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit id into 32 bits by XOR of its two halves, for example id 5 gives 5,
        // which keeps it consistent with equals.
        return (int) (id ^ (id >>> 32));
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setSeq(String seq) {
        this.seq = seq;
    }

    public void setTs(String ts) {
        this.ts = ts;
        // tsDigital is recomputed on every call, with 0 passed to NumberParser.parseLong as its
        // default.
        this.tsDigital = NumberParser.parseLong(ts, 0L);
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }


    public void setToUid(String toUid) {
        this.toUid = toUid;
    }

    public void setToName(String toName) {
        this.toName = toName;
    }

    public void setSenderName(String senderName) {
        this.senderName = senderName;
    }


    public void setMessageType(LTMType messageType) {
        this.messageType = messageType;
    }

    public void setChatType(LTChatType chatType) {
        this.chatType = chatType;
    }

    public void setDirection(LTMDirection direction) {
        this.direction = direction;
    }

    public void setRead(boolean read) {
        this.read = read;
    }

    public void setReceipt(boolean receipt) {
        this.receipt = receipt;
    }

    public void setReceiptQuery(boolean receiptQuery) {
        this.receiptQuery = receiptQuery;
    }

    public void setReceiptLifecycleEnd(boolean receiptLifecycleEnd) {
        this.receiptLifecycleEnd = receiptLifecycleEnd;
    }


    public void setState(LTMState state) {
        this.state = state;
    }

    public void setUnloadCount(int unloadCount) {
        this.unloadCount = unloadCount;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setFromClient(String fromClient) {
        this.fromClient = fromClient;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public void setExtShare(boolean extShare) {
        this.extShare = extShare;
    }

    public void setExtShareUrl(String extShareUrl) {
        this.extShareUrl = extShareUrl;
    }

    public void setFireMsg(boolean fireMsg) {
        this.fireMsg = fireMsg;
    }

    public void setSendFireAck(boolean sendFireAck) {
        this.sendFireAck = sendFireAck;
    }

    public void setDestroy(boolean destroy) {
        this.destroy = destroy;
    }

    public void setAutoReply(boolean autoReply) {
        this.autoReply = autoReply;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public void setLtmAt(LTMAt ltmAt) {
        this.ltmAt = ltmAt;
    }

    public void setLocation(LTMLocation location) {
        this.location = location;
    }

    public void setExtra(LTMExtra extra) {
        this.extra = extra;
    }

    public void setSessionKey(String sessionKey) {
        this.sessionKey = sessionKey;
    }

    public ToOne<LTMAttachment> getAttachment() {
        return attachment;
    }

    public boolean isSendFireAck() {
        return sendFireAck;
    }
}
