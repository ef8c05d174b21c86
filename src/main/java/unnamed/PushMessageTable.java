/*
 * Describes the PushMessage entity to ObjectBox: its class, cursor factory, id accessor, name and
 * entity id, plus one Property for each stored field. Every static Property points back to the
 * single shared instance. allProperties lists them in ordinal order 0 to 10, and getAllProperties
 * returns that same array each time.
 */
package unnamed;

import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;
import io.objectbox.EntityInfo;

import cn.com.syrorix.edu.repository2.NotifyType;
import cn.com.syrorix.edu.repository2.entity.PushMessage;
import cn.com.syrorix.edu.repository2.entity.PushMessageCursor;

public final class PushMessageTable implements EntityInfo<PushMessage> {

    public final static Class<PushMessage> entityClass = PushMessage.class;

    public final static CursorFactory<PushMessage> cursorFactory = new PushMessageCursor.Factory();

    public final static PushMessageIdGetter idGetter = new PushMessageIdGetter();

    /**
     * Must be declared before the properties, because static initializers run in textual order and
     * each Property is given this instance.
     */
    public final static PushMessageTable instance = new PushMessageTable();

    /**
     * Flagged as the id property with database name _id; getIdProperty returns it and the id
     * getter reads the matching field.
     */
    public final static Property<PushMessage> idProperty = new Property<>(instance, 0, 9, Long.TYPE, "_id", true, "_id");
    /**
     * The second argument is the position in allProperties; the third is the property id, which
     * does not follow the same sequence.
     */
    public final static Property<PushMessage> uuidProperty = new Property<>(instance, 1, 11, String.class, "uuid");
    public final static Property<PushMessage> messageIdProperty = new Property<>(instance, 2, 1, String.class, "id");
    /**
     * Stored as a String and mapped to NotifyType through NotifyTypeConverter.
     */
    public final static Property<PushMessage> typeProperty = new Property<>(instance, 3, 2, String.class, "type", false, "type", NotifyType.NotifyTypeConverter.class, NotifyType.class);
    public final static Property<PushMessage> subTypeProperty = new Property<>(instance, 4, 3, String.class, "subType");
    public final static Property<PushMessage> titleProperty = new Property<>(instance, 5, 4, String.class, "title");
    public final static Property<PushMessage> msgProperty = new Property<>(instance, 6, 5, String.class, "msg");
    public final static Property<PushMessage> imageProperty = new Property<>(instance, 7, 6, String.class, "image");
    public final static Property<PushMessage> linkProperty = new Property<>(instance, 8, 7, String.class, "link");
    /**
     * Stored as a primitive long, so it cannot hold null.
     */
    public final static Property<PushMessage> timeProperty = new Property<>(instance, 9, 8, Long.TYPE, "time");
    /**
     * Stored as a primitive boolean.
     */
    public final static Property<PushMessage> readProperty = new Property<>(instance, 10, 10, Boolean.TYPE, "read");

    public final static Property<PushMessage>[] allProperties = new Property[]{
            idProperty,
            uuidProperty,
            messageIdProperty,
            typeProperty,
            subTypeProperty,
            titleProperty,
            msgProperty,
            imageProperty,
            linkProperty,
            timeProperty,
            readProperty,
    };


    @Override
    public IdGetter<PushMessage> getIdGetter() {
        return idGetter;
    }

    @Override
    public Property<PushMessage>[] getAllProperties() {
        return allProperties;
    }

    @Override
    public Class<PushMessage> getEntityClass() {
        return entityClass;
    }

    @Override
    public CursorFactory<PushMessage> getCursorFactory() {
        return cursorFactory;
    }

    @Override
    public String getEntityName() {
        return "PushMessage";
    }

    @Override
    public String getDbName() {
        return "PushMessage";
    }

    @Override
    public int getEntityId() {
        return 16;
    }

    public final static class PushMessageIdGetter implements IdGetter<PushMessage>{
        @Override
        public long getId(PushMessage entity){
            // Reads the entity's _id field directly.
            return entity._id;
        }
    }


    @Override
    public Property<PushMessage> getIdProperty() {
        return idProperty;
    }
}
