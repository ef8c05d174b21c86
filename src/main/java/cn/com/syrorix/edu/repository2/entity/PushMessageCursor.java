/*
 * Writes PushMessage rows into ObjectBox across three collect calls. The first (flag 1) carries
 * uuid, message id, converted type and subType. The second (flag 0) carries title, msg, image and
 * link. The last (flag 2) carries time and read together with _id, and returns the stored key. The
 * split is needed because each string call takes four strings and the entity has eight. getId
 * reads the key through the shared id getter.
 */
package cn.com.syrorix.edu.repository2.entity;

import io.objectbox.internal.CursorFactory;

import cn.com.syrorix.edu.repository2.NotifyType;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

import unnamed.PushMessageTable;

/**
 * Cursor for DB entity PushMessage.
 * 
 * @see Cursor
 */
public final class PushMessageCursor extends Cursor<PushMessage> {
    public static final PushMessageTable.PushMessageIdGetter entityProperty = PushMessageTable.idGetter;
    public final static int uuidColumn = PushMessageTable.uuidProperty.id;
    /**
     * Holds the column for the message's own String id, not the store key _id.
     */
    public final static int idColumn = PushMessageTable.messageIdProperty.id;
    public final static int typeColumn = PushMessageTable.typeProperty.id;
    public final static int subTypeColumn = PushMessageTable.subTypeProperty.id;
    public final static int titleColumn = PushMessageTable.titleProperty.id;
    public final static int msgColumn = PushMessageTable.msgProperty.id;
    public final static int imageColumn = PushMessageTable.imageProperty.id;
    public final static int linkColumn = PushMessageTable.linkProperty.id;
    public final static int timeColumn = PushMessageTable.timeProperty.id;
    public final static int readColumn = PushMessageTable.readProperty.id;

    public final NotifyType.NotifyTypeConverter notifyTypeConverter = new NotifyType.NotifyTypeConverter();

    public static final class Factory implements CursorFactory<PushMessage> {
        @Override
        public Cursor<PushMessage> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new PushMessageCursor(tx, cursor, boxStore);
        }
    }

    public PushMessageCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, PushMessageTable.instance, boxStore);
    }

    /**
     * @see PushMessageIdGetter#getId
     */
    @Override
    public final long getId(PushMessage entity) {
        return entityProperty.getId(entity);
    }

    @Override
    public final long put(PushMessage entity) {
        String uuid = entity.getUuid();
        int __old_uuid = uuid != null ? uuidColumn : 0;
        String id = entity.getId();
        int __old_id = id != null ? idColumn : 0;
        NotifyType type = entity.getType();
        int __old_type = type != null ? typeColumn : 0;
        String subType = entity.getSubType();
        int __old_subType = subType != null ? subTypeColumn : 0;

        // A null type skips the converter and sends column 0, so no value is stored for it.
        Cursor.collect400000(cursor, 0, 1,
               __old_uuid, uuid,
               __old_id, id,
               __old_type, __old_type != 0 ? notifyTypeConverter.convertToDatabaseValue(type) : null,
               __old_subType, subType);

        String title = entity.getTitle();
        int __old_title = title != null ? titleColumn : 0;
        String msg = entity.getMsg();
        int __old_msg = msg != null ? msgColumn : 0;
        String image = entity.getImage();
        int __old_image = image != null ? imageColumn : 0;
        String link = entity.getLink();
        int __old_link = link != null ? linkColumn : 0;

        // Flag 0 marks a middle call: it adds values to the row begun above without starting or
        // finishing it.
        Cursor.collect400000(cursor, 0, 0,
               __old_title, title,
               __old_msg, msg,
               __old_image, image,
               __old_link, link);

        // time and read are always written, with read stored as 1 or 0. With _id 0 the store
        // assigns a new key, which replaces _id so later puts update the same row.
        long PK = Cursor.collect004000(cursor, entity._id, 2,
                timeColumn, entity.getTime(),
                readColumn, entity.isRead() ? 1 : 0,
                0, 0, 0, 0);
        entity._id = PK;
        return PK;
    }
}
