/*
 * Describes the LTMAttachment entity to ObjectBox through twelve columns covering the file's guid,
 * format, name, save path, size, duration, picture dimensions and transfer progress; the last of
 * these is stored through a converter. The runtime uses the cursor factory and id getter here to
 * read and write rows, and queries refer to the Property constants. Each EntityInfo method returns
 * one shared static constant.
 */
package com.syrorix.im.entity;

import com.syrorix.im.chat.LTMTransferState;

import io.objectbox.internal.CursorFactory;
import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "LTMAttachment".
 */
public final class LTMAttachment_ implements EntityInfo<LTMAttachment> {

    public static final String __ENTITY_NAME = "LTMAttachment";
    public static final Class<LTMAttachment> __ENTITY_CLASS = LTMAttachment.class;
    public static final String __DB_NAME = "LTMAttachment";
    public static final int __ENTITY_ID = 5;
    public static final CursorFactory<LTMAttachment> __CURSOR_FACTORY = new LTMAttachmentCursor.Factory();
    public static final LTMAttachmentIdGetter __ID_GETTER = new LTMAttachmentIdGetter();
    /**
     * Declared ahead of the Property constants so it is already set when they capture it during
     * static initialization.
     */
    public static final LTMAttachment_ __INSTANCE = new LTMAttachment_();

// Constants for java properties
    // @formatter:off
    public static final Property<LTMAttachment> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
    public static final Property<LTMAttachment> guid = new Property<>(__INSTANCE, 1, 2, String.class, "guid");
    public static final Property<LTMAttachment> format = new Property<>(__INSTANCE, 2, 3, String.class, "format");
    public static final Property<LTMAttachment> name = new Property<>(__INSTANCE, 3, 4, String.class, "name");
    public static final Property<LTMAttachment> savePath = new Property<>(__INSTANCE, 4, 5, String.class, "savePath");
    public static final Property<LTMAttachment> size = new Property<>(__INSTANCE, 5, 6, long.class, "size");
    public static final Property<LTMAttachment> duration = new Property<>(__INSTANCE, 6, 7, int.class, "duration");
    /**
     * Has ordinal 7 but property id 12, and picHeight has ordinal 8 with id 13, while transSize,
     * percent and transferState keep ids 8 to 10 at ordinals 9 to 11; ordinals follow declaration
     * order, ids do not.
     */
    public static final Property<LTMAttachment> picWidth = new Property<>(__INSTANCE, 7, 12, int.class, "picWidth");
    public static final Property<LTMAttachment> picHeight = new Property<>(__INSTANCE, 8, 13, int.class, "picHeight");
    public static final Property<LTMAttachment> transSize = new Property<>(__INSTANCE, 9, 8, long.class, "transSize");
    public static final Property<LTMAttachment> percent = new Property<>(__INSTANCE, 10, 9, int.class, "percent");
    /**
     * The field is an LTMTransferState but the column is an int; LTMTransferStateConverter maps
     * between the two on each read and write.
     */
    public static final Property<LTMAttachment> transferState = new Property<>(__INSTANCE, 11, 10, int.class, "transferState", false, "transferState", LTMTransferState.LTMTransferStateConverter.class, LTMTransferState.class);
    // @formatter:on
    @SuppressWarnings("unchecked")
    public static final Property<LTMAttachment>[] __ALL_PROPERTIES = new Property[]{
            id,
            guid,
            format,
            name,
            savePath,
            size,
            duration,
            picWidth,
            picHeight,
            transSize,
            percent,
            transferState
    };
    /**
     * Points at id, the only Property built with the isId flag set to true.
     */
    public static final Property<LTMAttachment> __ID_PROPERTY = id;

    public static final class LTMAttachmentIdGetter implements IdGetter<LTMAttachment> {
        @Override
        public long getId(LTMAttachment object) {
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
    public Property<LTMAttachment>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    public Property<LTMAttachment> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public Class<LTMAttachment> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public CursorFactory<LTMAttachment> getCursorFactory() {
        // The factory creates the cursors the runtime uses to move LTMAttachment objects in and
        // out of the store.
        return __CURSOR_FACTORY;
    }

    @Override
    public IdGetter<LTMAttachment> getIdGetter() {
        return __ID_GETTER;
    }
}
