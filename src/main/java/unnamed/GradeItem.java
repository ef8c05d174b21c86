package unnamed;

import androidx.annotation.NonNull;

import java.io.Serializable;

/** A grade of a school (its id is the grade the server groups classes by). */
public class GradeItem implements Serializable {
    public String id;
    public String name;

    public Integer grade;

    public Integer getGrade() {
        return grade;
    }

    @NonNull
    @Override
    public String toString() {
        return name == null ? "" : name;
    }
}
