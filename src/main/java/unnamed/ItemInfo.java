/*
 * Plain data record whose comparable id is its id field. Two helpers are added: one joins the
 * photo URLs, and one treats an unset mine flag as true.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Date;

public class ItemInfo implements ComparableEntity {
    public String id;                   //主键
    public String name;
    public String type;
    public Date createTime;
    public String ownerId;   //归属人编号
    public String ownerName; //归属人名字
    public String nickName;             //昵称
    public Long version1;
    public Long version2;
    public String classId;
    public String className;

    public Boolean mine;

    public ArrayList<String> photoUrls;         //照片地址列表




    @Override
    public String getComparableId() {
        return id;
    }

    /**
     * Puts a comma before every URL, then deletes the leading one. For example, [a, b] builds
     * ",a,b" and returns "a,b". A null or empty list returns null.
     */
    public String getMemberPhotos(){
        if(photoUrls != null){
            if(photoUrls.size() > 0){
                StringBuilder sb = new StringBuilder();
                for(String url:photoUrls){
                    sb.append(',');
                    sb.append(url);
                }
                sb.deleteCharAt(0);
                return sb.toString();
            }
        }
        return null;
    }

    public boolean isMine() {
        // An unset flag counts as true.
        if (mine != null) return mine;
        return true;
    }
}
