package unnamed;

/**
 * One row of the help list (HelpActivity): its number, question and answer.
 */
public class HelpItem {
    public final int id;
    public final String question;
    public final String answer;

    public HelpItem(int id, String question, String answer) {
        this.id = id;
        this.question = question;
        this.answer = answer;
    }

    public String getFirstText() {
        return String.valueOf(id);
    }

    public String getSecondText() {
        return question;
    }

    public String getThirdText() {
        return answer;
    }
}
