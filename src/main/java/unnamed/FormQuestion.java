package unnamed;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A question of a form (questionnaire2): its type and text, its options, its settings, and, when
 * read with the statistics, the answers given to it.
 */
public class FormQuestion implements Serializable {
    public String id;
    public String type;
    public String content;
    public boolean required;
    public boolean other;
    public ArrayList<OptionInfo> options;
    public QuestionSetting setting;
    public int answerCount;
    public ArrayList<OptionInfo> scales;
    public ArrayList<FormAnswer> completions;
    public ArrayList<FormAnswer> datetimes;
    public ArrayList<FormAnswer> addresses;

    public static int getListSize(List<?> list) {
        return list == null ? 0 : list.size();
    }

    /**
     * A copy with its own options and setting, without the answers; ids are kept only with
     * includingId.
     */
    public FormQuestion clone(boolean includingId) {
        FormQuestion q = new FormQuestion();
        if (includingId) {
            q.id = id;
        }
        q.type = type;
        q.content = content;
        q.required = required;
        q.other = other;
        if (options != null) {
            q.options = new ArrayList<>();
            for (OptionInfo o : options) {
                OptionInfo c = new OptionInfo();
                if (includingId) {
                    c.id = o.id;
                }
                c.content = o.content;
                c.other = o.other;
                q.options.add(c);
            }
        }
        if (setting != null) {
            QuestionSetting s = new QuestionSetting();
            s.multiple = setting.multiple;
            s.multiLine = setting.multiLine;
            s.format = setting.format;
            s.accuracy = setting.accuracy;
            s.level = setting.level;
            s.limit = setting.limit;
            q.setting = s;
        }
        return q;
    }

    public static class OptionInfo implements Serializable {
        public String id;
        public String content;
        public boolean selected;
        public boolean other;
        public String percentage;
        public ArrayList<FormAnswer> choices;
        public ArrayList<FormAnswer> users;
    }

    /**
     * Per-type settings: several choices allowed, several lines, the text format, date/time
     * accuracy, address level, and a limit (a count of characters or stars, or a date rule).
     */
    public static class QuestionSetting implements Serializable {
        public Boolean multiple;
        public Boolean multiLine;
        public String format;
        public String accuracy;
        public String level;
        public String limit;

        public Integer getLimitNumber() {
            try {
                return limit == null ? null : Integer.valueOf(limit);
            } catch (NumberFormatException e) {
                return null;
            }
        }

        public void setLimitByNumber(Integer number) {
            limit = number == null ? null : String.valueOf(number);
        }

        public void setLimitByString(String value) {
            limit = value;
        }
    }
}
