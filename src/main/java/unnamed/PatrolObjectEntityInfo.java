/*
 * Describes the PatrolObject entity to ObjectBox: its class, its cursor factory, six properties,
 * how to read an object's id, and its to-one link to Patrol. ObjectBox reads these static fields
 * through the EntityInfo getters. The property array and the relation are built from the shared
 * instance while the class initialises.
 */
package unnamed;

import cn.com.syrorix.edu.repository2.entity.PatrolObject;
import cn.com.syrorix.edu.repository2.entity.PatrolObjectCursor;

import cn.com.syrorix.edu.repository2.entity.Patrol;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.ToOneGetter;
import io.objectbox.relation.RelationInfo;
import io.objectbox.relation.ToOne;

/**
 * Properties of the ObjectBox entity "PatrolObject" (ids as in TableSchemas).
 */
public final class PatrolObjectEntityInfo implements EntityInfo<PatrolObject> {
    public static final Class<PatrolObject> entityClass = PatrolObject.class;

    public static final CursorFactory<PatrolObject> cursorFactory = new PatrolObjectCursor.Factory();

    public static final IdGetter idGetter = new IdGetter();

    /** Declared before the properties, which receive it. */
    public static final PatrolObjectEntityInfo instance = new PatrolObjectEntityInfo();

    /**
     * The second argument is the ordinal, which equals the property's index in allProperties. The
     * third is the property id in the model, which does not follow the ordinal (id is 2, patrolId
     * is 4). The trailing true and "id" mark this as the id property and give its database name.
     */
    public static final Property<PatrolObject> idProperty = new Property<>(instance, 0, 2, long.class, "id", true, "id");
    public static final Property<PatrolObject> nameProperty = new Property<>(instance, 1, 3, String.class, "name");
    public static final Property<PatrolObject> descProperty = new Property<>(instance, 2, 5, String.class, "desc");
    public static final Property<PatrolObject> imgForceProperty = new Property<>(instance, 3, 6, boolean.class, "imgForce");
    public static final Property<PatrolObject> lastUpdateTimeProperty = new Property<>(instance, 4, 7, long.class, "lastUpdateTime");
    /**
     * Holds the target id that patrolRelation below reads and writes.
     */
    public static final Property<PatrolObject> patrolIdProperty = new Property<>(instance, 5, 4, long.class, "patrolId", true);

    @SuppressWarnings("unchecked")
    public static final Property<PatrolObject>[] allProperties = new Property[]{idProperty, nameProperty, descProperty, imgForceProperty, lastUpdateTimeProperty, patrolIdProperty};

    /**
     * Ties patrolIdProperty to each entity's ToOne field patrol, so the linked Patrol is found by
     * the id stored in that property.
     */
    public static final RelationInfo<PatrolObject, Patrol> patrolRelation = new RelationInfo<>(instance, PatrolEntityInfo.instance, patrolIdProperty,
            new ToOneGetter<PatrolObject>() {
                @Override
                public ToOne<Patrol> getToOne(PatrolObject entity) {
                    return entity.patrol;
                }
            });

    @Override
    public String getEntityName() {
        return "PatrolObject";
    }

    @Override
    public String getDbName() {
        return "PatrolObject";
    }

    @Override
    public Class<PatrolObject> getEntityClass() {
        return entityClass;
    }

    /**
     * Fixed id of this entity in the ObjectBox model.
     */
    @Override
    public int getEntityId() {
        return 9;
    }

    @Override
    public Property<PatrolObject>[] getAllProperties() {
        return allProperties;
    }

    @Override
    public Property<PatrolObject> getIdProperty() {
        return idProperty;
    }

    @Override
    public io.objectbox.internal.IdGetter<PatrolObject> getIdGetter() {
        return idGetter;
    }

    @Override
    public CursorFactory<PatrolObject> getCursorFactory() {
        return cursorFactory;
    }

    /**
     * Reads the id field directly. This must stay the field behind idProperty.
     */
    public static final class IdGetter implements io.objectbox.internal.IdGetter<PatrolObject> {
        @Override
        public long getId(PatrolObject object) {
            return object.id;
        }
    }
}
