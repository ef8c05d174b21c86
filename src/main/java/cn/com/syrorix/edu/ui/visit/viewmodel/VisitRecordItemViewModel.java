/*
 * Wraps one Visit as a row of the history list. The bound getters read straight from the visit,
 * the time range is formatted once at construction, and openDetail passes the same visit to the
 * detail screen.
 */
package cn.com.syrorix.edu.ui.visit.viewmodel;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import cn.com.syrorix.edu.R;
import cn.com.syrorix.edu.ui.visit.VisitDetailFragment;

import com.syrorix.commontools.ui.PlaceholderActivity;
import com.syrorix.databindingtools.ViewModelObservable;

import unnamed.AppManager;
import unnamed.TimeFormatter;
import unnamed.TimeRangeFormatter;
import unnamed.Visit;

public class VisitRecordItemViewModel extends ViewModelObservable {
    public final Visit visit;
    public final String timeRange;

    /**
     * Takes the application from AppManager, so only the visit is needed to build a row. The time
     * range is fixed here from the visit's start and end dates.
     */
    public VisitRecordItemViewModel(Visit visit) {
        super(AppManager.INSTANCE.getApplication());
        this.visit = visit;
        timeRange = new TimeRangeFormatter(visit.getStartDate(), visit.getEndDate()).getTimeRange();
    }

    public String getTimeRange2() {
        return timeRange;
    }

    public String getPhotoUrl() {
        return visit.photoUrl;
    }

    public String getStateDescription() {
        return visit.getStateDesc();
    }

    /**
     * Pending maps to the warning colour, approve to success and reject to fail. Every other
     * state, visiting and visited included, gets the neutral text colour.
     */
    public int getStateColor() {
        Visit.State state = visit.getState();
        int colorResId = R.color.text_index_3;
        if (Visit.State.pending == state) {
            colorResId = R.color.warning;
        } else if (Visit.State.approve == state) {
            colorResId = R.color.success;
        } else if (Visit.State.reject == state) {
            colorResId = R.color.fail;
        }
        return ContextCompat.getColor(getActivity2(), colorResId);
    }

    /**
     * A null or empty phone shows as three stars; any other value is shown in full.
     */
    public String getDisplayPhone() {
        if (TextUtils.isEmpty(visit.phoneNumber))
            return "***";
        else
            return visit.phoneNumber;
    }

    /**
     * Formats the creation date against the server time that AppManager keeps, not the device
     * clock.
     */
    public String getCreateTimeText() {
        return TimeFormatter.format(AppManager.INSTANCE.getServerTimeMillis(), visit.getCreateDate());
    }

    public String getName() {
        return visit.name;
    }

    public void openDetail() {
        Bundle bundle = VisitDetailFragment.createArguments(visit);
        PlaceholderActivity.start(getActivity2(), getApplication().getString(R.string.visit_title), VisitDetailFragment.class, bundle);
    }
}
