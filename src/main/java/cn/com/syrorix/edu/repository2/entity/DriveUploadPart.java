/*
 * ObjectBox entity for one uploaded part, holding its part number and result tag.
 * DriveUpload.partList links these rows, and DriveUploadPartCursor writes them.
 */
package cn.com.syrorix.edu.repository2.entity;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

@Entity
public class DriveUploadPart {

    /**
     * A value of 0 marks a new row. The cursor writes the assigned id back here.
     */
    @Id
    public long _id;
    public int partNumber;
    public String resultTag;

    public int getPartNumber() {
        return partNumber;
    }

    public String getResultTag() {
        return resultTag;
    }

    public void setPartNumber(int partNumber) {
        this.partNumber = partNumber;
    }

    public void setResultTag(String resultTag) {
        this.resultTag = resultTag;
    }
}
