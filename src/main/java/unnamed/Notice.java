package unnamed;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * A school or class notice: title, rich text content (HTML), the creator, its pictures and file
 * attachment, how many receivers have read it and whether the current user has.
 */
public class Notice implements Serializable {
    public String id;
    public String title;
    public String content;
    public String createBy;
    public String createByName;
    public String createByPhotoUrl;
    public Date createTime;
    public String url;
    public String originFileName;
    public List<Attachment> attachments;
    public int readCount;
    public Boolean hasRead;

    public boolean isRead() {
        return Boolean.TRUE.equals(hasRead);
    }

    /** The content as plain text, for a one-line reminder. */
    public String getRemindContent() {
        return content == null ? null : content.replaceAll("<[^>]*>", "").replace("&nbsp;", " ").trim();
    }

    public static class Attachment implements Serializable {
        public String id;
        public String originFileName;
        public String url;
    }
}
