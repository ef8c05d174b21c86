/*
 * Holds a question with its options, extras and respondents, plus helpers over them.
 * filterOptionData takes the special extra option out of the option list, hasExtraSelection checks
 * the custom extra flag, and clone builds a copy. The nested types are Serializable as well, since
 * they sit in fields of a Serializable question.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

public class Question implements Serializable {

    public String id;
    public String typeId;
    public boolean required;
    public String content;
    public String answer;
    public ArrayList<Extra> extras;
    public ArrayList<Option> options;
    public ArrayList<Respondent> users;
    public Integer xh;

    /**
     * Removes each option whose id equals EXTRA_ID from the question's own list and returns the
     * last one removed, or null when options is null or holds none. Decrementing i after a removal
     * keeps the index on the element that shifted down: for ids [a, -1, b], removing at 1 moves b
     * to 1, and the next pass checks it.
     */
    public static Option filterOptionData(Question question) {
        Option other = null;
        if (question.options != null) {
            Option option;
            for (int i = 0; i < question.options.size(); i++) {
                option = question.options.get(i);
                // 附加选项从列表中移除，单独返回
                if (Option.EXTRA_ID.equals(option.id)) {
                    other = option;
                    question.options.remove(i);
                    i--;
                }
            }
        }
        return other;
    }

    public static boolean hasExtraSelection(Question question) {
        if (question.extras != null && question.extras.size() > 0) {
            for (Extra extra : question.extras) {
                // Compares the name directly, so an extra whose name is not an ExtraKey
                // constant, or is null, is simply skipped.
                if (ExtraKey.custom.name().equals(extra.name) && "1".equals(extra.value)) {
                    return true;
                }
            }
        }
        return false;
    }

    public static class Extra implements Serializable{
        public String name;
        public String value;

        public Extra(String name, String value) {
            this.name = name;
            this.value = value;
        }

        public Extra(ExtraKey key, String value) {
            this.name = key.name();
            this.value = value;
        }

        /**
         * Throws IllegalArgumentException when name is not an ExtraKey constant and
         * NullPointerException when it is null.
         */
        public ExtraKey getKey () {
            return ExtraKey.valueOf(name);
        }
    }

    public enum ExtraKey
    {
        custom,
        start,
        end
    }

    public static class Option implements Serializable{
        public static final String EXTRA_ID = "-1";
        public String id;
        public String content;
        public String xh;
        public boolean selected;
        public ArrayList<Respondent> users;
    }

    /**
     * Copies id only when asked; extras become new Extra objects, and options become new Option
     * objects holding id, content and xh but not selected or users. The extra option is dropped
     * whatever includingId is, since the check reads the source id. extras and options stay null
     * unless something is added, and answer, users and xh of the question are not copied.
     */
    public Question clone(boolean includingId) {
        Question question = new Question();
        if (includingId) {
            question.id = this.id;
        }
        question.content = content;
        question.typeId = this.typeId;
        question.required = this.required;
        if (extras != null) {
            for (Extra extra : extras) {
                if (question.extras == null) {
                    question.extras = new ArrayList<>(extras.size());
                }
                question.extras.add(new Extra(extra.name, extra.value));
            }
        }
        if (options != null) {
            for (Option option : options) {
                Option option1 = new Option();
                if (includingId) {
                    option1.id = option.id;
                }
                option1.content = option.content;
                option1.xh = option.xh;
                if (!Option.EXTRA_ID.equals(option.id)) {
                    if (question.options == null) {
                        question.options = new ArrayList<>();
                    }
                    question.options.add(option1);
                }
            }
        }
        return question;
    }
}
