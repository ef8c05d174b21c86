package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A class as the server lists it for a person: a teacher's subjects in it, or a parent's
 * children in it with their relationship.
 */
public class ClassInfo implements Serializable {
    public String id;
    public String name;
    public ArrayList<String> subjects;
    public ArrayList<Student> students;

    public static class Student implements Serializable {
        public String name;
        public String relationship;
    }

    @Override
    public String toString() {
        return name;
    }
}
