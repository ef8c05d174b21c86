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
        FormQuestion copy = new FormQuestion();
        if (includingId) {
            copy.id = id;
        }
        copy.type = type;
        copy.content = content;
        copy.required = required;
        copy.other = other;
        if (options != null) {
            copy.options = new ArrayList<>();
            for (OptionInfo o : options) {
                OptionInfo optionCopy = new OptionInfo();
                if (includingId) {
                    optionCopy.id = o.id;
                }
                optionCopy.content = o.content;
                optionCopy.other = o.other;
                copy.options.add(optionCopy);
            }
        }
        if (setting != null) {
            QuestionSetting settingCopy = new QuestionSetting();
            settingCopy.multiple = setting.multiple;
            settingCopy.multiLine = setting.multiLine;
            settingCopy.format = setting.format;
            settingCopy.accuracy = setting.accuracy;
            settingCopy.level = setting.level;
            settingCopy.limit = setting.limit;
            copy.setting = settingCopy;
        }
        return copy;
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
