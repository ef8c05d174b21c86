/*
 * Describes the TeacherDeptProfile entity to ObjectBox: its class, cursor factory, id getter,
 * names and entity id, and ten stored properties in a fixed order. The static block builds each
 * Property against INSTANCE. The interface methods hand out these shared static objects.
 */
package unnamed;

import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;
import io.objectbox.EntityInfo;

import cn.com.syrorix.edu.repository2.entity.TeacherDeptProfile;
import cn.com.syrorix.edu.repository2.entity.TeacherDeptProfileCursor;

/**
 * ObjectBox metadata of {@link TeacherDeptProfile}.
 */
public final class TeacherDeptProfileProperties implements EntityInfo<TeacherDeptProfile> {
    public static final Class<TeacherDeptProfile> ENTITY_CLASS = TeacherDeptProfile.class;
    public static final CursorFactory<TeacherDeptProfile> CURSOR_FACTORY = new TeacherDeptProfileCursor.TeacherDeptProfileCursorFactory();
    public static final TeacherDeptProfileIdGetter ID_GETTER = new TeacherDeptProfileIdGetter();
    /**
     * Must stay above the static block, since static initializers run in text order; moved below
     * it, every Property would receive null as its entity info.
     */
    public static final TeacherDeptProfileProperties INSTANCE = new TeacherDeptProfileProperties();
    public static final Property<TeacherDeptProfile> ID;
    public static final Property<TeacherDeptProfile> CODE;
    public static final Property<TeacherDeptProfile> DEPT_ID;
    public static final Property<TeacherDeptProfile> DEPT_NAME;
    public static final Property<TeacherDeptProfile> SCHOOL_ID;
    public static final Property<TeacherDeptProfile> SCHOOL_CODE;
    public static final Property<TeacherDeptProfile> SCHOOL_NAME;
    public static final Property<TeacherDeptProfile> SCHOOL_TYPE;
    public static final Property<TeacherDeptProfile> SCHOOL_ADDRESS;
    public static final Property<TeacherDeptProfile> SELECTED;
    public static final Property<TeacherDeptProfile>[] ALL_PROPERTIES;

    static {
        // Arguments are ordinal 0, property id 1, type long, name _id, the id-property flag, and
        // database name _id. Across the block, ordinals count from 0 and ids from 1, so each id is
        // its ordinal plus one.
        ID = new Property<>(INSTANCE, 0, 1, long.class, "_id", true, "_id");
        CODE = new Property<>(INSTANCE, 1, 2, String.class, "code");
        DEPT_ID = new Property<>(INSTANCE, 2, 3, String.class, "deptId");
        DEPT_NAME = new Property<>(INSTANCE, 3, 4, String.class, "deptName");
        SCHOOL_ID = new Property<>(INSTANCE, 4, 5, String.class, "schoolId");
        SCHOOL_CODE = new Property<>(INSTANCE, 5, 6, String.class, "schoolCode");
        SCHOOL_NAME = new Property<>(INSTANCE, 6, 7, String.class, "schoolName");
        SCHOOL_TYPE = new Property<>(INSTANCE, 7, 8, String.class, "schoolType");
        SCHOOL_ADDRESS = new Property<>(INSTANCE, 8, 9, String.class, "schoolAddress");
        SELECTED = new Property<>(INSTANCE, 9, 10, boolean.class, "selected");
        // Ordered by ordinal 0 to 9. getAllProperties returns this same array, so a change made by
        // one caller is seen by all.
        ALL_PROPERTIES = new Property[]{ID, CODE, DEPT_ID, DEPT_NAME, SCHOOL_ID, SCHOOL_CODE, SCHOOL_NAME,
                SCHOOL_TYPE, SCHOOL_ADDRESS, SELECTED};
    }

    @Override
    public IdGetter<TeacherDeptProfile> getIdGetter() {
        return ID_GETTER;
    }

    @Override
    public Property<TeacherDeptProfile>[] getAllProperties() {
        return ALL_PROPERTIES;
    }

    @Override
    public Class<TeacherDeptProfile> getEntityClass() {
        return ENTITY_CLASS;
    }

    @Override
    public CursorFactory<TeacherDeptProfile> getCursorFactory() {
        return CURSOR_FACTORY;
    }

    @Override
    public String getEntityName() {
        return "TeacherDeptProfile";
    }

    @Override
    public String getDbName() {
        return "TeacherDeptProfile";
    }

    @Override
    public int getEntityId() {
        return 19;
    }

    public static final class TeacherDeptProfileIdGetter implements IdGetter<TeacherDeptProfile> {
        @Override
        public long getId(TeacherDeptProfile profile) {
            // Reads the public _id field directly; this is the value the ID property describes.
            return profile._id;
        }
    }

    @Override
    public Property<TeacherDeptProfile> getIdProperty() {
        return ID;
    }
}
