package unnamed;

import java.io.Serializable;

/**
 * One person's answer to a form question, as the statistics list it: who answered, with their
 * photo, what they answered and when.
 */
public class Respondent implements Serializable {
    public String id;
    public String name;
    public String photoUrl;
    public String answer;
    public String createTime;
}
