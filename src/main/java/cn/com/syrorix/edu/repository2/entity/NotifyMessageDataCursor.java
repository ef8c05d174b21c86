/*
 * Writes NotifyMessageData rows into ObjectBox. put reads every field through the entity's getters
 * and sends the four nullable values (type, data, detailData, subKey) in a first call flagged 1.
 * It then sends time and removed in a closing call flagged 2, which carries the current _id and
 * returns the stored key. The type enum is turned into its stored form by the cursor's own
 * converter, and getId reads the key through the shared key getter.
 */
package cn.com.syrorix.edu.repository2.entity;

import io.objectbox.internal.CursorFactory;

import cn.com.syrorix.edu.repository2.NotifyType;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

import unnamed.NotifyMessageDataProperties;

/**
 * Cursor for DB entity NotifyMessageData.
 * 
 * @see Cursor
 */
public final class NotifyMessageDataCursor extends Cursor<NotifyMessageData> {
    public static final NotifyMessageDataProperties.NotifyMessageKeyGetter entityProperty = NotifyMessageDataProperties.keyGetter;
    public final static int typeColumn = NotifyMessageDataProperties.notifyTypeProperty.id;
    public final static int dataColumn = NotifyMessageDataProperties.dataProperty.id;
    public final static int timeColumn = NotifyMessageDataProperties.timeProperty.id;
    public final static int detailDataColumn = NotifyMessageDataProperties.detailDataProperty.id;
    public final static int removedColumn = NotifyMessageDataProperties.removedProperty.id;
    public final static int subKeyColumn = NotifyMessageDataProperties.subKeyProperty.id;

    /**
     * Each cursor instance has its own converter, and it is used only on a non-null type.
     */
    public final NotifyType.NotifyTypeConverter notifyTypeConverter = new NotifyType.NotifyTypeConverter();

    public static final class Factory implements CursorFactory<NotifyMessageData> {
        @Override
        public Cursor<NotifyMessageData> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new NotifyMessageDataCursor(tx, cursor, boxStore);
        }
    }

    public NotifyMessageDataCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, NotifyMessageDataProperties.INSTANCE, boxStore);
    }

    /**
     * @see NotifyMessageKeyGetter#getKey
     */
    @Override
    public final long getId(NotifyMessageData entity) {
        return entityProperty.getId(entity);
    }

    @Override
    public final long put(NotifyMessageData entity) {
        NotifyType notifyType = entity.getNotifyType();
        int __old_notifyType = notifyType != null ? typeColumn : 0;
        String data = entity.getData();
        int __old_data = data != null ? dataColumn : 0;
        String detailData = entity.getDetailData();
        int __old_detailData = detailData != null ? detailDataColumn : 0;
        String subKey = entity.getSubKey();
        int __old_subKey = subKey != null ? subKeyColumn : 0;

        // The converter runs only when the type is non-null; a null type sends column 0 with null,
        // so nothing is written for it.
        Cursor.collect400000(cursor, 0, 1,
               __old_notifyType, __old_notifyType != 0 ? notifyTypeConverter.convertToDatabaseValue(notifyType) : null,
               __old_data, data,
               __old_detailData, detailData,
               __old_subKey, subKey);

        // time and removed are always written, even as 0 or false, and removed is stored as an
        // integer, 1 for true and 0 for false. The trailing zero pairs are unused slots. With _id
        // 0 the store assigns a new key, which replaces _id.
        long PK = Cursor.collect004000(cursor, entity._id, 2,
                timeColumn, entity.getTime(),
                removedColumn, entity.isRemoved() ? 1 : 0,
                0, 0, 0, 0);
        entity._id = PK;
        return PK;
    }
}
