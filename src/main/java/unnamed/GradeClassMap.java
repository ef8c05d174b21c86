package unnamed;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

/** Whole grades picked in the class tree, each with all its classes (an Intent extra). */
public class GradeClassMap implements Serializable {
    public HashMap<GradeItem, ArrayList<ClassFilterItem>> map;
}
