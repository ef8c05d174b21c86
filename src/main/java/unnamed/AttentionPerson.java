/*
 * Data holder for a person under attention and one camera capture of them: identity, type, remark,
 * camera details, capture time and two photo URLs.
 */
package unnamed;

import java.util.Date;

public class AttentionPerson {
    public  String id;
    public  String attentionName;
    public  String attentionIdCard;
    public  String attentionType;
    public  String attentionSex;
    /**
     * Any value except exactly "female", null included, counts as male.
     */
    public  boolean isMale(){
        return !"female".equals(attentionSex);
    }

    public  String attentionRemark;
    public  String cameraCode;
    public  String cameraAddress;
    public  String cameraName;
    public  Date captureTime;
    public  String originalPhotoUrl;
    public  String capturePhotoUrl;
}
