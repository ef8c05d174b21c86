/*
 * Holds a push message as plain mutable data: the payload with its content, sender and uuid, plus
 * push time, state and recipient, each a public field with a matching getter and setter. No field
 * is checked or defaulted beyond Java's null and zero.
 */
package unnamed;

/**
 *  消息对象
 *
 */
public class PushMessage2 {


    public PushPayload push;

    public String pushtime;


    public int state;


    public String to;

    public PushPayload getPush() {
        return push;
    }

    public String getPushtime() {
        return pushtime;
    }

    public int getState() {
        return state;
    }

    public String getTo() {
        return to;
    }

    public void setPush(PushPayload push) {
        this.push = push;
    }

    public void setPushtime(String pushtime) {
        this.pushtime = pushtime;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setTo(String to) {
        this.to = to;
    }

    /**
     * Static nested, so a payload can be created without an enclosing message.
     */
    public static class  PushPayload{

        public String content;

        public String from;

        public String uuid;

        public String getContent() {
            return content;
        }

        public String getFrom() {
            return from;
        }

        public String getUuid() {
            return uuid;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setFrom(String from) {
            this.from = from;
        }

        public void setUuid(String uuid) {
            this.uuid = uuid;
        }
    }


}
