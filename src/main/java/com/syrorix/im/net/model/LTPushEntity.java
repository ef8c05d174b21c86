/*
 * Plain data holder for a push record: a nested PushBean with uuid, content and sender, plus push
 * time, an integer state and a recipient. The fields are public and also exposed through getters
 * and setters, so both paths read and write the same value.
 */
package com.syrorix.im.net.model;

public class LTPushEntity {

    /**
     * Stays null until it is assigned; getPush returns the same reference.
     */
    public PushBean push;
    /**
     * Held as the raw string, with no date parsing done here.
     */
    public String pushtime;
    public int state;
    public String to;

    public PushBean getPush() {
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

    public void setPush(PushBean push) {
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

    public static class PushBean {

        public String uuid;
        public String content;
        public String from;

        public String getUuid() {
            return uuid;
        }

        public String getContent() {
            return content;
        }

        public String getFrom() {
            return from;
        }

        public void setUuid(String uuid) {
            this.uuid = uuid;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setFrom(String from) {
            this.from = from;
        }
    }
}
