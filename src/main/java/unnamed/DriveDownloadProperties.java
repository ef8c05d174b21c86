/*
 * Describes the DriveDownload entity to ObjectBox. Each Property records its owning EntityInfo,
 * ordinal, property id, Java type and name. The EntityInfo methods hand the store the entity name,
 * entity id, the property array, the id property and a cursor factory. Lower-case aliases expose
 * some of the same Property objects under the names the queries use.
 */
package unnamed;

import cn.com.syrorix.edu.repository2.entity.DriveDownload;
import cn.com.syrorix.edu.repository2.entity.DriveDownloadCursor;

import com.syrorix.commontools.Status;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * ObjectBox meta data of DriveDownload (what the ObjectBox generator writes as DriveDownload_; table 11
 * of the app's model, TableSchemas): its properties,
 * read by DriveDownloadCursor under their column names and by the drive's queries under the entity's
 * field names.
 */
public final class DriveDownloadProperties implements EntityInfo<DriveDownload> {

    public static final String __ENTITY_NAME = "DriveDownload";
    public static final int __ENTITY_ID = 11;
    /**
     * Must stay declared above every Property, because each one takes it in its constructor.
     * Declared below them, they would receive null during class initialisation.
     */
    public static final DriveDownloadProperties ENTITY_INFO = new DriveDownloadProperties();

    /** The id property, which also reads the id of an entity. */
    public static final class IdProperty extends Property<DriveDownload> implements IdGetter<DriveDownload> {
        IdProperty() {
            // Ordinal 0, property id 1, type long, flagged as the id, with "_id" as both name and
            // database column.
            super(ENTITY_INFO, 0, 1, long.class, "_id", true, "_id");
        }

        @Override
        public long getId(DriveDownload entity) {
            // Reads the field directly, so the entity's _id must stay reachable from this package.
            return entity._id;
        }
    }

    public static final IdProperty ID = new IdProperty();

    /**
     * The arguments are the owner, the ordinal (its index in __ALL_PROPERTIES), the property id,
     * the type and the name. Here the id is always the ordinal plus one: NAME has ordinal 1 and id
     * 2, START_TIME has 14 and 15.
     */
    public static final Property<DriveDownload> NAME = new Property<>(ENTITY_INFO, 1, 2, String.class, "name");
    public static final Property<DriveDownload> PARENT_ID = new Property<>(ENTITY_INFO, 2, 3, String.class, "parentId");
    public static final Property<DriveDownload> EXT = new Property<>(ENTITY_INFO, 3, 4, String.class, "ext");
    public static final Property<DriveDownload> BUSINESS_KEY = new Property<>(ENTITY_INFO, 4, 5, String.class, "businessKey");
    public static final Property<DriveDownload> BUSINESS_TYPE = new Property<>(ENTITY_INFO, 5, 6, String.class, "businessType");
    public static final Property<DriveDownload> OBJECT_NAME = new Property<>(ENTITY_INFO, 6, 7, String.class, "objectName");
    public static final Property<DriveDownload> FILE_PATH = new Property<>(ENTITY_INFO, 7, 8, String.class, "filePath");
    public static final Property<DriveDownload> FILE_MD5 = new Property<>(ENTITY_INFO, 8, 9, String.class, "fileMD5");
    /**
     * TOTAL_SIZE and CURRENT_SIZE are the only long columns besides the id; every other column is
     * a String.
     */
    public static final Property<DriveDownload> TOTAL_SIZE = new Property<>(ENTITY_INFO, 9, 10, long.class, "totalSize");
    public static final Property<DriveDownload> CURRENT_SIZE = new Property<>(ENTITY_INFO, 10, 11, long.class, "currentSize");
    public static final Property<DriveDownload> BUSINESS_ID = new Property<>(ENTITY_INFO, 11, 12, String.class, "businessId");
    /**
     * The column holds a String, and DriveDownload.StatusConverter maps it to and from the Status
     * type. false marks it as not the id.
     */
    public static final Property<DriveDownload> STATUS = new Property<>(ENTITY_INFO, 12, 13, String.class, "status", false, "status", DriveDownload.StatusConverter.class, Status.class);
    public static final Property<DriveDownload> ERROR_MESSAGE = new Property<>(ENTITY_INFO, 13, 14, String.class, "errorMessage");
    public static final Property<DriveDownload> START_TIME = new Property<>(ENTITY_INFO, 14, 15, String.class, "startTime");

    // the names the drive's queries use
    public static final Property<DriveDownload> id = ID;
    /**
     * The aliases are the same Property objects, so querying through businessId or driveId filters
     * the same businessId column.
     */
    public static final Property<DriveDownload> businessId = BUSINESS_ID;
    public static final Property<DriveDownload> driveId = BUSINESS_ID;
    public static final Property<DriveDownload> status = STATUS;
    public static final Property<DriveDownload> startTime = START_TIME;

    /**
     * The order must follow the ordinals: the element at index i has ordinal i, from ID at 0 to
     * START_TIME at 14.
     */
    @SuppressWarnings("unchecked")
    public static final Property<DriveDownload>[] __ALL_PROPERTIES = new Property[]{ID, NAME, PARENT_ID, EXT, BUSINESS_KEY, BUSINESS_TYPE, OBJECT_NAME, FILE_PATH, FILE_MD5, TOTAL_SIZE, CURRENT_SIZE, BUSINESS_ID, STATUS, ERROR_MESSAGE, START_TIME};

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public String getDbName() {
        // The database name is the entity name, "DriveDownload".
        return __ENTITY_NAME;
    }

    @Override
    public Class<DriveDownload> getEntityClass() {
        return DriveDownload.class;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public Property<DriveDownload>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<DriveDownload> getIdProperty() {
        return ID;
    }

    @Override
    public IdGetter<DriveDownload> getIdGetter() {
        // ID itself serves as the IdGetter, so ids are read through IdProperty.getId.
        return ID;
    }

    @Override
    public CursorFactory<DriveDownload> getCursorFactory() {
        // Builds a new DriveDownloadCursor.Factory on every call.
        return new DriveDownloadCursor.Factory();
    }
}
