/*
 * Shows submission progress per class or department as a two-series bar chart of submitted versus
 * not submitted. createChartData builds both series from the group statistics and hands them to
 * the shared multi-bar helper for coloring and formatting. getAnimationDuration lets the chart
 * animate only on its first request.
 */
package com.syrorix.edu.questionnaire.count;

import android.app.Application;

import androidx.annotation.NonNull;

import com.github.mikephil.charting.data.BarEntry;
import com.syrorix.databindingtools.ViewModelObservable;
import com.syrorix.edu.questionnaire.R;

import java.util.ArrayList;
import java.util.List;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import unnamed.BindingVariables;
import unnamed.GroupSubmitData;

public class CountGroupSubmitViewModel extends ViewModelObservable {

    public final GroupSubmitData groupStatistics;
    public boolean animatePending = true;

    public CountGroupSubmitViewModel(@NonNull Application application, GroupSubmitData groupStatistics) {
        super(application);
        this.groupStatistics = groupStatistics;
    }

    @Override public Range getRange() {
        return new Range(
                R.layout.list_item_form_count_group_submit,
                BindingVariables.vm_count_group_submit);
    }

    /**
     * Data set whose label becomes its legend text; value text is always turned off.
     */
    public static class LabeledBarDataSet extends BarDataSet {
        public LabeledBarDataSet(List<BarEntry> barEntries, String label) {
            super(barEntries, label);
            setDrawValues(false);
        }
    }

    /**
     * Each class, then each department, gets a submitted entry and a not-submitted entry at the
     * same x position, and each entry keeps its stat object as data. The not-submitted height is
     * toBeRecycledCount minus recyclingCount, e.g. 30 expected and 24 submitted gives 6.
     */
    public BarData createChartData() {
        final List<BarEntry> submittedEntries = new ArrayList<>();
        final List<BarEntry> notSubmittedEntries = new ArrayList<>();
        if (groupStatistics.classes != null) {
            int pos = 0;
            for (GroupSubmitData.ClassStat classStat : groupStatistics.classes) {
                submittedEntries.add(new BarEntry(pos, classStat.recyclingCount, classStat));
                notSubmittedEntries.add(new BarEntry(pos++, classStat.toBeRecycledCount - classStat.recyclingCount, classStat));
            }
        }
        if (groupStatistics.departments != null) {
            int pos = 0;
            for (GroupSubmitData.DepartmentStat departmentStat : groupStatistics.departments) {
                submittedEntries.add(new BarEntry(pos, departmentStat.recyclingCount, departmentStat));
                notSubmittedEntries.add(new BarEntry(pos++, departmentStat.toBeRecycledCount - departmentStat.recyclingCount, departmentStat));
            }
        }
        final BarDataSet submittedSet = new LabeledBarDataSet(submittedEntries, getApplication().getString(R.string.submitted));
        final BarDataSet notSubmittedSet = new LabeledBarDataSet(notSubmittedEntries, getApplication().getString(R.string.not_submit));

        // Argument order sets colors: submitted takes multiBarColors[0] and not-submitted takes
        // multiBarColors[1] (wrapping if the array is shorter).
        return BaseCountItemViewModel.createMultiBarData(getApplication(), submittedSet, notSubmittedSet);
    }

    /**
     * Returns 1000 on the first call and 0 on every later call, as nothing here re-arms the flag.
     */
    public int getAnimationDuration() {
        if (animatePending) {
            animatePending = false;
            return 1000;
        }
        return 0;
    }
}
