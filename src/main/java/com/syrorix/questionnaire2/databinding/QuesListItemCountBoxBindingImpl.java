/*
 * Binds a CountBoxItemViewModel to a count-box list item. The item is a ShadowLayout root holding
 * a ConstraintLayout with an included count-title layout, a horizontal bar chart, an ImageView,
 * and a frame that includes a live-list layout. Setters and change callbacks set bits in
 * mDirtyFlags under a lock, and requestRebind schedules executeBindings. executeBindings reads the
 * model once, updates only the views whose bits are set, then flushes both included bindings. A
 * click on the ConstraintLayout reaches the model's detailClicked, and a click on the ImageView
 * goes through _internalCallbackOnClick to tableVisibleSwitchClicked.
 */
package com.syrorix.questionnaire2.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syrorix.questionnaire2.BR;

public class QuesListItemCountBoxBindingImpl extends QuesListItemCountBoxBinding implements com.syrorix.questionnaire2.generated.callback.OnClickListener.Listener {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are seven slots in all. Slots 0 to 4 are views of this layout, and slots 5 and 6
        // receive the bindings of the two included layouts.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(7);
        // The frame at slot 3 hosts layout_list_live_binding_merge, whose binding lands in slot 6
        // and becomes mboundView3.
        sIncludes.setIncludes(3, 
            new String[] {"layout_list_live_binding_merge"},
            new int[] {6},
            new int[] {com.syrorix.databindingtools.R.layout.layout_list_live_binding_merge});
        // The ConstraintLayout at slot 1 hosts ques_layout_count_title, whose binding lands in
        // slot 5 and becomes mboundView11.
        sIncludes.setIncludes(1, 
            new String[] {"ques_layout_count_title"},
            new int[] {5},
            new int[] {com.syrorix.questionnaire2.R.layout.ques_layout_count_title});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    public final com.lihang.ShadowLayout mboundView0;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView1;
    @Nullable
    public final com.syrorix.questionnaire2.databinding.QuesLayoutCountTitleBinding mboundView11;
    @Nullable
    public final com.syrorix.databindingtools.databinding.LayoutListLiveBindingMergeBinding mboundView3;
    @NonNull
    public final android.widget.ImageView mboundView4;
    @Nullable
    public final android.view.View.OnClickListener mCallback1;
    /**
     * This cached listener is created by executeBindings on the first bind with a model and reused
     * afterwards; only the model it forwards to is swapped.
     */
    public OnClickListenerImpl mCountBoxItemVMDetailClickedAndroidViewViewOnClickListener;

