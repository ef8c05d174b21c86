/*
 * Writes LTMAttachment objects to ObjectBox in three collect calls that must run in order. The
 * first (flag 1) opens the put with the four strings. A middle call with flags 0 adds four long
 * values. The last (flag 2) adds the remaining numbers and the transfer state and returns the
 * assigned id, which is then written back to the entity.
 */
package com.syrorix.im.entity;

import com.syrorix.im.chat.LTMTransferState;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

import io.objectbox.internal.CursorFactory;

/**
 * 持久化附件
 */
public final class LTMAttachmentCursor extends Cursor<LTMAttachment> {
    /**
     * Property ids are read once from LTMAttachment_ when the class loads.
     */
    public static final LTMAttachment_.LTMAttachmentIdGetter idGetter = LTMAttachment_.__ID_GETTER;
    public static final int __ID_guid = LTMAttachment_.guid.id;
    public static final int __ID_format = LTMAttachment_.format.id;
    public static final int __ID_name = LTMAttachment_.name.id;
    public static final int __ID_savePath = LTMAttachment_.savePath.id;
    public static final int __ID_size = LTMAttachment_.size.id;
    public static final int __ID_duration = LTMAttachment_.duration.id;
    public static final int __ID_picWidth = LTMAttachment_.picWidth.id;
    public static final int __ID_picHeight = LTMAttachment_.picHeight.id;
    public static final int __ID_transSize = LTMAttachment_.transSize.id;
    public static final int __ID_percent = LTMAttachment_.percent.id;
    public static final int __ID_transferState = LTMAttachment_.transferState.id;

    /**
     * Turns an LTMTransferState into the numeric value kept in a long slot. put calls it only for
     * a non-null state.
     */
    public final LTMTransferState.LTMTransferStateConverter stateConverter = new LTMTransferState.LTMTransferStateConverter();

    public LTMAttachmentCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, LTMAttachment_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(LTMAttachment entity) {
        return idGetter.getId(entity);
    }

    @Override
    public final long put(LTMAttachment entity) {
        String guid = entity.getGuid();
        int __id1 = guid != null ? __ID_guid : 0;
        String format = entity.getFormat();
        int __id3 = format != null ? __ID_format : 0;
        String name = entity.getName();
        int __id4 = name != null ? __ID_name : 0;
        String savePath = entity.getSavePath();
        int __id5 = savePath != null ? __ID_savePath : 0;

        collect400000(cursor, 0, 1,
                __id1, guid, __id3, format, __id4, name, __id5, savePath);
        // This middle call uses key 0 and flags 0 because it neither opens nor completes the put.
        // size, transSize, duration and picWidth go into its four long slots.
        collect004000(cursor, 0, 0,
                __ID_size, entity.getSize(), __ID_transSize, entity.getTransSize(),
                __ID_duration, entity.getDuration(), __ID_picWidth, entity.getPicWidth());
        LTMTransferState transferState = entity.getTransferState();
        // A null transfer state gets property id 0 and value 0, so its slot is skipped and the
        // converter is never called.
        int __id12 = transferState != null ? __ID_transferState : 0;
        long __assignedId = collect004000(cursor, entity.id, 2,
                __ID_picHeight, entity.getPicHeight(),
                __ID_percent, entity.getPercent(),
                __id12, __id12 != 0 ? stateConverter.convertToDatabaseValue(transferState) : 0,
                0, 0);

        // entity.id now carries the assigned id, whereas 0 before the put meant a new row.
        entity.id = __assignedId;

        return __assignedId;
    }

    public static final class Factory implements CursorFactory<LTMAttachment> {
        @Override
        public Cursor<LTMAttachment> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new LTMAttachmentCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }
}
