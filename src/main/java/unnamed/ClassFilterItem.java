package unnamed;

import androidx.annotation.NonNull;

import java.io.Serializable;
import java.util.List;

/**
 * A class the teacher can filter lists by (id, school, name, the subjects taught there); the
 * filter's chips and rows show its name.
 */
public class ClassFilterItem implements Serializable {
    public String id;
    public String schoolId;
    public String name;
    public List<String> subjects;

    public String getName() {
        return name;
    }

    @NonNull
    @Override
    public String toString() {
        return name == null ? "" : name;
    }
}
