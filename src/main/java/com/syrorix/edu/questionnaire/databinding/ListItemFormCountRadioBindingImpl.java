/*
 * Binds a CountRadioItemViewModel to a row that shows its answers as a list, a pie chart or a bar
 * chart, chosen through a radio group. The list comes from an included layout whose binding is
 * nested here, so invalidation, pending checks, the lifecycle owner and execution are forwarded to
 * it. The model is observed in slot 0 and its answerList in slot 1, and their notices set separate
 * dirty bits. executeBindings then uses masks over those bits to redo only the affected views.
 * Radio checks reach onOptionChecked and go to the model, and a chartTypeIndex notice from the
 * model reruns only the visibility step.
 */
package com.syrorix.edu.questionnaire.databinding;

import com.syrorix.edu.questionnaire.R;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.RadioGroupBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.PieChart;
import com.syrorix.databindingtools.LiveListViewModel;
import com.syrorix.databindingtools.databinding.LayoutListLiveBindingMergeBinding;
import com.syrorix.edu.questionnaire.count.CountRadioItemViewModel;

import com.github.mikephil.charting.data.BarData;
import unnamed.BindingVariables;
import unnamed.ChartBindingAdapters;
import com.github.mikephil.charting.data.PieData;
import unnamed.RadioCheckListener;

/**
 * Also serves as RadioCheckListener.Callback, so chart-type radio checks come back through
 * onOptionChecked.
 */
public class ListItemFormCountRadioBindingImpl extends ListItemFormCountRadioBinding implements RadioCheckListener.Callback {

    // IDs
    @Nullable
    public static final IncludedLayouts includedLayouts;
    @Nullable
    public static final SparseIntArray viewIdMap;
    /**
     * Bits: 0x1 means the model was replaced or all its properties changed, 0x2 the answer list
     * changed, 0x4 chartTypeIndex changed and 0x8 a full refresh. Starting at -1 sets all of them
     * for the first bind.
     */
    public long dirtyFlags = -1;

    // views
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final RadioGroup radioGroup;
    @Nullable
    public final LayoutListLiveBindingMergeBinding listLiveBinding;
    @NonNull
    public final PieChart pieChart;
    @NonNull
    public final BarChart barChart;
    @Nullable
    public final RadioGroup.OnCheckedChangeListener onChartTypeCheckedListener;

    static {
        includedLayouts = new IncludedLayouts(10);
        // The included merge layout sits inside the view in slot 3, which is the container, and
        // its binding goes into slot 6, out of ten slots in all.
        includedLayouts.setIncludes(3,
                new String[]{"layout_list_live_binding_merge"},
                new int[]{6},
                new int[]{R.layout.layout_list_live_binding_merge});
        viewIdMap = new SparseIntArray();
        // The three radio buttons are found by id into slots 7 to 9; the constructor passes slot 9
        // as the bar-chart button and slot 8 as the pie-chart button, matching these ids.
        viewIdMap.put(R.id.rb_form_count_radio_answers, 7);
        viewIdMap.put(R.id.rb_form_count_radio_pie_chart, 8);
        viewIdMap.put(R.id.rb_form_count_radio_bar_chart, 9);
    }

