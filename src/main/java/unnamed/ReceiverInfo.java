/*
 * Holds one received push notification: which push service it came from, its title, content and
 * extra text and the raw source object, with getters, setters and a toString for logging.
 */
package unnamed;

/**
 * 接收到的推送信息
 *
 */
public class ReceiverInfo {
    /**
     * Defaults to JPUSH when built with the no-argument constructor.
     */
    public PushTarget pushTarget = PushTarget.JPUSH;
    /**
     * The text fields start empty rather than null for the no-argument constructor; the full
     * constructor stores whatever it is given, null included.
     */
    public String title = "";
    public String content = "";
    public String extra = "";
    public Object rawData;

    public ReceiverInfo() {
    }

    public ReceiverInfo(PushTarget pushTarget, String title, String content,
                        String extra,
                        Object rawData) {
        this.pushTarget = pushTarget;
        this.title = title;
        this.content = content;
        this.extra = extra;
        this.rawData = rawData;
    }

    public PushTarget getPushTarget() {
        return pushTarget;
    }

    public void setPushTarget(PushTarget pushTarget) {
        this.pushTarget = pushTarget;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public Object getRawData() {
        return rawData;
    }

    public void setRawData(Object rawData) {
        this.rawData = rawData;
    }

    @Override
    public String toString() {
        // Wraps the text fields in single quotes; rawData is printed through its own toString.
        return "ReceiverInfo{" +
                "pushTarget=" + pushTarget +
                ", title='" + title + '\'' +
                ", content='" + content + '\'' +
                ", extra='" + extra + '\'' +
                ", rawData=" + rawData +
                '}';
    }
}
