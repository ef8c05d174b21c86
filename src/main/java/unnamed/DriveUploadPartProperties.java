/*
 * Describes DriveUploadPart to ObjectBox with three properties: the long id, the String resultTag
 * and the int partNumber. The EntityInfo methods return these, the entity name, the entity id and
 * a cursor factory. DriveUploadProperties uses ENTITY_INFO as the target side of an upload's part
 * relation.
 */
package unnamed;

import cn.com.syrorix.edu.repository2.entity.DriveUploadPart;
import cn.com.syrorix.edu.repository2.entity.DriveUploadPartCursor;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * ObjectBox meta data of DriveUploadPart (what the ObjectBox generator writes as DriveUploadPart_;
 * table 20 of the app's model, TableSchemas): its properties, read by DriveUploadPartCursor.
 */
public final class DriveUploadPartProperties implements EntityInfo<DriveUploadPart> {

    public static final String __ENTITY_NAME = "DriveUploadPart";
    public static final int __ENTITY_ID = 20;
    /**
     * Declared before ID, RESULT_TAG and PART_NUMBER, which receive it in their constructors and
     * would otherwise get null.
     */
    public static final DriveUploadPartProperties ENTITY_INFO = new DriveUploadPartProperties();

    /** The id property, which also reads the id of an entity. */
    public static final class IdProperty extends Property<DriveUploadPart> implements IdGetter<DriveUploadPart> {
        IdProperty() {
            // Ordinal 0, property id 1, long, flagged as the id, column "_id".
            super(ENTITY_INFO, 0, 1, long.class, "_id", true, "_id");
        }

        @Override
        public long getId(DriveUploadPart entity) {
            // The id comes straight from the entity's _id field.
            return entity._id;
        }
    }

    public static final IdProperty ID = new IdProperty();
    public static final Property<DriveUploadPart> RESULT_TAG = new Property<>(ENTITY_INFO, 1, 2, String.class, "resultTag");
    /**
     * Ordinal 2 and property id 3, offset by one like the others. partNumber is a primitive int.
     */
    public static final Property<DriveUploadPart> PART_NUMBER = new Property<>(ENTITY_INFO, 2, 3, int.class, "partNumber");

    /**
     * Three entries indexed by ordinal: ID, RESULT_TAG, PART_NUMBER.
     */
    @SuppressWarnings("unchecked")
    public static final Property<DriveUploadPart>[] __ALL_PROPERTIES = new Property[]{ID, RESULT_TAG, PART_NUMBER};

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public String getDbName() {
        return __ENTITY_NAME;
    }

    @Override
    public Class<DriveUploadPart> getEntityClass() {
        return DriveUploadPart.class;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public Property<DriveUploadPart>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<DriveUploadPart> getIdProperty() {
        return ID;
    }

    @Override
    public IdGetter<DriveUploadPart> getIdGetter() {
        // IdProperty doubles as the IdGetter.
        return ID;
    }

    @Override
    public CursorFactory<DriveUploadPart> getCursorFactory() {
        // Returns a new DriveUploadPartCursor.Factory on every call.
        return new DriveUploadPartCursor.Factory();
    }
}
