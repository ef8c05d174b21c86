package com.syrorix.im.entity;

import com.syrorix.im.chat.LTMTransferState;

import unnamed.CursorFactory;
import unnamed.EntityInfo;
import unnamed.EntityProperty;
import unnamed.IdGetter;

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
     * __INSTANCE precedes the property constants because each is built with it. Static
     * initialization follows textual order, so a lower position would pass null.
     */
    public static final LTMAttachment_ __INSTANCE = new LTMAttachment_();

// Constants for java properties
    // @formatter:off
    public static final EntityProperty<LTMAttachment> id = new EntityProperty<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
    public static final EntityProperty<LTMAttachment> guid = new EntityProperty<>(__INSTANCE, 1, 2, String.class, "guid");
    public static final EntityProperty<LTMAttachment> format = new EntityProperty<>(__INSTANCE, 2, 3, String.class, "format");
    public static final EntityProperty<LTMAttachment> name = new EntityProperty<>(__INSTANCE, 3, 4, String.class, "name");
    public static final EntityProperty<LTMAttachment> savePath = new EntityProperty<>(__INSTANCE, 4, 5, String.class, "savePath");
    public static final EntityProperty<LTMAttachment> size = new EntityProperty<>(__INSTANCE, 5, 6, long.class, "size");
    public static final EntityProperty<LTMAttachment> duration = new EntityProperty<>(__INSTANCE, 6, 7, int.class, "duration");
    /**
     * picWidth and picHeight carry second numbers 12 and 13 yet sit before transSize, which has 8.
     * The first number follows array position and the second does not, so neither should be
     * reordered to match the other.
     */
    public static final EntityProperty<LTMAttachment> picWidth = new EntityProperty<>(__INSTANCE, 7, 12, int.class, "picWidth");
    public static final EntityProperty<LTMAttachment> picHeight = new EntityProperty<>(__INSTANCE, 8, 13, int.class, "picHeight");
    public static final EntityProperty<LTMAttachment> transSize = new EntityProperty<>(__INSTANCE, 9, 8, long.class, "transSize");
    public static final EntityProperty<LTMAttachment> percent = new EntityProperty<>(__INSTANCE, 10, 9, int.class, "percent");
    /**
     * transferState is stored as an int column and converted to LTMTransferState by
     * LTMTransferState.LTMTransferStateConverter. The entity field therefore holds
     * LTMTransferState, not the raw number.
     */
    public static final EntityProperty<LTMAttachment> transferState = new EntityProperty<>(__INSTANCE, 11, 10, int.class, "transferState", false, "transferState", LTMTransferState.LTMTransferStateConverter.class, LTMTransferState.class);
    // @formatter:on
    @SuppressWarnings("unchecked")
    public static final EntityProperty<LTMAttachment>[] __ALL_PROPERTIES = new EntityProperty[]{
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
    public static final EntityProperty<LTMAttachment> __ID_PROPERTY = id;

    public static final class LTMAttachmentIdGetter implements IdGetter<LTMAttachment> {
        @Override
        public long getId(LTMAttachment object) {
            // Reads the public id field directly, which must stay the field stored under the id
            // property.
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
    public EntityProperty<LTMAttachment>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    public EntityProperty<LTMAttachment> getIdProperty() {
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
        return __CURSOR_FACTORY;
    }

    @Override
    public IdGetter<LTMAttachment> getIdGetter() {
        return __ID_GETTER;
    }
}
