/*
 * Holds a student's homework submission as a serializable record with its attachments. The picture
 * list is derived by leaving out attachments whose file name ends with a fixed suffix.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;

public class HomeworkSubmission implements Serializable {
    public String id;
    public ArrayList<HomeworkAttachment> attachments;
    public String homeworkId;
    public String comment;
    public Date completeTime;
    public Date commentTime;
    public String studentId;
    public String studentName;
    public String studentPhotoUrl;
    public String guardianId;
    public String modifyBy;
    public String completionRemark;
    
    public Date getDisplayTime() {
        // The display time is the completion time; commentTime is not used here.
        return completeTime;
    }
    
    public ArrayList<HomeworkAttachment> getPictureList() {
        ArrayList<HomeworkAttachment> list = new ArrayList<>();
        // A null attachment list gives an empty result, and a new list is built on every call.
        if (attachments != null) {
            for (HomeworkAttachment ha : attachments) {
                // An attachment with no file name is kept as a picture.
                if (ha.originFileName == null || !ha.originFileName.endsWith(".gly-edu-homework-attach")) {
                    list.add(ha);
                }
            }
        }
        return list;
    }
    
    public int getPictureSize() {
        // The whole filtered list is rebuilt just to count it.
        return getPictureList().size();
    }
    
    public static class HomeworkAttachment implements Serializable {
        public String id;
        public String url;
        public String originFileName;
    }
}
