/*
 * Describes DriveUpload to ObjectBox. It has nineteen Property constants with ordinals 0 to 18 and
 * property ids one higher, lower-case aliases for queries, and PART_LIST linking an upload to its
 * DriveUploadPart rows. Its layout follows DriveDownloadProperties but inserts uploadId,
 * nextPartNumber, partSize and completeMultipartUpload between fileMD5 and totalSize, which shifts
 * every later ordinal up by four. For example, TOTAL_SIZE has ordinal 13 here and 9 in downloads.
 */
package unnamed;

import cn.com.syrorix.edu.repository2.entity.DriveUpload;
import cn.com.syrorix.edu.repository2.entity.DriveUploadCursor;
import cn.com.syrorix.edu.repository2.entity.DriveUploadPart;

import com.syrorix.commontools.Status;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;
import io.objectbox.internal.ToManyGetter;
import io.objectbox.relation.RelationInfo;

import java.util.List;

/**
 * ObjectBox meta data of DriveUpload (what the ObjectBox generator writes as DriveUpload_; table 4 of
 * the app's model, TableSchemas, with the parts as relation 3): its properties,
 * read by DriveUploadCursor under their column names and by the drive's queries under the entity's
 * field names.
 */
public final class DriveUploadProperties implements EntityInfo<DriveUpload> {

    public static final String __ENTITY_NAME = "DriveUpload";
    public static final int __ENTITY_ID = 4;
    /**
     * Must be declared above the properties and PART_LIST, which take it in their constructors;
     * declared later, they would get null.
     */
    public static final DriveUploadProperties ENTITY_INFO = new DriveUploadProperties();

    /** The id property, which also reads the id of an entity. */
    public static final class IdProperty extends Property<DriveUpload> implements IdGetter<DriveUpload> {
        IdProperty() {
            // Ordinal 0, property id 1, long, flagged as the id, with "_id" as name and column.
            super(ENTITY_INFO, 0, 1, long.class, "_id", true, "_id");
        }

        @Override
        public long getId(DriveUpload entity) {
            // The id is read directly from the entity's _id field.
            return entity._id;
        }
    }

    public static final IdProperty ID = new IdProperty();

    public static final Property<DriveUpload> NAME = new Property<>(ENTITY_INFO, 1, 2, String.class, "name");
    public static final Property<DriveUpload> PARENT_ID = new Property<>(ENTITY_INFO, 2, 3, String.class, "parentId");
    public static final Property<DriveUpload> EXT = new Property<>(ENTITY_INFO, 3, 4, String.class, "ext");
    public static final Property<DriveUpload> BUSINESS_KEY = new Property<>(ENTITY_INFO, 4, 5, String.class, "businessKey");
    public static final Property<DriveUpload> BUSINESS_TYPE = new Property<>(ENTITY_INFO, 5, 6, String.class, "businessType");
    public static final Property<DriveUpload> OBJECT_NAME = new Property<>(ENTITY_INFO, 6, 7, String.class, "objectName");
    public static final Property<DriveUpload> FILE_PATH = new Property<>(ENTITY_INFO, 7, 8, String.class, "filePath");
    public static final Property<DriveUpload> FILE_MD5 = new Property<>(ENTITY_INFO, 8, 9, String.class, "fileMD5");
    public static final Property<DriveUpload> UPLOAD_ID = new Property<>(ENTITY_INFO, 9, 10, String.class, "uploadId");
    /**
     * NEXT_PART_NUMBER and PART_SIZE are the int columns, and COMPLETE_MULTIPART_UPLOAD is the
     * only boolean. Apart from the long id and sizes, the rest are Strings.
     */
    public static final Property<DriveUpload> NEXT_PART_NUMBER = new Property<>(ENTITY_INFO, 10, 11, int.class, "nextPartNumber");
    public static final Property<DriveUpload> PART_SIZE = new Property<>(ENTITY_INFO, 11, 12, int.class, "partSize");
    public static final Property<DriveUpload> COMPLETE_MULTIPART_UPLOAD = new Property<>(ENTITY_INFO, 12, 13, boolean.class, "completeMultipartUpload");
    public static final Property<DriveUpload> TOTAL_SIZE = new Property<>(ENTITY_INFO, 13, 14, long.class, "totalSize");
    public static final Property<DriveUpload> CURRENT_SIZE = new Property<>(ENTITY_INFO, 14, 15, long.class, "currentSize");
    public static final Property<DriveUpload> BUSINESS_ID = new Property<>(ENTITY_INFO, 15, 16, String.class, "businessId");
    /**
     * A String column that DriveUpload.StatusConverter maps to and from Status.
     */
    public static final Property<DriveUpload> STATUS = new Property<>(ENTITY_INFO, 16, 17, String.class, "status", false, "status", DriveUpload.StatusConverter.class, Status.class);
    public static final Property<DriveUpload> ERROR_MESSAGE = new Property<>(ENTITY_INFO, 17, 18, String.class, "errorMessage");
    public static final Property<DriveUpload> START_TIME = new Property<>(ENTITY_INFO, 18, 19, String.class, "startTime");

    // the names the drive's queries use
    public static final Property<DriveUpload> id = ID;
    public static final Property<DriveUpload> name = NAME;
    public static final Property<DriveUpload> parentId = PARENT_ID;
    /**
     * md5 is the query name of the fileMD5 column. businessId and driveId further down both point
     * at BUSINESS_ID.
     */
    public static final Property<DriveUpload> md5 = FILE_MD5;
    public static final Property<DriveUpload> businessId = BUSINESS_ID;
    public static final Property<DriveUpload> driveId = BUSINESS_ID;
    public static final Property<DriveUpload> status = STATUS;
    public static final Property<DriveUpload> startTime = START_TIME;

    /**
     * Index equals ordinal, from ID at 0 to START_TIME at 18. A property added in the middle means
     * renumbering the later ordinals and this array together.
     */
    @SuppressWarnings("unchecked")
    public static final Property<DriveUpload>[] __ALL_PROPERTIES = new Property[]{ID, NAME, PARENT_ID, EXT, BUSINESS_KEY, BUSINESS_TYPE, OBJECT_NAME, FILE_PATH, FILE_MD5, UPLOAD_ID, NEXT_PART_NUMBER, PART_SIZE, COMPLETE_MULTIPART_UPLOAD, TOTAL_SIZE, CURRENT_SIZE, BUSINESS_ID, STATUS, ERROR_MESSAGE, START_TIME};

    /** The parts already sent, a stand-alone to-many relation. */
    public static final RelationInfo<DriveUpload, DriveUploadPart> PART_LIST = new RelationInfo<>(ENTITY_INFO,
            DriveUploadPartProperties.ENTITY_INFO, new ToManyGetter<DriveUpload>() {
        // ObjectBox reaches the relation through this getter, which returns the entity's partList
        // field as it is.
        @Override
        public List<DriveUploadPart> getToMany(DriveUpload entity) {
            return entity.partList;
        }
    }, 3);

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public String getDbName() {
        // The database name is the entity name, "DriveUpload".
        return __ENTITY_NAME;
    }

    @Override
    public Class<DriveUpload> getEntityClass() {
        return DriveUpload.class;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public Property<DriveUpload>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<DriveUpload> getIdProperty() {
        return ID;
    }

    @Override
    public IdGetter<DriveUpload> getIdGetter() {
        // IdProperty serves as both the id property and the IdGetter.
        return ID;
    }

    @Override
    public CursorFactory<DriveUpload> getCursorFactory() {
        // Returns a new DriveUploadCursor.Factory on every call.
        return new DriveUploadCursor.Factory();
    }
}
