package unnamed;

import java.io.Serializable;

/**
 * One person's answer to a question of a form (questionnaire2): who answered and what.
 */
public class FormAnswer implements Serializable {
    public String id;
    public String userId;
    public String userName;
    public String content;
    public String createTime;

    public String getDisplayName() {
        return userName;
    }

    /**
     * For address answers the content is the address.
     */
    public String getAddress() {
        return content;
    }
}
