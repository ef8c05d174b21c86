/*
 * Binds a group-submit count list item to a CountGroupSubmitViewModel by filling its bar chart. A
 * new model or a whole-object change sets bit 0x1, and invalidateAll sets bit 0x2. Either bit
 * makes executeBindings ask the model for fresh chart data and an animation duration, then hand
 * both to ChartBindingAdapters. Without a model the chart receives null data and a duration of 0.
 */
package com.syrorix.edu.questionnaire.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.github.mikephil.charting.charts.BarChart;
import com.syrorix.edu.questionnaire.count.CountGroupSubmitViewModel;

import com.github.mikephil.charting.data.BarData;
import unnamed.BindingVariables;
import unnamed.ChartBindingAdapters;

public class ListItemFormCountGroupSubmitBindingImpl extends ListItemFormCountGroupSubmitBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Both views are found by tag; there are no included layouts and no views found by id.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final BarChart barChart;

    public ListItemFormCountGroupSubmitBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two tagged slots: 0 holds the root layout and 1 holds the bar chart.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    public ListItemFormCountGroupSubmitBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.barChart = (BarChart) bindings[1];
        this.barChart.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is the full-rebind bit; it falls inside mask 0x3, so the chart is
                // rebuilt.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BindingVariables.countGroupSubmitViewModel == variableId) {
            setViewModel((CountGroupSubmitViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable CountGroupSubmitViewModel ViewModel) {
        // Points local field 0 at the new model so that its whole-object notifications mark the
        // chart dirty.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingVariables.countGroupSubmitViewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onViewModelChange((CountGroupSubmitViewModel) object, fieldId);
        }
        return false;
    }
    public final boolean onViewModelChange(CountGroupSubmitViewModel ViewModel, int fieldId) {
        // Only _all counts. Any single property change returns false and leaves the chart as it
        // is.
        if (fieldId == BindingVariables._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The bits are taken and cleared under the lock, so a change made during this pass leads
        // to a later pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelAnimationDuration = 0;
        CountGroupSubmitViewModel viewModel = mViewModel;
        BarData viewModelCreateChartData = null;

        if ((dirtyFlags & 0x3L) != 0) {
                // createChartData is called on every pass that matches the mask, so the chart data
                // is rebuilt from the model each time.
                if (viewModel != null) {
                    // read viewModel.animationDuration
                    viewModelAnimationDuration = viewModel.getAnimationDuration();
                    // read viewModel.createChartData()
                    viewModelCreateChartData = viewModel.createChartData();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            ChartBindingAdapters.bindBarChart(this.barChart, viewModelCreateChartData);
            // Passes 0, the value of View.VISIBLE, so the chart is always bound as visible. Only
            // the animation duration comes from the model, and it is 0 when no model is bound.
            ChartBindingAdapters.bindChartVisibility(this.barChart, 0, viewModelAnimationDuration);
        }
    }
    // dirty flags: 0x1 view model, 0x2 full rebind
    public long mDirtyFlags = 0xffffffffffffffffL;
}
