package unnamed;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A form (questionnaire2) as the server returns it: texts, questions, its type and status, who made
 * it, how many answered, whether the reader still has to answer it, and its publish settings.
 */
public class FormResponseData implements Serializable {
    public String id;
    public String type;
    public String status;
    public String title;
    public String greeting;
    public String conclusion;
    public ArrayList<FormQuestion> questions;
    public ResponseSetting setting;
    public String userId;
    public String userName;
    public String createTime;
    public String answeredCount;
    public boolean toBeAnswered;
    public boolean published;
    public boolean recycling;

    public boolean isPublished() {
        return published;
    }

    /**
     * Who the form goes to and how: the audience (target and the picked ids, teachers or classes),
     * a deadline, a limit on answers, anonymity, and where it may be shared.
     */
    public static class ResponseSetting implements Serializable {
        public String target;
        public ArrayList<String> targetIds;
        public List<DeptTreeNode> teachers;
        public List<ClassInfo> classes;
        public String deadline;
        public String limitType;
        public String limitCount;
        public String expectedCount;
        public boolean anonymous;
        public boolean wechat;
        public boolean qq;
        public boolean h5;
    }
}
