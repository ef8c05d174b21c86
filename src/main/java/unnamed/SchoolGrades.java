package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

/** A school's grades, each with its classes. */
public class SchoolGrades implements Serializable {
    public String schoolId;
    public ArrayList<GradeInfo> grades;

    public static class GradeInfo extends GradeItem {
        public ArrayList<ClassFilterItem> classes;
    }
}
