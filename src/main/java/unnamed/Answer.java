package unnamed;

import java.io.Serializable;
import java.util.List;

/**
 * A user's answer to one question (questionnaire2): the question's id and type, and the answer as
 * text, as a date/time, or as the chosen options.
 */
public class Answer implements Serializable {
    public final String id;
    public final String type;
    public final String content;
    public final String datetime;
    public final List<AnswerItem> choices;

    public Answer(String id, String type, String content, String datetime, List<AnswerItem> choices) {
        this.id = id;
        this.type = type;
        this.content = content;
        this.datetime = datetime;
        this.choices = choices;
    }
}
