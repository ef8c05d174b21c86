package unnamed;

import java.util.List;

/**
 * A new homework as HomeworkCreateViewModel sends it (RepositoryConfig.createHomework): the class
 * and subject, the end time ("HH:mm:ss"), the text and the uploaded pictures and attachments.
 */
public class HomeworkNotice {
    public String classId;
    public String subjectId;
    public String teacherId;
    public String createBy;
    public String endTime;
    public String remark;
    public List<ItemAction> attachments;
}
