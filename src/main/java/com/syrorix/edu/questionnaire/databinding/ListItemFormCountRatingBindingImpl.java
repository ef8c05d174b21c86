/*
 * Binds a list-item layout that shows a titled rating question in one of three forms, chosen by
 * the view model's chart type index: an answer list, a pie chart or a bar chart. Setting the view
 * model, or an observed change on it or on its answer list, ORs a bit into mDirtyFlags and
 * requests a rebind. executeBindings later takes those bits and re-applies only the view groups
 * each bit affects. The included live-list layout is invalidated, rebound and given the lifecycle
 * owner together with this binding. Radio checks come back through onOptionChecked and are handed
 * to the view model.
 */
package com.syrorix.edu.questionnaire.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.syrorix.databindingtools.databinding.LayoutListLiveBindingMergeBinding;
import com.syrorix.edu.questionnaire.R;

import unnamed.BindingVariables;

public class ListItemFormCountRatingBindingImpl extends ListItemFormCountRatingBinding implements unnamed.RadioCheckListener.Callback {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // There are ten binding slots, indices 0 to 9. The included live-list layout sits inside
        // the view at index 3 and takes slot 6.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(3, 
            new String[] {"layout_list_live_binding_merge"},
            new int[] {6},
            new int[] {com.syrorix.databindingtools.R.layout.layout_list_live_binding_merge});
        // Views that carry only an id and no binding expression are found by id. The three
        // chart-type radio buttons land in slots 7, 8 and 9.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rb_form_count_radio_answers, 7);
        sViewsWithIds.put(R.id.rb_form_count_radio_pie_chart, 8);
        sViewsWithIds.put(R.id.rb_form_count_radio_bar_chart, 9);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout rootLayout;
    @NonNull
    public final android.widget.RadioGroup radioGroup;
    /**
     * Binding of the included live-list layout. Its invalidation, pending state, lifecycle owner
     * and execution are all driven from this binding.
     */
    @Nullable
    public final LayoutListLiveBindingMergeBinding includedLayout;
    @NonNull
    public final com.github.mikephil.charting.charts.PieChart pieChart;
    @NonNull
    public final com.github.mikephil.charting.charts.BarChart barChart;
    // listeners
    @Nullable
    public final RadioGroup.OnCheckedChangeListener checkedListener;

    /**
     * Maps the inflated view tree into the ten-slot array and hands it to the main constructor.
     */
    public ListItemFormCountRatingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    public ListItemFormCountRatingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields are observed: 0 is the view model and 1 is its answer list. The
        // superclass receives the container, then the answer, bar-chart and pie-chart radio
        // buttons, then the title, in that order.
        super(bindingComponent, root, 2
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.RadioButton) bindings[7]
            , (android.widget.RadioButton) bindings[9]
            , (android.widget.RadioButton) bindings[8]
            , (android.widget.TextView) bindings[1]
            );
        // Clearing each view's tag removes the marker that data binding used to locate the view,
        // once the view has been mapped.
        this.container.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.radioGroup = (android.widget.RadioGroup) bindings[2];
        this.radioGroup.setTag(null);
        this.includedLayout = (LayoutListLiveBindingMergeBinding) bindings[6];
        // Registers the include as a contained binding, so rebind requests from the include are
        // routed through this binding.
        setContainedBinding(this.includedLayout);
        this.pieChart = (com.github.mikephil.charting.charts.PieChart) bindings[4];
        this.pieChart.setTag(null);
        this.barChart = (com.github.mikephil.charting.charts.BarChart) bindings[5];
        this.barChart.setTag(null);
        this.titleText.setTag(null);
        // Stores this binding on the root view so it can be looked up from the view later.
        setRootTag(root);
        // listeners
        this.checkedListener = new unnamed.RadioCheckListener(this, 1);
        // Starts with every view group marked for binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 is inside every mask that executeBindings tests. This assignment alone
                // therefore forces a full rebind, including the one-time radio listener setup.
                mDirtyFlags = 0x8L;
        }
        // The include keeps its own flags, so it has to be invalidated separately.
        includedLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the include counts too, because executeBindings runs it.
        if (includedLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the ratingViewModel variable is accepted. Any other id returns false and leaves the
        // binding unchanged.
        if (BindingVariables.ratingViewModel == variableId) {
            setViewModel((com.syrorix.edu.questionnaire.count.CountRatingItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.syrorix.edu.questionnaire.count.CountRatingItemViewModel ViewModel) {
        // Registers the new view model under local field 0 so that its property changes reach
        // onFieldChange. This also drops the observation of any previous view model.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 means the whole view model must be read again.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingVariables.ratingViewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids match the updateRegistration calls: 0 for the view model and 1 for its
        // answer list.
        switch (localFieldId) {
            case 0 :
                return onRatingViewModelChanged((com.syrorix.edu.questionnaire.count.CountRatingItemViewModel) object, fieldId);
            case 1 :
                return onLiveListChanged((com.syrorix.databindingtools.LiveListViewModel) object, fieldId);
        }
        return false;
    }
    public final boolean onRatingViewModelChanged(com.syrorix.edu.questionnaire.count.CountRatingItemViewModel ViewModel, int fieldId) {
        // A change of all properties marks 0x1, while a chartTypeIndex change marks only 0x4. A
        // chart switch therefore re-applies visibility without rebuilding the title or chart data.
        // Any other field id returns false and triggers no rebind.
        if (fieldId == BindingVariables._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BindingVariables.chartTypeIndex) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onLiveListChanged(com.syrorix.databindingtools.LiveListViewModel LiveList, int fieldId) {
        // Only a whole-object change of the answer list marks 0x2. That bit re-reads the list's
        // background and hands the list to the include again.
        if (fieldId == BindingVariables._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The include gets the same owner, so its LiveData-based bindings follow the same
        // lifecycle.
        this.includedLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared under the lock. A change that arrives during binding then
        // sets fresh bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.CharSequence viewModelTitle = null;
        android.graphics.drawable.Drawable answerListViewModelBackgroundDrawable = null;
        com.syrorix.databindingtools.LiveListViewModel answerListViewModel = null;
        int pieChartAnimationDuration = 0;
        int barChartAnimationDuration = 0;
        int viewModelChartTypeIndex = 0;
        int containerVisibility = 0;
        int pieChartVisibility = 0;
        int barChartVisibility = 0;
        com.syrorix.edu.questionnaire.count.CountRatingItemViewModel viewModel = mViewModel;
        com.github.mikephil.charting.data.BarData viewModelCreateBarChartData = null;
        com.github.mikephil.charting.data.PieData viewModelBuildPieData = null;

        // The masks are: 0x9 for a view model change or full pass, 0xb adds the answer list, 0xd
        // adds the chart type, and 0xf matches any bit.
        if ((dirtyFlags & 0xfL) != 0) {
            // The title and both chart data sets are rebuilt only on a view model change or a full
            // invalidation.
            if ((dirtyFlags & 0x9L) != 0) {
                if (viewModel != null) {
                    viewModelTitle = viewModel.getTitle();
                    viewModelBuildPieData = viewModel.buildPieData();
                    viewModelCreateBarChartData = viewModel.createBarChartData();
                }
            }
            if ((dirtyFlags & 0xbL) != 0) {
                if (viewModel != null) {
                    answerListViewModel = viewModel.answerList;
                }
                // Runs even when the view model or its list is null. That moves the answer list
                // observation under field 1 to the new list, or drops it.
                updateRegistration(1, answerListViewModel);
                if (answerListViewModel != null) {
                    answerListViewModelBackgroundDrawable = answerListViewModel.getBackgroundDrawable();
                }
            }
            if ((dirtyFlags & 0xdL) != 0) {
                if (viewModel != null) {
                    barChartAnimationDuration = viewModel.consumeAnimationDuration();
                    // With no view model the index stays 0, so the answer container is shown and
                    // both charts are hidden.
                    viewModelChartTypeIndex = viewModel.getChartTypeIndex();
                    pieChartAnimationDuration = viewModel.consumePieAnimationDuration();
                }
                // chart type 0 shows the answer list, 1 the pie chart, 2 the bar chart
                boolean showPieChart = viewModelChartTypeIndex == 1;
                boolean showAnswers = viewModelChartTypeIndex == 0;
                boolean showBarChart = viewModelChartTypeIndex == 2;
                if ((dirtyFlags & 0xdL) != 0) {
                    if (showPieChart) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }
                if ((dirtyFlags & 0xdL) != 0) {
                    if (showAnswers) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
                if ((dirtyFlags & 0xdL) != 0) {
                    if (showBarChart) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
                // For example, index 2 makes the bar chart VISIBLE and both the pie chart and the
                // container GONE. An index outside 0 to 2 hides all three.
                barChartVisibility = showBarChart ? View.VISIBLE : View.GONE;
                pieChartVisibility = showPieChart ? View.VISIBLE : View.GONE;
                containerVisibility = showAnswers ? View.VISIBLE : View.GONE;
            }
        }
        if ((dirtyFlags & 0xbL) != 0) {
            // On each such pass the include gets the answer list, or null, as its view model.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.container, answerListViewModelBackgroundDrawable);
            this.includedLayout.setViewModel(answerListViewModel);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            this.container.setVisibility(containerVisibility);
            // Each chart adapter gets the visibility together with the animation duration read in
            // the same pass.
            unnamed.ChartBindingAdapters.bindChartVisibility(this.pieChart, pieChartVisibility, pieChartAnimationDuration);
            unnamed.ChartBindingAdapters.bindChartVisibility(this.barChart, barChartVisibility, barChartAnimationDuration);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // The final radio listener is attached only on a full invalidation (bit 0x8), not on
            // every view model change.
            androidx.databinding.adapters.RadioGroupBindingAdapter.setListeners(this.radioGroup, this.checkedListener, (androidx.databinding.InverseBindingListener)null);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            unnamed.ChartBindingAdapters.bindPieChart(this.pieChart, viewModelBuildPieData);
            unnamed.ChartBindingAdapters.bindBarChart(this.barChart, viewModelCreateBarChartData);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewModelTitle);
        }
        // Runs the include's pending bindings after this binding has handed it the answer list.
        executeBindingsOn(includedLayout);
    }
    // callback impls
    @Override
    public final void onOptionChecked(int option, android.widget.RadioGroup callbackArg_0, int callbackArg_1) {
        // localize variables for thread safety
        com.syrorix.edu.questionnaire.count.CountRadioItemViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // The view model is read once into a local. If none is set, the check is ignored.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {



            // Passes the radio group and the checked button id on to the view model.
            viewModel.onChartTypeChecked(callbackArg_0, callbackArg_1);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
