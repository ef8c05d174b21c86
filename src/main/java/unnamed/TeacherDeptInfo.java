package unnamed;

import java.util.List;

/**
 * A school the teacher works at, as the server lists it, with the teacher's dept there (or all
 * the depts, which TeacherDeptListRepository splits into one entry each).
 */
public class TeacherDeptInfo {
    public static class Dept {
        public String id;
        public String name;
    }

    public String id;
    public String code;
    public String name;
    public String type;
    public String address;
    public Dept dept;
    public List<Dept> depts;
}