    public QuesListItemCountBoxBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    public QuesListItemCountBoxBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observable slots: 0 for the item model and 1 for its answersVM.
        super(bindingComponent, root, 2
            , (com.github.mikephil.charting.charts.HorizontalBarChart) bindings[2]
            , (com.syrorix.commontools.ui.DispatchedFrameLayout) bindings[3]
            );
        this.chartCount.setTag(null);
        this.layoutListBinding.setTag(null);
        this.mboundView0 = (com.lihang.ShadowLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView11 = (com.syrorix.questionnaire2.databinding.QuesLayoutCountTitleBinding) bindings[5];
        setContainedBinding(this.mboundView11);
        this.mboundView3 = (com.syrorix.databindingtools.databinding.LayoutListLiveBindingMergeBinding) bindings[6];
        setContainedBinding(this.mboundView3);
        this.mboundView4 = (android.widget.ImageView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.syrorix.questionnaire2.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR: bit 0x4 alone satisfies every mask in
                // executeBindings (0x7, 0x5 and 0x4), so every view is refreshed.
                mDirtyFlags = 0x4L;
        }
        mboundView11.invalidateAll();
        mboundView3.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either included binding counts, because executeBindings flushes them as
        // part of this binding.
        if (mboundView11.hasPendingBindings()) {
            return true;
        }
        if (mboundView3.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns false for any other id, so callers can tell the variable does not belong to this
        // layout.
        if (BR.countBoxItemVM == variableId) {
            setCountBoxItemVM((com.syrorix.questionnaire2.count.CountBoxItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Both includes get the same owner, so any LiveData they observe follows this item's
        // lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        mboundView11.setLifecycleOwner(lifecycleOwner);
        mboundView3.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is registered by setCountBoxItemVM and slot 1 by executeBindings; any other id
        // falls through to false.
        switch (localFieldId) {
            case 0 :
                return onChangeCountBoxItemVM((com.syrorix.questionnaire2.count.CountBoxItemViewModel) object, fieldId);
            case 1 :
                return onChangeCountBoxItemVMAnswersVM((com.syrorix.databindingtools.LiveListViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCountBoxItemVM(com.syrorix.questionnaire2.count.CountBoxItemViewModel CountBoxItemVM, int fieldId) {
        // Only whole-object notifications mark the model dirty. A change reported for a single
        // property id returns false and does not rebind this item.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCountBoxItemVMAnswersVM(com.syrorix.databindingtools.LiveListViewModel CountBoxItemVMAnswersVM, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Bit 0x2 alone makes executeBindings refresh just the list include; the
                    // chart, height and listeners are left untouched.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setCountBoxItemVM(@Nullable com.syrorix.questionnaire2.count.CountBoxItemViewModel CountBoxItemVM) {
        // Registration comes before assignment, so the old model stops being observed before the
        // new one takes slot 0; passing null just drops the observer.
        updateRegistration(0, CountBoxItemVM);
        this.mCountBoxItemVM = CountBoxItemVM;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.countBoxItemVM);
        // No view is touched here; executeBindings applies the dirty bits later.
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a setter running during this pass sets bits
        // for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults are what the views get for a null model: height 0, no bar data, no
        // container listener and visibility GONE.
        int countBoxItemVMVisibility = 0;
        int countBoxItemVMHeight = 0;
        boolean countBoxItemVMIsShowChart = false;
        com.github.mikephil.charting.data.BarData countBoxItemVMBarData = null;
        com.syrorix.questionnaire2.count.CountBoxItemViewModel countBoxItemVM = mCountBoxItemVM;
        com.syrorix.databindingtools.LiveListViewModel countBoxItemVMAnswersVM = null;
        android.view.View.OnClickListener countBoxItemVMDetailClickedAndroidViewViewOnClickListener = null;

        if ((dirtyFlags & 0x7L) != 0) {
            // This branch runs on bit 0x1 or 0x4. Example: after setCountBoxItemVM the flags are
            // 0x1, so 0x7 & 0x1 and 0x5 & 0x1 are both nonzero and every model-derived view is
            // updated.
            if ((dirtyFlags & 0x5L) != 0) {

                if (countBoxItemVM != null) {
                    // read countBoxItemVM.showChart
                    countBoxItemVMIsShowChart = countBoxItemVM.isShowChart();
                    // read countBoxItemVM.height
                    countBoxItemVMHeight = countBoxItemVM.getHeight();
                    // read countBoxItemVM::detailClicked
                    countBoxItemVMDetailClickedAndroidViewViewOnClickListener = (mCountBoxItemVMDetailClickedAndroidViewViewOnClickListener == null) ? (mCountBoxItemVMDetailClickedAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mCountBoxItemVMDetailClickedAndroidViewViewOnClickListener;

                    // The same OnClickListenerImpl instance is reused; since the model is non-null
                    // here, setValue returns that instance pointed at the current model.
                    countBoxItemVMDetailClickedAndroidViewViewOnClickListener = ((OnClickListenerImpl) countBoxItemVMDetailClickedAndroidViewViewOnClickListener).setValue(countBoxItemVM);
                    // read countBoxItemVM.barData
                    countBoxItemVMBarData = countBoxItemVM.getBarData();
                }
                if(countBoxItemVMIsShowChart) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }

                // read countBoxItemVM.showChart ? View.VISIBLE : View.GONE
                countBoxItemVMVisibility = ((countBoxItemVMIsShowChart) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }

                // This runs for any of bits 0x1, 0x2 or 0x4, so a change inside answersVM also
                // re-reads the reference.
                if (countBoxItemVM != null) {
                    // read countBoxItemVM.answersVM
                    countBoxItemVMAnswersVM = countBoxItemVM.answersVM;
                }
                // Moves slot 1's observer to the current answersVM; this is null when the model is
                // null, which drops the observer.
                updateRegistration(1, countBoxItemVMAnswersVM);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            com.syrorix.edu.base.BaseBindAdapter.setMinHeight(this.chartCount, countBoxItemVMHeight);
            com.syrorix.questionnaire2.BindChartConstants.barChart(this.chartCount, countBoxItemVMBarData);
            this.chartCount.setVisibility(countBoxItemVMVisibility);
            // The listener is null when the model is null, which removes earlier click handling
            // from the container.
            this.mboundView1.setOnClickListener(countBoxItemVMDetailClickedAndroidViewViewOnClickListener);
            // The included title binding gets the same model and is flushed by executeBindingsOn
            // below.
            this.mboundView11.setBaseCountItemVM(countBoxItemVM);
            this.mboundView4.setVisibility(countBoxItemVMVisibility);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            this.mboundView3.setViewModel(countBoxItemVMAnswersVM);
        }
        // Only a full refresh attaches mCallback1, because that listener is fixed for the
        // binding's life and reads the model at click time.
        if ((dirtyFlags & 0x4L) != 0) {

            this.mboundView4.setOnClickListener(mCallback1);
        }
        // The included bindings run after their variables were set above, so they render this
        // pass's values.
        executeBindingsOn(mboundView11);
        executeBindingsOn(mboundView3);
    }

    /**
     * mCallback1 routes ImageView clicks here. The model is read once into a local so it cannot
     * turn null between the check and the call. sourceId is not checked, and a null model makes
     * the click do nothing.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        // countBoxItemVM
        com.syrorix.questionnaire2.count.CountBoxItemViewModel countBoxItemVM = mCountBoxItemVM;
        // countBoxItemVM != null
        boolean countBoxItemVMJavaLangObjectNull = false;



        countBoxItemVMJavaLangObjectNull = (countBoxItemVM) != (null);
        if (countBoxItemVMJavaLangObjectNull) {


            // Passes layoutListBinding, the frame that holds the included list, along with the
            // clicked view.
            countBoxItemVM.tableVisibleSwitchClicked(callbackArg_0, layoutListBinding);
        }
    }

    /**
     * Forwards the container click to value.detailClicked. setValue returns null for a null model,
     * so in that case the caller attaches no listener.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        public com.syrorix.questionnaire2.count.CountBoxItemViewModel value;
        public OnClickListenerImpl setValue(com.syrorix.questionnaire2.count.CountBoxItemViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.detailClicked(arg0); 
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): countBoxItemVM
        flag 1 (0x2L): countBoxItemVM.answersVM
        flag 2 (0x4L): null
        flag 3 (0x8L): countBoxItemVM.showChart ? View.VISIBLE : View.GONE
        flag 4 (0x10L): countBoxItemVM.showChart ? View.VISIBLE : View.GONE
    flag mapping end*/
}
