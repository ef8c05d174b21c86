/*
 * Holds the ObjectBox metadata for NotifyMessageData: a Property descriptor for each stored field,
 * the id getter, the cursor factory, and a fixed entity name and id, all returned through
 * EntityInfo. Static fields initialise in the order they are written. INSTANCE must therefore stay
 * above the Property fields, because each Property is built with it and would otherwise receive
 * null.
 */
package unnamed;

import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;
import io.objectbox.EntityInfo;

import cn.com.syrorix.edu.repository2.NotifyType;
import cn.com.syrorix.edu.repository2.entity.NotifyMessageData;
import cn.com.syrorix.edu.repository2.entity.NotifyMessageDataCursor;

public final class NotifyMessageDataProperties implements EntityInfo<NotifyMessageData> {

    public static final Class<NotifyMessageData> entityClass = NotifyMessageData.class;

    public static final CursorFactory<NotifyMessageData> cursorFactory = new NotifyMessageDataCursor.Factory();

    public static final NotifyMessageKeyGetter keyGetter = new NotifyMessageKeyGetter();

    public static final NotifyMessageDataProperties INSTANCE = new NotifyMessageDataProperties();

    /**
     * Arguments are ordinal 0 and property id 1, then the type and name; the true flag marks this
     * as the id property, stored under "_id".
     */
    public static final Property<NotifyMessageData> idProperty
        = new Property<>(INSTANCE, 0, 1, long.class, "_id", true, "_id");

    /**
     * Stored as a String column, and NotifyTypeConverter converts it to and from the NotifyType
     * field type.
     */
    public static final Property<NotifyMessageData> notifyTypeProperty
        = new Property<>(INSTANCE, 1, 2, String.class, "notifyType", false,
        "notifyType", NotifyType.NotifyTypeConverter.class, NotifyType.class);

    /**
     * Ordinals follow array position, but the property ids are not contiguous. For example, data
     * is ordinal 2 with id 4, and time is ordinal 3 with id 10, so neither number can be inferred
     * from the other.
     */
    public static final Property<NotifyMessageData> dataProperty
        = new Property<>(INSTANCE, 2, 4, String.class, "data");

    public static final Property<NotifyMessageData> timeProperty
        = new Property<>(INSTANCE, 3, 10, long.class, "time");

    public static final Property<NotifyMessageData> detailDataProperty
        = new Property<>(INSTANCE, 4, 11, String.class, "detailData");

    public static final Property<NotifyMessageData> removedProperty
        = new Property<>(INSTANCE, 5, 6, boolean.class, "removed");

    public static final Property<NotifyMessageData> subKeyProperty
        = new Property<>(INSTANCE, 6, 9, String.class, "subKey");

    /**
     * The array order matches each property's ordinal, 0 through 6, so a reordering here would
     * have to be matched in the ordinals.
     */
    @SuppressWarnings("unchecked")
    public static final Property<NotifyMessageData>[] allProperties = new Property[]{
        idProperty,
        notifyTypeProperty,
        dataProperty,
        timeProperty,
        detailDataProperty,
        removedProperty,
        subKeyProperty
    };

    @Override
    public IdGetter<NotifyMessageData> getIdGetter() {
        return keyGetter;
    }

    @Override
    public Property<NotifyMessageData>[] getAllProperties() {
        return allProperties;
    }

    /**
     * Reads the entity's public _id field directly, with no lookup.
     */
    public static final class NotifyMessageKeyGetter implements IdGetter<NotifyMessageData> {
        @Override
        public long getId(NotifyMessageData object) {
            return object._id;
        }
    }

    @Override
    public Class<NotifyMessageData> getEntityClass() {
        return entityClass;
    }

    @Override
    public CursorFactory<NotifyMessageData> getCursorFactory() {
        return cursorFactory;
    }

    @Override
    public String getEntityName() {
        return "NotifyMessageData";
    }

    @Override
    public String getDbName() {
        return "NotifyMessageData";
    }

    @Override
    public int getEntityId() {
        // A fixed numeric id for this entity type, returned unchanged on every call.
        return 12;
    }

    @Override
    public Property<NotifyMessageData> getIdProperty() {
        return idProperty;
    }
}
