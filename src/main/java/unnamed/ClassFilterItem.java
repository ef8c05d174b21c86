package unnamed;

import androidx.annotation.NonNull;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A class the teacher can filter lists by (id, school, name, the subjects the teacher teaches there); the
 * filter's chips and rows show its name.
 */
public class ClassFilterItem implements Serializable {
    public String id;
    public String schoolId;
    public String name;
    public ArrayList<IdNamePair2> subjects;

    public String getName() {
        return name;
    }

    @NonNull
    @Override
    public String toString() {
        return name == null ? "" : name;
    }
}
