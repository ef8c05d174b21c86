/*
 * Serializable homework record holding teacher, subject, class, timing and attachment data;
 * getPictureSize counts the attachments whose file name does not end with one particular suffix.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;

public class Homework implements Serializable {

    public String id;
    public String teacherName;
    public String teacherId;
    public String subjectId;
    public String subjectName;
    public String classId;
    public String className;
    public String grade;
    public String status;
    public Date startTime;
    public Date endTime;
    public String createBy;
    public Date createTime;
    public ArrayList<HomeworkAttachment> attachments;
    public Boolean completed;
    public int completedCount;
    public String remark;
    public String teacherPhotoUrl;

    /**
     * A null attachment list gives 0, and an attachment with a null file name is counted. E.g.
     * a.jpg, b.png and c.gly-edu-homework-attach count as 2.
     */
    public int getPictureSize() {
        int count = 0;
        if (attachments != null) {
            for (HomeworkAttachment attachment : attachments) {
                if (attachment.originFileName != null && attachment.originFileName.endsWith(".gly-edu-homework-attach")) {
                    continue;
                }
                count++;
            }
        }
        return count;
    }

    public class HomeworkAttachment implements Serializable {
        public String id;
        public String originFileName;
        public String url;
    }
}
