package unnamed;

import java.io.Serializable;

/**
 * One chosen option in an answer: the option's id and its text.
 */
public class AnswerItem implements Serializable {
    public String id;
    public String content;

    public AnswerItem(String id, String content) {
        this.id = id;
        this.content = content;
    }
}
