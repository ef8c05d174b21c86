/*
 * Describes the PatrolObjectRecord entity to ObjectBox: six properties and two to-one links, one
 * to the PatrolRecord it belongs to and one to the PatrolObject it checks. The instance,
 * properties and relations are static fields, built in declaration order when the class is first
 * used.
 */
package unnamed;

import cn.com.syrorix.edu.repository2.entity.PatrolObjectRecord;
import cn.com.syrorix.edu.repository2.entity.PatrolObjectRecordCursor;

import cn.com.syrorix.edu.repository2.entity.PatrolRecord;
import cn.com.syrorix.edu.repository2.entity.PatrolObject;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.ToOneGetter;
import io.objectbox.relation.RelationInfo;
import io.objectbox.relation.ToOne;

/**
 * Properties of the ObjectBox entity "PatrolObjectRecord" (ids as in TableSchemas).
 */
public final class PatrolObjectRecordEntityInfo implements EntityInfo<PatrolObjectRecord> {
    public static final Class<PatrolObjectRecord> entityClass = PatrolObjectRecord.class;

    public static final CursorFactory<PatrolObjectRecord> cursorFactory = new PatrolObjectRecordCursor.Factory();

    public static final IdGetter idGetter = new IdGetter();

    /** Declared before the properties, which receive it. */
    public static final PatrolObjectRecordEntityInfo instance = new PatrolObjectRecordEntityInfo();

    /**
     * Ordinals 0 to 5 follow the order of allProperties. The model property ids do not (this id is
     * 7).
     */
    public static final Property<PatrolObjectRecord> idProperty = new Property<>(instance, 0, 7, long.class, "id", true, "id");
    public static final Property<PatrolObjectRecord> isOkProperty = new Property<>(instance, 1, 2, boolean.class, "isOk");
    public static final Property<PatrolObjectRecord> descProperty = new Property<>(instance, 2, 3, String.class, "desc");
    public static final Property<PatrolObjectRecord> imagesUrlOrPathProperty = new Property<>(instance, 3, 4, String.class, "imagesUrlOrPath");
    /**
     * This and the next flagged long property hold relation target ids: patrolRecordId for
     * patrolRecordRelation and patrolObjectId for patrolObjectRelation.
     */
    public static final Property<PatrolObjectRecord> patrolRecordIdProperty = new Property<>(instance, 4, 5, long.class, "patrolRecordId", true);
    public static final Property<PatrolObjectRecord> patrolObjectIdProperty = new Property<>(instance, 5, 6, long.class, "patrolObjectId", true);

    @SuppressWarnings("unchecked")
    public static final Property<PatrolObjectRecord>[] allProperties = new Property[]{idProperty, isOkProperty, descProperty, imagesUrlOrPathProperty, patrolRecordIdProperty, patrolObjectIdProperty};

    /**
     * Initialising this relation loads PatrolRecordEntityInfo. That class's to-many relation reads
     * this class's instance and patrolRecordIdProperty back. This works only because both are
     * assigned above this line, so the relations must stay after the properties.
     */
    public static final RelationInfo<PatrolObjectRecord, PatrolRecord> patrolRecordRelation = new RelationInfo<>(instance, PatrolRecordEntityInfo.instance, patrolRecordIdProperty,
            new ToOneGetter<PatrolObjectRecord>() {
                @Override
                public ToOne<PatrolRecord> getToOne(PatrolObjectRecord entity) {
                    // This same ToOne field also backs
                    // PatrolRecordEntityInfo.patrolObjectRecordsRelation, so setting it places the
                    // record in that record's list.
                    return entity.patrolRecord;
                }
            });

    /**
     * Links each record to the PatrolObject whose id is stored in patrolObjectIdProperty.
     */
    public static final RelationInfo<PatrolObjectRecord, PatrolObject> patrolObjectRelation = new RelationInfo<>(instance, PatrolObjectEntityInfo.instance, patrolObjectIdProperty,
            new ToOneGetter<PatrolObjectRecord>() {
                @Override
                public ToOne<PatrolObject> getToOne(PatrolObjectRecord entity) {
                    return entity.patrolObject;
                }
            });

    @Override
    public String getEntityName() {
        return "PatrolObjectRecord";
    }

    @Override
    public String getDbName() {
        return "PatrolObjectRecord";
    }

    @Override
    public Class<PatrolObjectRecord> getEntityClass() {
        return entityClass;
    }

    @Override
    public int getEntityId() {
        // Fixed id of this entity in the ObjectBox model.
        return 8;
    }

    @Override
    public Property<PatrolObjectRecord>[] getAllProperties() {
        return allProperties;
    }

    @Override
    public Property<PatrolObjectRecord> getIdProperty() {
        return idProperty;
    }

    @Override
    public io.objectbox.internal.IdGetter<PatrolObjectRecord> getIdGetter() {
        return idGetter;
    }

    @Override
    public CursorFactory<PatrolObjectRecord> getCursorFactory() {
        return cursorFactory;
    }

    /**
     * Reads the id field that idProperty names.
     */
    public static final class IdGetter implements io.objectbox.internal.IdGetter<PatrolObjectRecord> {
        @Override
        public long getId(PatrolObjectRecord object) {
            return object.id;
        }
    }
}
