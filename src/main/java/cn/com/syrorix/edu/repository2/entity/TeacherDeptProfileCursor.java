/*
 * Persists TeacherDeptProfile objects through ObjectBox's native collect calls, with column
 * numbers taken from the property ids in TeacherDeptProfileProperties. put sends the eight strings
 * in two batches of four. A final call then carries the selected flag, writes the object and
 * returns its key. The nested factory gives the store a way to create this cursor for each
 * transaction.
 */
package cn.com.syrorix.edu.repository2.entity;

import io.objectbox.internal.CursorFactory;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

import unnamed.TeacherDeptProfileProperties;

public final class TeacherDeptProfileCursor extends Cursor<TeacherDeptProfile> {
    public static final TeacherDeptProfileProperties.TeacherDeptProfileIdGetter properties = TeacherDeptProfileProperties.ID_GETTER;
    public static final int codeColumn = TeacherDeptProfileProperties.CODE.id;
    public static final int deptIdColumn = TeacherDeptProfileProperties.DEPT_ID.id;
    public static final int deptNameColumn = TeacherDeptProfileProperties.DEPT_NAME.id;
    public static final int schoolIdColumn = TeacherDeptProfileProperties.SCHOOL_ID.id;
    public static final int schoolCodeColumn = TeacherDeptProfileProperties.SCHOOL_CODE.id;
    public static final int schoolNameColumn = TeacherDeptProfileProperties.SCHOOL_NAME.id;
    public static final int schoolTypeColumn = TeacherDeptProfileProperties.SCHOOL_TYPE.id;
    public static final int schoolAddressColumn = TeacherDeptProfileProperties.SCHOOL_ADDRESS.id;
    public static final int selectedColumn = TeacherDeptProfileProperties.SELECTED.id;

    public TeacherDeptProfileCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, TeacherDeptProfileProperties.INSTANCE, boxStore);
    }

    @Override
    public final long getId(TeacherDeptProfile entity) {
        return properties.getId(entity);
    }

    /**
     * Puts an object into its box.
     *
     * @return The ID of the object within its box.
     */
    @Override
    public final long put(TeacherDeptProfile entity) {
        // Any null string is paired with column 0, which makes the collect call skip it, so the
        // property is left unset.
        String code = entity.getCode();
        int codeCol = code != null ? codeColumn : 0;
        String deptId = entity.getDeptId();
        int deptIdCol = deptId != null ? deptIdColumn : 0;
        String deptName = entity.getDeptName();
        int deptNameCol = deptName != null ? deptNameColumn : 0;
        String schoolId = entity.getSchoolId();
        int schoolIdCol = schoolId != null ? schoolIdColumn : 0;
        // Flag 1 starts the multi-call put and key 0 is passed, since the real key is only given
        // with the last call.
        collect400000(cursor, 0, 1,
                codeCol, code, deptIdCol, deptId, deptNameCol, deptName, schoolIdCol, schoolId);
        String schoolCode = entity.getSchoolCode();
        int schoolCodeCol = schoolCode != null ? schoolCodeColumn : 0;
        String schoolName = entity.getSchoolName();
        int schoolNameCol = schoolName != null ? schoolNameColumn : 0;
        String schoolType = entity.getSchoolType();
        int schoolTypeCol = schoolType != null ? schoolTypeColumn : 0;
        String schoolAddress = entity.getSchoolAddress();
        int schoolAddressCol = schoolAddress != null ? schoolAddressColumn : 0;
        // Flag 0 continues the same put; these calls must run in this order on the same cursor.
        collect400000(cursor, 0, 0,
                schoolCodeCol, schoolCode, schoolNameCol, schoolName, schoolTypeCol, schoolType,
                schoolAddressCol, schoolAddress);
        // Flag 2 completes the put. selected is sent as 1 or 0 in the first of four long slots,
        // and the three unused slots carry column 0. With _id 0 a new key is assigned and
        // returned.
        long id = collect004000(cursor, entity._id, 2,
                selectedColumn, entity.isSelected() ? 1 : 0, 0, 0, 0, 0, 0, 0);
        // Stored back so a second put of this object updates the same row.
        entity._id = id;
        return id;
    }

    public static final class TeacherDeptProfileCursorFactory implements CursorFactory<TeacherDeptProfile> {
        @Override
        public Cursor<TeacherDeptProfile> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new TeacherDeptProfileCursor(tx, cursor, boxStore);
        }
    }
}
