/*
 * Binds one count-box list item to a CountBoxItemViewModel. The item has a title text, a radio
 * group that picks the chart type, a bar chart, and a frame that holds an included live-list
 * layout fed by the model's answerList. Setters and observable callbacks only record dirty bits in
 * mDirtyFlags and request a rebind. executeBindings later takes a snapshot of those bits and
 * updates only the views whose inputs changed. The model is watched as local field 0 and its
 * answer list as local field 1. Checking a radio button comes back through onOptionChecked into
 * the model.
 */
package com.syrorix.edu.questionnaire.databinding;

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
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.RadioGroupBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import com.github.mikephil.charting.charts.BarChart;
import com.syrorix.databindingtools.LiveListViewModel;
import com.syrorix.databindingtools.databinding.LayoutListLiveBindingMergeBinding;
import com.syrorix.edu.questionnaire.R;
import com.syrorix.edu.questionnaire.count.CountBoxItemViewModel;

import com.github.mikephil.charting.data.BarData;
import unnamed.BindingVariables;
import unnamed.ChartBindingAdapters;
import unnamed.RadioCheckListener;

public class ListItemFormCountBoxBindingImpl extends ListItemFormCountBoxBinding implements RadioCheckListener.Callback {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // There are eight binding slots in all. Slot 3, the frame, hosts the included live-list
        // layout, and that layout's binding is stored in slot 5.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(3,
            new String[] {"layout_list_live_binding_merge"},
            new int[] {5},
            new int[] {com.syrorix.databindingtools.R.layout.layout_list_live_binding_merge});
        sViewsWithIds = new SparseIntArray();
        // Both radio buttons are found by id rather than by tag and stored in slots 6 and 7. No
        // bound expression writes to them; they only reach the base class as typed fields.
        sViewsWithIds.put(R.id.rb_form_count_radio_answers, 6);
        sViewsWithIds.put(R.id.rb_form_count_radio_bar_chart, 7);
    }
    // views
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final RadioGroup radioAnswers;
    @NonNull
    public final BarChart barChart;
    @Nullable
    public final LayoutListLiveBindingMergeBinding includedBinding;
    // listeners
    @Nullable
    public final RadioGroup.OnCheckedChangeListener mCallback1;

    public ListItemFormCountBoxBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    public ListItemFormCountBoxBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 means two local observable fields: 0 is the view model and 1 is its answer list.
        // Slots 3, 6, 7 and 1 go to the base class as the frame, the two radio buttons and the
        // count text.
        super(bindingComponent, root, 2
            , (FrameLayout) bindings[3]
            , (RadioButton) bindings[6]
            , (RadioButton) bindings[7]
            , (TextView) bindings[1]
            );
        // Each setTag(null) clears the tag that mapBindings used to find the view, which leaves
        // the tag free for other code.
        this.rootFrame.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.radioAnswers = (RadioGroup) bindings[2];
        this.radioAnswers.setTag(null);
        this.includedBinding = (LayoutListLiveBindingMergeBinding) bindings[5];
        // Registers the included binding as a child of this one, so it is driven together with
        // this binding.
        setContainedBinding(this.includedBinding);
        this.barChart = (BarChart) bindings[4];
        this.barChart.setTag(null);
        this.countText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new RadioCheckListener(this, 1);
        // Starts with a full rebind, so the first executeBindings pass sets every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs. Bit 0x8 alone matches every mask in
                // executeBindings (0x9, 0xb, 0xd and 0x8), so this one bit refreshes all views.
                // The included binding has its own flags, so it is invalidated as well.
                mDirtyFlags = 0x8L;
        }
        includedBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included layout counts as pending here, because executeBindings runs
        // that layout through executeBindingsOn.
        if (includedBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the countBoxItemViewModel id is accepted. Any other id returns false and leaves all
        // state untouched.
        if (BindingVariables.countBoxItemViewModel == variableId) {
            setViewModel((CountBoxItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so that the included layout uses the same lifecycle owner as this binding.
        includedBinding.setLifecycleOwner(lifecycleOwner);
    }

    public void setViewModel(@Nullable CountBoxItemViewModel ViewModel) {
        // Points local field 0 at the new model, so that model's property notifications reach
        // onFieldChange. Null is handled: the next pass clears the title and chart data.
        updateRegistration(0, ViewModel);
        this.mCountBoxItem = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingVariables.countBoxItemViewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes a change by local field id. Returning true makes the base class schedule a
        // rebind; returning false drops the change.
        switch (localFieldId) {
            case 0 :
                return onViewModelChange((CountBoxItemViewModel) object, fieldId);
            case 1 :
                return onIncludedChange((LiveListViewModel) object, fieldId);
        }
        return false;
    }
    public final boolean onViewModelChange(CountBoxItemViewModel ViewModel, int fieldId) {
        // A whole-object change (_all) sets bit 0x1, which touches everything derived from the
        // model. A chartType change sets only bit 0x4, so the next pass redoes visibility and
        // animation but not the title, the chart data or the answer list.
        if (fieldId == BindingVariables._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BindingVariables.chartType) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onIncludedChange(LiveListViewModel ViewModel, int fieldId) {
        // Any whole-object change to the answer list sets bit 0x2. Only the 0xb mask tests that
        // bit, so just the frame background and the included binding are refreshed.
        if (fieldId == BindingVariables._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock. A change that arrives during the pass
        // therefore sets fresh bits for the next pass and is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int chartTypeIndex = 0;
        boolean viewModelChartTypeBarBoolean = false;
        boolean viewModelChartTypeLineBoolean = false;
        CharSequence viewModelTitle = null;
        CountBoxItemViewModel viewModel = mCountBoxItem;
        int integerAnimationDuration = 0;
        Drawable viewModelAnswerListBackgroundDrawable = null;
        BarData viewModelCreateBarChartData = null;
        LiveListViewModel viewModelAnswerList = null;
        int viewModelChartTypeBarViewVISIBLEViewGONE = 0;
        int viewModelChartTypeLineViewVISIBLEViewGONE = 0;

        if ((dirtyFlags & 0xfL) != 0) {
            // Mask 0x9 covers a new model or a full rebind. For example, a chartType-only change
            // sets 0x4, and 0x4 & 0x9 is 0, so the title and bar data are not rebuilt.
            if ((dirtyFlags & 0x9L) != 0 && viewModel != null) {
                // read viewModel.title
                viewModelTitle = viewModel.getTitle();
                // read viewModel.createBarChartData()
                viewModelCreateBarChartData = viewModel.createBarChartData();
            }
            // Mask 0xb covers a new model, a change to the answer list, or a full rebind.
            if ((dirtyFlags & 0xbL) != 0) {
                if (viewModel != null) {
                    // read viewModel.answerList
                    viewModelAnswerList = viewModel.answerList;
                }
                // Runs even when the list is null, so the watch on field 1 always follows the
                // model's current answerList rather than a replaced one.
                updateRegistration(1, viewModelAnswerList);

                if (viewModelAnswerList != null) {
                    // read viewModel.answerList.getBackgroundDrawable()
                    viewModelAnswerListBackgroundDrawable = viewModelAnswerList.getBackgroundDrawable();
                }
            }
            // Mask 0xd covers a new model, a chartType change, or a full rebind. With no model the
            // index stays 0, which selects the framed list, and the animation duration stays 0.
            if ((dirtyFlags & 0xdL) != 0) {
                if (viewModel != null) {
                    // read viewModel.chartType
                    chartTypeIndex = viewModel.getChartTypeIndex();
                    // read viewModel.consumeAnimationDuration()
                    integerAnimationDuration = viewModel.consumeAnimationDuration();
                }

                // read (viewModel.chartType) == (0)
                viewModelChartTypeBarBoolean = (chartTypeIndex) == (0);
                // read (viewModel.chartType) == (2)
                viewModelChartTypeLineBoolean = (chartTypeIndex) == (2);
                if((dirtyFlags & 0xdL) != 0) {
                    if(viewModelChartTypeBarBoolean) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }
                if((dirtyFlags & 0xdL) != 0) {
                    if(viewModelChartTypeLineBoolean) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }

                // Index 0 shows the frame, index 2 makes the chart visible, and any other index,
                // for example 1, leaves both GONE.
                viewModelChartTypeLineViewVISIBLEViewGONE = viewModelChartTypeLineBoolean ? View.VISIBLE : View.GONE;
                viewModelChartTypeBarViewVISIBLEViewGONE = viewModelChartTypeBarBoolean ? View.VISIBLE : View.GONE;
            }
        }
        // With no model or no answer list, the frame gets a null background and the included
        // binding gets a null view model.
        if ((dirtyFlags & 0xbL) != 0) {
            ViewBindingAdapter.setBackground(this.rootFrame, viewModelAnswerListBackgroundDrawable);
            this.includedBinding.setViewModel(viewModelAnswerList);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            this.rootFrame.setVisibility(viewModelChartTypeBarViewVISIBLEViewGONE);
            // The chart's visibility is applied through the adapter together with the duration
            // that consumeAnimationDuration returned on this pass.
            ChartBindingAdapters.bindChartVisibility(this.barChart, viewModelChartTypeLineViewVISIBLEViewGONE, integerAnimationDuration);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // The listener is attached only on a full rebind, so ordinary model changes never
            // reattach it.
            RadioGroupBindingAdapter.setListeners(this.radioAnswers, mCallback1, null);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            ChartBindingAdapters.bindBarChart(this.barChart, viewModelCreateBarChartData);
            TextViewBindingAdapter.setText(this.countText, viewModelTitle);
        }
        // The included binding runs last, after it has received the current answer list.
        executeBindingsOn(includedBinding);
    }

    @Override
    public final void onOptionChecked(int sourceId, RadioGroup callbackArg_0, int callbackArg_1) {
        // localize variables for thread safety
        CountBoxItemViewModel viewModel = mCountBoxItem;
        boolean viewModelJavaLangObjectNull = false;

        // A check is ignored while no model is bound. Otherwise the group and the checked id are
        // passed unchanged to the model.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.onChartTypeChecked(callbackArg_0, callbackArg_1);
        }
    }

    // dirty flags: 0x1 view model, 0x2 answer list, 0x4 chart type, 0x8 listeners and full rebind
    public long mDirtyFlags = 0xffffffffffffffffL;
}
