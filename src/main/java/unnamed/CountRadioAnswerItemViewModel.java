package unnamed;

import java.util.ArrayList;

/**
 * One row of a choice question's statistics: the option's label and how many people chose it.
 * An extra row shows no count.
 */
public class CountRadioAnswerItemViewModel {
    public final String label;
    public final String value;
    public final int count;
    public final ArrayList<Respondent> users;

    public CountRadioAnswerItemViewModel(String label, boolean extra, ArrayList<Respondent> users) {
        this.label = label;
        this.users = users;
        this.count = users == null ? 0 : users.size();
        this.value = extra ? "" : String.valueOf(count);
    }

    public String getLabel() {
        return label;
    }

    /**
     * The label cut to at most max characters.
     */
    public String getLabel(int max) {
        return label != null && label.length() > max ? label.substring(0, max) : label;
    }

    public ArrayList<Respondent> getUsers() {
        return users;
    }

    public int getPaddingStart() {
        return 0;
    }
}
