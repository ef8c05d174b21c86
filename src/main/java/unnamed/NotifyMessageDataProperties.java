package unnamed;

import cn.com.syrorix.edu.repository2.NotifyType;
import cn.com.syrorix.edu.repository2.entity.NotifyMessageData;
import cn.com.syrorix.edu.repository2.entity.NotifyMessageDataCursor;

public final class NotifyMessageDataProperties implements yf2<NotifyMessageData> {

    public static final Class<NotifyMessageData> entityClass = NotifyMessageData.class;

    public static final hg2<NotifyMessageData> cursorFactory = new NotifyMessageDataCursor.Factory();

    public static final NotifyMessageKeyGetter keyGetter = new NotifyMessageKeyGetter();

    /**
     * Must stay above the property fields: static fields initialize in textual order, so a
     * property declared earlier would receive a null INSTANCE.
     */
    public static final NotifyMessageDataProperties INSTANCE = new NotifyMessageDataProperties();

    public static final dg2<NotifyMessageData> idProperty
        = new dg2<>(INSTANCE, 0, 1, long.class, "_id", true, "_id");

    /**
     * Declared as String.class but also given NotifyType and its converter class.
     */
    public static final dg2<NotifyMessageData> notifyTypeProperty
        = new dg2<>(INSTANCE, 1, 2, String.class, "notifyType", false,
        "notifyType", NotifyType.NotifyTypeConverter.class, NotifyType.class);

    public static final dg2<NotifyMessageData> dataProperty
        = new dg2<>(INSTANCE, 2, 4, String.class, "data");

    public static final dg2<NotifyMessageData> timeProperty
        = new dg2<>(INSTANCE, 3, 10, long.class, "time");

    public static final dg2<NotifyMessageData> detailDataProperty
        = new dg2<>(INSTANCE, 4, 11, String.class, "detailData");

    public static final dg2<NotifyMessageData> removedProperty
        = new dg2<>(INSTANCE, 5, 6, boolean.class, "removed");

    public static final dg2<NotifyMessageData> subKeyProperty
        = new dg2<>(INSTANCE, 6, 9, String.class, "subKey");

    /**
     * Unchecked because Java cannot create generic arrays. Entries follow each property's second
     * constructor argument, 0 through 6.
     */
    @SuppressWarnings("unchecked")
    public static final dg2<NotifyMessageData>[] allProperties = new dg2[]{
        idProperty,
        notifyTypeProperty,
        dataProperty,
        timeProperty,
        detailDataProperty,
        removedProperty,
        subKeyProperty
    };

    @Override
    public ig2<NotifyMessageData> E() {
        return keyGetter;
    }

    @Override
    public dg2<NotifyMessageData>[] G() {
        return allProperties;
    }

    /**
     * Reads the public _id field directly, the same name given to idProperty.
     */
    public static final class NotifyMessageKeyGetter implements ig2<NotifyMessageData> {
        @Override
        public long a(NotifyMessageData object) {
            return object._id;
        }
    }

    @Override
    public Class<NotifyMessageData> I() {
        return entityClass;
    }

    @Override
    public hg2<NotifyMessageData> L() {
        return cursorFactory;
    }

    /**
     * K and O return the same entity name, matching the simple class name.
     */
    @Override
    public String K() {
        return "NotifyMessageData";
    }

    @Override
    public String O() {
        return "NotifyMessageData";
    }

    @Override
    public int P() {
        return 12;
    }
}
