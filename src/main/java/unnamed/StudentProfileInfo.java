/*
 * Describes the StudentProfile entity to ObjectBox: its class, cursor factory, id getter and
 * thirteen properties, each built with this singleton as owner. Every EntityInfo getter returns
 * one of these shared static objects, and the id getter reads the entity's _id field directly. The
 * entity name and the database name are the same string.
 */
package unnamed;

import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;
import io.objectbox.EntityInfo;

import cn.com.syrorix.edu.repository2.entity.StudentProfile;
import cn.com.syrorix.edu.repository2.entity.StudentProfileCursor;

public final class StudentProfileInfo implements EntityInfo<StudentProfile> {
    public final static Class<StudentProfile> entityClass = StudentProfile.class;

    public final static CursorFactory<StudentProfile> cursorFactory = new StudentProfileCursor.StudentProfileCursorFactory();

    public final static StudentProfileIdGetter idGetter = new StudentProfileIdGetter();
    /**
     * Static fields initialize in textual order, so INSTANCE must be declared before the
     * properties; declared after them, it would still be null when they are constructed.
     */
    public final static StudentProfileInfo INSTANCE = new StudentProfileInfo();
    /**
     * The first number matches the property's position in allProperties and the second is a
     * separate property id. For example, classIdProperty sits at position 3 with id 12, so the two
     * numbers must not be confused. Only this property is marked true, and it keeps "_id" as its
     * database name.
     */
    public final static Property<StudentProfile> idProperty = new Property<>(INSTANCE, 0, 1, long.class, "_id", true, "_id");
    public final static Property<StudentProfile> stringIdProperty = new Property<>(INSTANCE, 1, 2, String.class, "id");
    public final static Property<StudentProfile> nameProperty = new Property<>(INSTANCE, 2, 3, String.class, "name");
    public final static Property<StudentProfile> classIdProperty = new Property<>(INSTANCE, 3, 12, String.class, "classId");
    public final static Property<StudentProfile> classNameProperty = new Property<>(INSTANCE, 4, 4, String.class, "className");
    public final static Property<StudentProfile> gradeProperty = new Property<>(INSTANCE, 5, 5, String.class, "grade");
    public final static Property<StudentProfile> photoUrlProperty = new Property<>(INSTANCE, 6, 6, String.class, "photoUrl");
    public final static Property<StudentProfile> sexProperty = new Property<>(INSTANCE, 7, 7, String.class, "sex");
    public final static Property<StudentProfile> schoolIdProperty = new Property<>(INSTANCE, 8, 8, String.class, "schoolId");
    public final static Property<StudentProfile> schoolNameProperty = new Property<>(INSTANCE, 9, 9, String.class, "schoolName");
    public final static Property<StudentProfile> schoolTypeProperty = new Property<>(INSTANCE, 10, 13, String.class, "schoolType");
    public final static Property<StudentProfile> schoolMapProperty = new Property<>(INSTANCE, 11, 11, String.class, "schoolMap");
    public final static Property<StudentProfile> selectedProperty = new Property<>(INSTANCE, 12, 10, boolean.class, "selected");
    /**
     * The array order matches the first number given to each property, from 0 to 12.
     */
    @SuppressWarnings("unchecked")
    public final static Property<StudentProfile>[] allProperties = new Property[]{
            idProperty,
            stringIdProperty,
            nameProperty,
            classIdProperty,
            classNameProperty,
            gradeProperty,
            photoUrlProperty,
            sexProperty,
            schoolIdProperty,
            schoolNameProperty,
            schoolTypeProperty,
            schoolMapProperty,
            selectedProperty
    };

    @Override
    public IdGetter<StudentProfile> getIdGetter() {
        return idGetter;
    }

    @Override
    public Property<StudentProfile>[] getAllProperties() {
        return allProperties;
    }

    @Override
    public Class<StudentProfile> getEntityClass() {
        return entityClass;
    }

    @Override
    public CursorFactory<StudentProfile> getCursorFactory() {
        return cursorFactory;
    }

    @Override
    public String getEntityName() {
        return "StudentProfile";
    }

    @Override
    public String getDbName() {
        return "StudentProfile";
    }

    @Override
    public int getEntityId() {
        // A fixed entity id that is returned as is.
        return 17;
    }

    public final static class StudentProfileIdGetter implements IdGetter<StudentProfile> {
        @Override
        public long getId(StudentProfile object) {
            // Reads the primitive field directly; a null entity throws NullPointerException.
            return object._id;
        }
    }


    @Override
    public Property<StudentProfile> getIdProperty() {
        return idProperty;
    }
}
