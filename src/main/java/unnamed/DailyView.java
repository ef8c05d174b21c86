package unnamed;

import com.syrorix.pms.core.model.pms.DailyInfo;

import java.util.List;

import io.reactivex.disposables.Disposable;

/**
 * What DailyPresenter needs from its screen: the diary editor (DailyActivity) uses the save
 * callbacks, the month list (DailyListActivity) the list and calendar ones; each leaves the others
 * as they are here.
 */
public interface DailyView {
    void showLoadingProgress();

    void loadingProgressDismiss();

    void markDisposable(Disposable disposable);

    void showError(String msg);

    default void loadingProgressDone() {
        loadingProgressDismiss();
    }

    default void showWarning(String msg) {
        showError(msg);
    }

    /** 0: a new entry was saved, 1: an entry was updated; set before the dialog closes. */
    default void setDismissListener(int type) {
    }

    default void addItem(DailyInfo dailyInfo) {
    }

    /** Shows the selected day's entries from the presenter's map. */
    default void showDailys() {
    }

    default void deleteItem(int position) {
    }

    default void clear() {
    }

    /** The days ("yyyy-MM-dd") of the loaded month that have entries. */
    default void setNcalendarPoint(List<String> pointStringList) {
    }
}
