/*
 * Describes the PatrolRecord entity to ObjectBox: ten properties, a to-one link to its Patrol, and
 * a to-many list of the PatrolObjectRecords that point back at it. Its box id is _id; the separate
 * long property id is an ordinary field. All parts are static fields built from the shared
 * instance in declaration order.
 */
package unnamed;

import cn.com.syrorix.edu.repository2.entity.PatrolRecord;
import cn.com.syrorix.edu.repository2.entity.PatrolRecordCursor;

import cn.com.syrorix.edu.repository2.entity.Patrol;
import cn.com.syrorix.edu.repository2.entity.PatrolObjectRecord;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.ToOneGetter;
import io.objectbox.relation.RelationInfo;
import io.objectbox.relation.ToOne;
import io.objectbox.internal.ToManyGetter;

import java.util.List;

/**
 * Properties of the ObjectBox entity "PatrolRecord" (ids as in TableSchemas).
 */
public final class PatrolRecordEntityInfo implements EntityInfo<PatrolRecord> {
    public static final Class<PatrolRecord> entityClass = PatrolRecord.class;

    public static final CursorFactory<PatrolRecord> cursorFactory = new PatrolRecordCursor.Factory();

    public static final IdGetter idGetter = new IdGetter();

    /** Declared before the properties, which receive it. */
    public static final PatrolRecordEntityInfo instance = new PatrolRecordEntityInfo();

    /**
     * This is the id property: the true and "_id" mark it and give its database name. Its ordinal
     * 0 is its index in allProperties, and its model property id is 10.
     */
    public static final Property<PatrolRecord> _idProperty = new Property<>(instance, 0, 10, long.class, "_id", true, "_id");
    /**
     * An ordinary long property, not the box id. getIdProperty and IdGetter use _id instead.
     */
    public static final Property<PatrolRecord> idProperty = new Property<>(instance, 1, 4, long.class, "id");
    public static final Property<PatrolRecord> isCacheProperty = new Property<>(instance, 2, 5, boolean.class, "isCache");
    public static final Property<PatrolRecord> taskIdProperty = new Property<>(instance, 3, 6, long.class, "taskId");
    public static final Property<PatrolRecord> timeRangeProperty = new Property<>(instance, 4, 7, String.class, "timeRange");
    public static final Property<PatrolRecord> patrolCacheIdProperty = new Property<>(instance, 5, 11, long.class, "patrolCacheId");
    public static final Property<PatrolRecord> timeProperty = new Property<>(instance, 6, 2, long.class, "time");
    public static final Property<PatrolRecord> extraDescProperty = new Property<>(instance, 7, 8, String.class, "extraDesc");
    public static final Property<PatrolRecord> extraImagesUrlOrPathProperty = new Property<>(instance, 8, 9, String.class, "extraImagesUrlOrPath");
    /**
     * Holds the target id of patrolRelation.
     */
    public static final Property<PatrolRecord> patrolIdProperty = new Property<>(instance, 9, 3, long.class, "patrolId", true);

    /**
     * The order matches the ordinals 0 to 9 given above.
     */
    @SuppressWarnings("unchecked")
    public static final Property<PatrolRecord>[] allProperties = new Property[]{_idProperty, idProperty, isCacheProperty, taskIdProperty, timeRangeProperty, patrolCacheIdProperty, timeProperty, extraDescProperty, extraImagesUrlOrPathProperty, patrolIdProperty};

    public static final RelationInfo<PatrolRecord, Patrol> patrolRelation = new RelationInfo<>(instance, PatrolEntityInfo.instance, patrolIdProperty,
            new ToOneGetter<PatrolRecord>() {
                @Override
                public ToOne<Patrol> getToOne(PatrolRecord entity) {
                    return entity.patrol;
                }
            });

    /**
     * Has no column of its own: the list holds the PatrolObjectRecords whose
     * patrolRecordIdProperty contains this record's id, read and set through each one's
     * patrolRecord ToOne. Initialising it loads PatrolObjectRecordEntityInfo, which reads this
     * class's instance back, so instance must stay above this line.
     */
    public static final RelationInfo<PatrolRecord, PatrolObjectRecord> patrolObjectRecordsRelation = new RelationInfo<>(instance, PatrolObjectRecordEntityInfo.instance,
            new ToManyGetter<PatrolRecord>() {
                @Override
                public List<PatrolObjectRecord> getToMany(PatrolRecord entity) {
                    // The entity's list field for this backlink.
                    return entity.patrolObjectRecords;
                }
            }, PatrolObjectRecordEntityInfo.patrolRecordIdProperty, new ToOneGetter<PatrolObjectRecord>() {
                @Override
                public ToOne<PatrolRecord> getToOne(PatrolObjectRecord entity) {
                    return entity.patrolRecord;
                }
            });

    @Override
    public String getEntityName() {
        return "PatrolRecord";
    }

    @Override
    public String getDbName() {
        return "PatrolRecord";
    }

    @Override
    public Class<PatrolRecord> getEntityClass() {
        return entityClass;
    }

    @Override
    public int getEntityId() {
        return 7;
    }

    @Override
    public Property<PatrolRecord>[] getAllProperties() {
        return allProperties;
    }

    /**
     * _idProperty, not idProperty, is the key ObjectBox uses for this entity.
     */
    @Override
    public Property<PatrolRecord> getIdProperty() {
        return _idProperty;
    }

    @Override
    public io.objectbox.internal.IdGetter<PatrolRecord> getIdGetter() {
        return idGetter;
    }

    @Override
    public CursorFactory<PatrolRecord> getCursorFactory() {
        return cursorFactory;
    }

    /**
     * Reads _id, matching getIdProperty.
     */
    public static final class IdGetter implements io.objectbox.internal.IdGetter<PatrolRecord> {
        @Override
        public long getId(PatrolRecord object) {
            return object._id;
        }
    }
}
