package unnamed;

import cn.com.syrorix.edu.repository2.entity.TeacherDeptProfile;
import cn.com.syrorix.edu.repository2.entity.TeacherDeptProfileCursor;

/**
 * ObjectBox metadata of {@link TeacherDeptProfile}.
 */
public final class TeacherDeptProfileProperties implements yf2<TeacherDeptProfile> {
    public static final Class<TeacherDeptProfile> ENTITY_CLASS = TeacherDeptProfile.class;
    public static final hg2<TeacherDeptProfile> CURSOR_FACTORY = new TeacherDeptProfileCursor.Factory();
    public static final TeacherDeptProfileIdGetter ID_GETTER = new TeacherDeptProfileIdGetter();
    /**
     * INSTANCE must be initialised before the static block, because every property is built with
     * it. Moving it below the block would pass null.
     */
    public static final TeacherDeptProfileProperties INSTANCE = new TeacherDeptProfileProperties();
    public static final dg2<TeacherDeptProfile> ID;
    public static final dg2<TeacherDeptProfile> CODE;
    public static final dg2<TeacherDeptProfile> DEPT_ID;
    public static final dg2<TeacherDeptProfile> DEPT_NAME;
    public static final dg2<TeacherDeptProfile> SCHOOL_ID;
    public static final dg2<TeacherDeptProfile> SCHOOL_CODE;
    public static final dg2<TeacherDeptProfile> SCHOOL_NAME;
    public static final dg2<TeacherDeptProfile> SCHOOL_TYPE;
    public static final dg2<TeacherDeptProfile> SCHOOL_ADDRESS;
    public static final dg2<TeacherDeptProfile> SELECTED;
    public static final dg2<TeacherDeptProfile>[] ALL_PROPERTIES;

    static {
        // The second argument matches the position in ALL_PROPERTIES (0 to 9), and the third runs
        // from 1 to 10. Keep both in step when adding or reordering properties.
        ID = new dg2<>(INSTANCE, 0, 1, long.class, "_id", true, "_id");
        CODE = new dg2<>(INSTANCE, 1, 2, String.class, "code");
        DEPT_ID = new dg2<>(INSTANCE, 2, 3, String.class, "deptId");
        DEPT_NAME = new dg2<>(INSTANCE, 3, 4, String.class, "deptName");
        SCHOOL_ID = new dg2<>(INSTANCE, 4, 5, String.class, "schoolId");
        SCHOOL_CODE = new dg2<>(INSTANCE, 5, 6, String.class, "schoolCode");
        SCHOOL_NAME = new dg2<>(INSTANCE, 6, 7, String.class, "schoolName");
        SCHOOL_TYPE = new dg2<>(INSTANCE, 7, 8, String.class, "schoolType");
        SCHOOL_ADDRESS = new dg2<>(INSTANCE, 8, 9, String.class, "schoolAddress");
        SELECTED = new dg2<>(INSTANCE, 9, 10, boolean.class, "selected");
        // Element order must follow the second constructor argument of each property.
        ALL_PROPERTIES = new dg2[]{ID, CODE, DEPT_ID, DEPT_NAME, SCHOOL_ID, SCHOOL_CODE, SCHOOL_NAME,
                SCHOOL_TYPE, SCHOOL_ADDRESS, SELECTED};
    }

    @Override
    public ig2<TeacherDeptProfile> E() {
        return ID_GETTER;
    }

    @Override
    public dg2<TeacherDeptProfile>[] G() {
        return ALL_PROPERTIES;
    }

    @Override
    public Class<TeacherDeptProfile> I() {
        return ENTITY_CLASS;
    }

    @Override
    public hg2<TeacherDeptProfile> L() {
        return CURSOR_FACTORY;
    }

    @Override
    public String K() {
        // The same name is returned here and by O().
        return "TeacherDeptProfile";
    }

    @Override
    public String O() {
        return "TeacherDeptProfile";
    }

    @Override
    public int P() {
        return 19;
    }

    public static final class TeacherDeptProfileIdGetter implements ig2<TeacherDeptProfile> {
        @Override
        public long a(TeacherDeptProfile profile) {
            // Reads the _id field directly. That is the property marked as the id in ID.
            return profile._id;
        }
    }
}
