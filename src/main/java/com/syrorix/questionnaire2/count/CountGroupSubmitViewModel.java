/*
 * Turns a GroupSubmitData result into bar chart data comparing submitted and not-submitted counts
 * per class and per department. getBarData builds two entry lists with matching x positions. One
 * holds recyclingCount and the other the remainder still expected. Both are wrapped in
 * SubmitBarDataSet with localized labels and styled by BaseCountItemViewModel.getBarData.
 * getChartAnim gives an animation duration only on the first draw.
 */
package com.syrorix.questionnaire2.count;

import android.app.Application;

import androidx.annotation.NonNull;

import com.github.mikephil.charting.data.BarEntry;
import com.syrorix.databindingtools.ViewModelObservable;
import com.syrorix.questionnaire2.R;

import java.util.ArrayList;
import java.util.List;

import com.github.mikephil.charting.data.BarData;
import unnamed.GroupSubmitData;
import com.github.mikephil.charting.data.BarDataSet;

public class CountGroupSubmitViewModel extends ViewModelObservable {
    public final GroupSubmitData responseData;
    /**
     * Cleared by the first getChartAnim call.
     */
    public boolean chartAnim = true;

    public CountGroupSubmitViewModel(@NonNull Application application, GroupSubmitData responseData) {
        super(application);
        this.responseData = responseData;
    }

    @Override
    public BindHolder getListItemBindHolder() {
        // Supplies no bind holder, so this view model gives no list item layout of its own.
        return null;
    }

    // Animates the chart only the first time it is drawn
    public int getChartAnim() {
        // The flag is cleared as it is read, so any later call returns 0, including one from a
        // rebind.
        if (chartAnim) {
            chartAnim = false;
            return 1000;
        }
        return 0;
    }

    public BarData getBarData() {
        List<BarEntry> submitted = new ArrayList<>();
        List<BarEntry> notSubmitted = new ArrayList<>();

        if (responseData.classes != null) {
            int i = 0;
            for (GroupSubmitData.ClassStat aClass : responseData.classes) {
                // Each entry carries its stat object as data. The not-submitted value is the
                // expected count minus the submitted count, e.g. 30 expected and 24 submitted
                // gives 6.
                submitted.add(new BarEntry(i, aClass.recyclingCount, aClass));
                notSubmitted.add(new BarEntry(i, aClass.toBeRecycledCount - aClass.recyclingCount, aClass));
                ++i;
            }
        }

        if (responseData.departments != null) {
            // Department x positions restart at 0 and are counted separately from the classes.
            int i = 0;
            for (GroupSubmitData.DepartmentStat department : responseData.departments) {
                submitted.add(new BarEntry(i, department.recyclingCount, department));
                notSubmitted.add(new BarEntry(i, department.toBeRecycledCount - department.recyclingCount, department));
                ++i;
            }
        }

        SubmitBarDataSet submittedSet = new SubmitBarDataSet(submitted, getApplication().getString(R.string.submitted));
        SubmitBarDataSet notSubmittedSet = new SubmitBarDataSet(notSubmitted, getApplication().getString(R.string.not_submit));

        return BaseCountItemViewModel.getBarData(getApplication(), submittedSet, notSubmittedSet);
    }

    public static class SubmitBarDataSet extends BarDataSet {

        public SubmitBarDataSet(List<BarEntry> entries, String label) {
            super(entries, label);
            // Every data set of this type has icon drawing turned off.
            setDrawIcons(false);
        }
    }
}
