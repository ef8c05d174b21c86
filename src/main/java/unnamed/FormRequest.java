package unnamed;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The body sent to save a form (questionnaire or template): its texts and questions, and once it
 * is published the school, the people it goes to and whether it repeats.
 */
public class FormRequest implements Serializable {
    public String id;
    public String title;
    public String greeting;
    public String concluding;
    public String deadline;
    public boolean template;
    public ArrayList<Question> questions;
    public String schoolId;
    public String createBy;
    public String modifyBy;
    public boolean published;
    public boolean persisted;
    public List<String> departmentIds;
    public List<String> classIds;
}