    public ListItemFormCountRadioBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, includedLayouts, viewIdMap));
    }

    public ListItemFormCountRadioBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 reserves observation slot 0 for the model and slot 1 for its answer list.
        super(bindingComponent, root, 2
                , (FrameLayout) bindings[3]
                , (RadioButton) bindings[7]
                , (RadioButton) bindings[9]
                , (RadioButton) bindings[8]
                , (TextView) bindings[1]
        );
        this.container.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.radioGroup = (RadioGroup) bindings[2];
        this.radioGroup.setTag(null);
        this.listLiveBinding = (LayoutListLiveBindingMergeBinding) bindings[6];
        // Marks the included binding as a child of this one, so it is rebound from here through
        // executeBindingsOn.
        setContainedBinding(this.listLiveBinding);
        this.pieChart = (PieChart) bindings[4];
        this.pieChart.setTag(null);
        this.barChart = (BarChart) bindings[5];
        this.barChart.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // listeners
        onChartTypeCheckedListener = new RadioCheckListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs; 0x8 alone still passes every mask in executeBindings (0x8,
            // 0x9, 0xb, 0xd, 0xf), so every view is refreshed, and it is the only bit that
            // attaches the radio-group listener.
            dirtyFlags = 0x8L;
        }
        // The included list binding is invalidated too, so it is redrawn together with this row.
        listLiveBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding also counts as pending here.
        if (listLiveBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BindingVariables.radioViewModel == variableId) {
            setViewModel((CountRadioItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable CountRadioItemViewModel ViewModel) {
        // Moves observation slot 0 to the new model; a null model only drops the old registration.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this) {
            dirtyFlags |= 0x1;
        }
        notifyPropertyChanged(BindingVariables.radioViewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onModelFieldChanged((CountRadioItemViewModel) object, fieldId);
            case 1 :
                // Slot 1 holds whichever answerList executeBindings registered last.
                return onListFieldChanged((LiveListViewModel) object, fieldId);
        }
        return false;
    }

    public final boolean onModelFieldChanged(CountRadioItemViewModel object, int fieldId) {
        // An all-properties notice dirties everything that depends on the model, while a
        // chartTypeIndex notice sets only 0x4. That reruns visibility and animation durations but
        // does not rebuild the chart data or the title.
        if (fieldId == BindingVariables._all) {
            synchronized (this) {
                    dirtyFlags |= 0x1;
            }
            return true;
        }
        else if (fieldId == BindingVariables.chartTypeIndex) {
            synchronized (this) {
                    dirtyFlags |= 0x4;
            }
            return true;
        }
        return false;
    }

    public final boolean onListFieldChanged(LiveListViewModel object, int fieldId) {
        // Only all-properties notices from the answer list count; they set 0x2 to refresh the
        // container background and the list binding.
        if (fieldId == BindingVariables._all) {
            synchronized (this) {
                    dirtyFlags |= 0x2;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding gets the same owner, so its lifecycle-aware observers follow this
        // row.
        listLiveBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and clearing under the lock lets changes that arrive during the bind start
            // another pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        CountRadioItemViewModel viewModel = mViewModel;
        BarData viewModelCreateBarChartData;
        CharSequence viewModelTitle;
        int pieChartVisibility;
        LiveListViewModel answerList;
        Drawable answerListBackgroundDrawable;
        int barAnimationDuration;
        PieData viewModelCreatePieChartData;
        int barChartVisibility;
        int pieAnimationDuration;
        int containerVisibility;

        // 0xf matches any of the four state bits; the higher bits are only added locally further
        // down.
        if ((dirtyFlags & 0xfL) != 0) {

                // Chart data and title are rebuilt only for a new model or a full refresh (0x9),
                // not for a chart-type switch alone.
                if ((dirtyFlags & 0x9L) != 0 && viewModel != null) {
                    // read viewModel.createBarChartData()
                    viewModelCreateBarChartData = viewModel.createBarChartData();
                    // read viewModel.title
                    viewModelTitle = viewModel.getTitle();
                    // read viewModel.buildPieData()
                    viewModelCreatePieChartData = viewModel.buildPieData();
                } else {
                    viewModelCreateBarChartData = null;
                    viewModelTitle = null;
                    viewModelCreatePieChartData = null;
                }

                // 0xd matches a model change, a chartTypeIndex change or a full refresh.
                if ((dirtyFlags & 0xdL) != 0) {
                        int viewModelChartTypeIndex;
                        if (viewModel != null) {
                            // read viewModel.chartTypeIndex
                            viewModelChartTypeIndex = viewModel.getChartTypeIndex();
                            // Both consume methods are called once on each pass through this
                            // branch, including passes caused only by a chartTypeIndex change.
                            barAnimationDuration = viewModel.consumeAnimationDuration();
                            pieAnimationDuration = viewModel.consumePieAnimationDuration();
                        } else {
                            // A null model acts as index 0: the answer list shows, both charts are
                            // hidden and the durations are 0.
                            viewModelChartTypeIndex = 0;
                            barAnimationDuration = 0;
                            pieAnimationDuration = 0;
                        }
                    // index 0 shows the answer list, 1 the pie chart, 2 the bar chart
                    boolean chartTypeIndex2 = viewModelChartTypeIndex == 2;
                    boolean chartTypeIndex0 = viewModelChartTypeIndex == 0;
                    boolean chartTypeIndex1 = viewModelChartTypeIndex == 1;
                if((dirtyFlags & 0xdL) != 0) {
                    if(chartTypeIndex2) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
                if((dirtyFlags & 0xdL) != 0) {
                    if(chartTypeIndex0) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
                if((dirtyFlags & 0xdL) != 0) {
                    if(chartTypeIndex1) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }
                        // Example: index 1 gives the container GONE, the pie chart VISIBLE and the
                        // bar chart GONE; an index outside 0 to 2 hides all three.
                        barChartVisibility = ((chartTypeIndex2) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                        containerVisibility = ((chartTypeIndex0) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                        pieChartVisibility = ((chartTypeIndex1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                } else {
                    // These values are never written to views, because the matching apply block
                    // below tests the same 0xd mask.
                    pieChartVisibility = 0;
                    barAnimationDuration = 0;
                    barChartVisibility = 0;
                    pieAnimationDuration = 0;
                    containerVisibility = 0;
                }

                if ((dirtyFlags & 0xbL) != 0) {

                        if (viewModel != null) {
                            // read viewModel.answerList
                            answerList = viewModel.answerList;
                        } else {
                            answerList = null;
                        }
                    // Moves slot 1 to the current list and drops the observer on any earlier one;
                    // a null list leaves the slot unobserved.
                    updateRegistration(1, answerList);


                    if (answerList != null) {
                        // read answerList.getBackgroundDrawable()
                        answerListBackgroundDrawable = answerList.getBackgroundDrawable();
                    } else {
                        answerListBackgroundDrawable = null;
                    }
                } else {
                    // These values are unused, since the apply block for the list tests the same
                    // 0xb mask.
                    answerList = null;
                    answerListBackgroundDrawable = null;
                }
        } else {
            // None of the four state bits is set, and every apply block below tests a subset of
            // them, so these defaults are never applied.
            answerList = null;
            viewModelCreateBarChartData = null;
            viewModelTitle = null;
            pieChartVisibility = 0;
            pieAnimationDuration = 0;
            answerListBackgroundDrawable = null;
            containerVisibility = 0;
            barChartVisibility = 0;
            barAnimationDuration = 0;
            viewModelCreatePieChartData = null;
        }
        if ((dirtyFlags & 0xbL) != 0) {

            // The background is set first, then the new list goes to the included binding;
            // executeBindingsOn at the end applies it in this same pass.
            ViewBindingAdapter.setBackground(this.container, answerListBackgroundDrawable);
            this.listLiveBinding.setViewModel(answerList);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            this.container.setVisibility(containerVisibility);
            // Each chart's visibility goes to ChartBindingAdapters together with that chart's
            // consumed duration.
            ChartBindingAdapters.bindChartVisibility(this.pieChart, pieChartVisibility, pieAnimationDuration);
            ChartBindingAdapters.bindChartVisibility(this.barChart, barChartVisibility, barAnimationDuration);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // Runs only on a full refresh (0x8), which the constructor triggers, so one
            // RadioCheckListener built with id 1 serves the whole group.
            RadioGroupBindingAdapter.setListeners(this.radioGroup, this.onChartTypeCheckedListener, null);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            // Pie and bar data are both bound whatever chart is visible, so switching chart type
            // needs no new data.
            ChartBindingAdapters.bindPieChart(this.pieChart, viewModelCreatePieChartData);
            ChartBindingAdapters.bindBarChart(this.barChart, viewModelCreateBarChartData);
            TextViewBindingAdapter.setText(this.titleText, viewModelTitle);
        }
        // Runs the included binding's pending work after its view model has been set above.
        executeBindingsOn(listLiveBinding);
    }

    @Override
    public final void onOptionChecked(int selected, android.widget.RadioGroup group, int checkedId) {
        CountRadioItemViewModel viewModel = mViewModel;
        boolean viewModelJavaLangObjectNull = false;
        // viewModel != null
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {



            viewModel.onChartTypeChecked(group, checkedId);
        }
    }
}
