/*
 * Static ObjectBox metadata for the Patrol entity. It holds the entity class, cursor factory, id
 * getter, six property descriptors and the to-many relation to PatrolObject, and the EntityInfo
 * methods return these shared singletons. Each Property is given the shared instance, an ordinal,
 * a property id, a Java type and a name. The relation links Patrol.patrolObjects to PatrolObject's
 * patrolIdProperty, with PatrolObject.patrol as the back-link.
 */
package unnamed;

import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;
import io.objectbox.EntityInfo;
import io.objectbox.relation.RelationInfo;
import io.objectbox.internal.ToOneGetter;
import io.objectbox.internal.ToManyGetter;

import cn.com.syrorix.edu.repository2.entity.Patrol;
import cn.com.syrorix.edu.repository2.entity.PatrolCursor;
import cn.com.syrorix.edu.repository2.entity.PatrolObject;

import io.objectbox.relation.ToOne;

import java.util.List;

/** 
 * Properties for entity "Patrol".
 */
public final class PatrolEntityInfo implements EntityInfo<Patrol> {

    public static final Class<Patrol> entityClass = Patrol.class;

    public static final CursorFactory<Patrol> cursorFactory = new PatrolCursor.Factory();

    public static final PatrolIdGetter idGetter = new PatrolIdGetter();

    /**
     * Static fields start up in the order written, so instance must come before the Property
     * fields that receive it. Moving it below them would hand them null.
     */
    public static final PatrolEntityInfo instance = new PatrolEntityInfo();

    /**
     * Arguments are ordinal 0, property id 2, type long, name "id", flag true marking it as the id
     * property, and the database name "id".
     */
    public static final Property<Patrol> id = new Property<Patrol>(instance, 0, 2, long.class, "id", true, "id");

    public static final Property<Patrol> name = new Property<>(instance, 1, 3, String.class, "name");

    public static final Property<Patrol> address = new Property<>(instance, 2, 4, String.class, "address");

    public static final Property<Patrol> areaId = new Property<>(instance, 3, 5, long.class, "areaId");

    public static final Property<Patrol> areaName = new Property<>(instance, 4, 6, String.class, "areaName");

    public static final Property<Patrol> qrCodeId = new Property<>(instance, 5, 7, String.class, "qrCodeId");

    /**
     * The entries are listed by ordinal, 0 through 5, matching the order of the Property fields.
     */
    @SuppressWarnings("unchecked")
    public static final Property<Patrol>[] __ALL_PROPERTIES = new Property[]{
        id,
        name,
        address,
        areaId,
        areaName,
        qrCodeId
    };

    /**
     * To-many relation: Patrol's patrolObjects list is backed by patrolIdProperty on PatrolObject.
     * The second getter reaches the ToOne on each PatrolObject that points back to its Patrol.
     */
    public static final RelationInfo<Patrol, PatrolObject> patrolObjectsRelation =
        new RelationInfo<Patrol,PatrolObject>(instance, PatrolObjectEntityInfo.instance, new ToManyGetter<Patrol>() {
            @Override
            public List<PatrolObject> getToMany(Patrol source) {
                return source.patrolObjects;
            }
        }, PatrolObjectEntityInfo.patrolIdProperty, new ToOneGetter<PatrolObject>() {
            @Override
            public ToOne<Patrol> getToOne(PatrolObject source) {
                return source.patrol;
            }
        });

    @Override
    public Property<Patrol>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Class<Patrol> getEntityClass() {
        return entityClass;
    }

    @Override
    public CursorFactory<Patrol> getCursorFactory() {
        return cursorFactory;
    }

    @Override
    public String getEntityName() {
        // The entity name and the database name are the same string.
        return "Patrol";
    }

    @Override
    public String getDbName() {
        return "Patrol";
    }

    @Override
    public int getEntityId() {
        return 10;
    }

    @Override
    public IdGetter<Patrol> getIdGetter() {
        return idGetter;
    }

    /** Reads the ID property of the given entity. */
    public static final class PatrolIdGetter implements IdGetter<Patrol> {
        @Override
        public long getId(Patrol entity) {
            // Reads the public id field directly, with no lookup.
            return entity.id;
        }
    }


    @Override
    public Property<Patrol> getIdProperty() {
        return id;
    }
}
