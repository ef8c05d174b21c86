package unnamed;

import com.syrorix.pms.core.model.pms.DailyInfo;
import com.syrorix.pms.view.activity.pms.DailyActivity;

import java.util.ArrayList;
import java.util.HashMap;

/** The work diary: a month of entries keyed by day, saving and deleting one entry. */
public interface DailyPresenter {
    /** month is 1-12. */
    void loadDailys(int year, int month, String userId);

    /** Takes the day and text from the editor's fields; adds when info has no id, else updates. */
    void saveDaily(DailyActivity activity, DailyInfo info, String userId);

    /** position: the entry's place in the selected day's list. */
    void deleteDaily(DailyInfo info, int position);

    /** The loaded month's entries by day, "yyyy-MM-dd". */
    HashMap<String, ArrayList<DailyInfo>> getDailyMap();
}
