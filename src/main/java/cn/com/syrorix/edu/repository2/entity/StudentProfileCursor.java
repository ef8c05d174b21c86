/*
 * Writes StudentProfile objects into ObjectBox through the library's native collect calls, using
 * the property ids from StudentProfileInfo as column numbers. put splits the twelve values over
 * three calls in a fixed order: two calls carrying four strings each, then a final call carrying
 * the last three strings and the selected flag. Only that final call performs the write and
 * returns the key. The nested factory lets the store create this cursor for a transaction.
 */
package cn.com.syrorix.edu.repository2.entity;

import io.objectbox.internal.CursorFactory;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

import unnamed.StudentProfileInfo;

public final class StudentProfileCursor extends Cursor<StudentProfile> {
    public static final StudentProfileInfo.StudentProfileIdGetter properties = StudentProfileInfo.idGetter;
    /**
     * Each column constant is an ObjectBox property id; passing 0 in its place tells the collect
     * call to skip that slot.
     */
    public static final int idColumn = StudentProfileInfo.stringIdProperty.id;
    public static final int nameColumn = StudentProfileInfo.nameProperty.id;
    public static final int classIdColumn = StudentProfileInfo.classIdProperty.id;
    public static final int classNameColumn = StudentProfileInfo.classNameProperty.id;
    public static final int gradeColumn = StudentProfileInfo.gradeProperty.id;
    public static final int photoUrlColumn = StudentProfileInfo.photoUrlProperty.id;
    public static final int sexColumn = StudentProfileInfo.sexProperty.id;
    public static final int schoolIdColumn = StudentProfileInfo.schoolIdProperty.id;
    public static final int schoolNameColumn = StudentProfileInfo.schoolNameProperty.id;
    public static final int schoolTypeColumn = StudentProfileInfo.schoolTypeProperty.id;
    public static final int schoolMapColumn = StudentProfileInfo.schoolMapProperty.id;
    public static final int selectedColumn = StudentProfileInfo.selectedProperty.id;

    public StudentProfileCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, StudentProfileInfo.INSTANCE, boxStore);
    }

    /**
     * Delegates to the id getter from StudentProfileInfo, which the base class uses to read the
     * entity's key.
     */
    @Override
    public final long getId(StudentProfile entity) {
        return properties.getId(entity);
    }

    /**
     * Puts an object into its box.
     *
     * @return The ID of the object within its box.
     */
    @Override
    public final long put(StudentProfile entity) {
        // A null string gets column 0, so it is not written and the property stays unset rather
        // than being stored as a value.
        String id = entity.getId();
        int idCol = id != null ? idColumn : 0;
        String name = entity.getName();
        int nameCol = name != null ? nameColumn : 0;
        String classId = entity.getClassId();
        int classIdCol = classId != null ? classIdColumn : 0;
        String className = entity.getClassName();
        int classNameCol = className != null ? classNameColumn : 0;
        // The third argument is the put flag: 1 opens a multi-call put, 0 continues it and 2
        // completes it. These calls must stay in this order, and only the last one passes the
        // entity key.
        collect400000(cursor, 0, 1,
                idCol, id, nameCol, name, classIdCol, classId, classNameCol, className);
        String grade = entity.getGrade();
        int gradeCol = grade != null ? gradeColumn : 0;
        String photoUrl = entity.getPhotoUrl();
        int photoUrlCol = photoUrl != null ? photoUrlColumn : 0;
        String sex = entity.getSex();
        int sexCol = sex != null ? sexColumn : 0;
        String schoolId = entity.getSchoolId();
        int schoolIdCol = schoolId != null ? schoolIdColumn : 0;
        collect400000(cursor, 0, 0,
                gradeCol, grade, photoUrlCol, photoUrl, sexCol, sex, schoolIdCol, schoolId);
        String schoolName = entity.getSchoolName();
        int schoolNameCol = schoolName != null ? schoolNameColumn : 0;
        String schoolType = entity.getSchoolType();
        int schoolTypeCol = schoolType != null ? schoolTypeColumn : 0;
        String schoolMap = entity.getSchoolMap();
        int schoolMapCol = schoolMap != null ? schoolMapColumn : 0;
        // The final call takes three strings, an unused byte array slot and numeric slots.
        // selected goes into the first long slot as 1 or 0, and every other slot has column 0 and
        // is ignored. It returns the key, which is newly assigned when _id was 0.
        long id2 = collect313311(cursor, entity._id, 2,
                schoolNameCol, schoolName, schoolTypeCol, schoolType, schoolMapCol, schoolMap, 0, null,
                selectedColumn, entity.isSelected() ? 1 : 0, 0, 0, 0, 0, 0, 0, 0, 0,
                0, 0, 0, 0.0F, 0, 0.0);
        // Writing the key back makes a later put of the same object update this row instead of
        // inserting another.
        entity._id = id2;
        return id2;
    }

    /**
     * Handed to ObjectBox so it can build a cursor for each transaction that works on
     * StudentProfile.
     */
    public static final class StudentProfileCursorFactory implements CursorFactory<StudentProfile> {
        @Override
        public Cursor<StudentProfile> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new StudentProfileCursor(tx, cursor, boxStore);
        }
    }
}
