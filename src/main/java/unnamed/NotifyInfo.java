package unnamed;

import java.io.Serializable;

/**
 * The payload of a server notification (NotifyType.handlerClass), also kept per type by
 * NotifyManager with its unread count.
 */
public class NotifyInfo implements Serializable {
    public String id;
    public String title;
    public String msg;
    public String subType;
    public String image;
    public String link;
    public int unReadCount;
    /** When it was sent, "yyyy-MM-dd HH:mm:ss"; the push's own time is used without it. */
    public String time;
}
