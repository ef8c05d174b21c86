package unnamed;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.List;

/** Whole grades picked in the class tree, each with all its classes (an Intent extra). */
public class GradeClassMap implements Serializable {
    public LinkedHashMap<GradeItem, ? extends List<ClassFilterItem>> map;
}
