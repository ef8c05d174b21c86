package unnamed;

import java.util.ArrayList;

/**
 * What a discuss member carries beyond its name: the subjects a teacher teaches and the students
 * a guardian has in the group. Stored as JSON by GsonDiscussEntityConverter.
 */
public class ExtraValue {
    public ArrayList<String> subjects;
    public ArrayList<String> students;
}
