package unnamed;

import java.util.List;

/**
 * One entry of the user's business list (task list): a notice, homework, leave or vote ("busi"),
 * who it went to, and how many of them have seen or answered it.
 */
public class TaskEntity {
    public String id;
    public String busiId;
    public String stuId;
    /** "T" once the user has opened it. */
    public String viewed;
    /** "T" once the user has answered it. */
    public String replied;
    public List<Recipient> toUser;
    public List<Recipient> toGroup;
    public int relateCount_total;
    public int relateCount_viewed;
    public int relateCount_replied;
    public Busi busi;

    public static class Busi {
        /** notice, homework, leave or vote. */
        public String type;
        /** A leave's state: pending, reject or approve. */
        public String status;
        public String author;
        public String authorNick;
        public long createdDate;
    }
}
