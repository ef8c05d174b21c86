/*
 * Holds a school with its person type bindings and their class time groups as plain mutable
 * fields; toString gives the name, or an empty string when the name is null.
 */
package unnamed;

import java.util.ArrayList;

public class SchoolInfo {
    public String id;
    public String name;
    public String address;
    public String schoolId;
    public ArrayList<PersonTypeBinding> personTypeBindings;

    @Override
    public String toString() {
        return name == null ? "" : name;
    }

    public static class PersonTypeBinding {
        public String type;
        public ArrayList<ClassTimeGroup> classTimeGroups;

        /**
         * Matches type exactly and case-sensitively against the names of teacher and taker; any
         * other type, null included, yields null.
         */
        public PersonType getPersonType() {
            final PersonType teacher = PersonType.teacher;
            final PersonType taker = PersonType.taker;
            if (teacher.name().equals(type)) {
                return teacher;
            } else if (taker.name().equals(type)) {
                return taker;
            }
            return null;
        }
    }

    public static class ClassTimeGroup {
        public String id;
        public String name;
        public String timeGroupId;
        public String timeGroupName;
        public String grade;
    }

}
