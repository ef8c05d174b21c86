/*
 * Binds a CountRadioItemViewModel to a list card that holds a pie chart, an included count-title
 * binding, an included live-list binding and a toggle icon. Setting the model, or a whole-object
 * change on the model or its answersVM, sets bits in mDirtyFlags and requests a rebind.
 * executeBindings later takes and clears those bits. It reads height, showChart, pieData, the
 * detail click handler and answersVM from the model, then pushes them into the views and the two
 * included bindings. A tap on the icon goes through _internalCallbackOnClick to
 * tableVisibleSwitchClicked.
 */
package com.syrorix.questionnaire2.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syrorix.questionnaire2.BR;

public class QuesListItemCountRadioBindingImpl extends com.syrorix.questionnaire2.databinding.QuesListItemCountRadioBinding  implements com.syrorix.questionnaire2.generated.callback.OnClickListener.Listener {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The size 7 matches the seven binding slots. Slot 1 includes the count title layout at
        // index 5, and slot 3 includes the live-list merge layout at index 6.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(1, 
            new String[] {"ques_layout_count_title"},
            new int[] {5},
            new int[] {com.syrorix.questionnaire2.R.layout.ques_layout_count_title});
        sIncludes.setIncludes(3, 
            new String[] {"layout_list_live_binding_merge"},
            new int[] {6},
            new int[] {com.syrorix.databindingtools.R.layout.layout_list_live_binding_merge});
        // No view is looked up by id here, so every bound view is reached through its tag index.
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
    // listeners
    public OnClickListenerImpl mCountRadioItemVMDetailClickedAndroidViewViewOnClickListener;
    // 1 callbacks
    @Nullable
    public final android.view.View.OnClickListener mCallback4;
    // dirty flag
    public  long mDirtyFlags = -1L;

    public QuesListItemCountRadioBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root and fills a 7-entry array by index: 0 shell, 1 constraint
        // layout, 2 chart, 3 list container, 4 icon, 5 and 6 the included bindings.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    public QuesListItemCountRadioBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the local field count. Slot 0 observes the item model and slot 1 observes its
        // answersVM.
        super(bindingComponent, root, 2
            , (com.syrorix.questionnaire2.AlignLeftPieChart) bindings[2]
            , (com.syrorix.commontools.ui.DispatchedFrameLayout) bindings[3]
            );
        // The tags served only to locate views during mapping, so they are cleared here.
        this.chartCount.setTag(null);
        this.layoutListBinding.setTag(null);
        this.mboundView0 = (com.lihang.ShadowLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView11 = (com.syrorix.questionnaire2.databinding.QuesLayoutCountTitleBinding) bindings[5];
        // Registering each included binding as contained ties it to this binding, so that rebind
        // and lifecycle calls can be forwarded to it.
        setContainedBinding(this.mboundView11);
        this.mboundView3 = (com.syrorix.databindingtools.databinding.LayoutListLiveBindingMergeBinding) bindings[6];
        setContainedBinding(this.mboundView3);
        this.mboundView4 = (android.widget.ImageView) bindings[4];
        this.mboundView4.setTag(null);
        // Stores this binding on the root view, so a later bind on the same view finds it.
        setRootTag(root);
        // listeners
        mCallback4 = new com.syrorix.questionnaire2.generated.callback.OnClickListener(this, 1);
        // Marks everything dirty, so the first executeBindings fills every view, including the
        // one-time icon listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 belongs to no variable. With it set, both the 0x5 and 0x7 masks in
                // executeBindings pass, so every view is rewritten even while the model is null.
                mDirtyFlags = 0x4L;
        }
        mboundView11.invalidateAll();
        mboundView3.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending work counts if this binding or either included binding has dirty state.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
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
        // Only BR.countRadioItemVM is accepted. Any other id changes nothing and returns false.
        if (BR.countRadioItemVM == variableId) {
            setCountRadioItemVM((com.syrorix.questionnaire2.count.CountRadioItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCountRadioItemVM(@Nullable com.syrorix.questionnaire2.count.CountRadioItemViewModel CountRadioItemVM) {
        // Moves the slot 0 observer from the old model to the new one (none when it is null), so
        // that onFieldChange case 0 sees the new model's changes.
        updateRegistration(0, CountRadioItemVM);
        this.mCountRadioItemVM = CountRadioItemVM;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.countRadioItemVM);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView11.setLifecycleOwner(lifecycleOwner);
        mboundView3.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 is the item model and 1 is its
        // answersVM. Unknown slots report no change.
        switch (localFieldId) {
            case 0 :
                return onChangeCountRadioItemVM((com.syrorix.questionnaire2.count.CountRadioItemViewModel) object, fieldId);
            case 1 :
                return onChangeCountRadioItemVMAnswersVM((com.syrorix.databindingtools.LiveListViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCountRadioItemVM(com.syrorix.questionnaire2.count.CountRadioItemViewModel CountRadioItemVM, int fieldId) {
        // Only a whole-object change (BR._all) marks the binding dirty. A single named property
        // change returns false and causes no rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else {
            return false;
        }
    }
    private boolean onChangeCountRadioItemVMAnswersVM(com.syrorix.databindingtools.LiveListViewModel CountRadioItemVMAnswersVM, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // 0x2 alone passes only the 0x7 checks in executeBindings. An answersVM change
                    // therefore re-registers the list model and rebinds the list container without
                    // touching the chart, the title or the click handlers.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else {
            return false;
        }
    }

    @Override
    public void executeBindings() {
        // The flags are swapped out under the lock, so changes that arrive during this pass set
        // fresh bits for the next pass instead of being cleared unseen.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults stand when the model is null: min height 0, chart and icon GONE, no pie
        // data, no detail click handler and a null list model.
        int CountRadioItemVMHeight = 0;
        com.syrorix.questionnaire2.count.CountRadioItemViewModel CountRadioItemVM = mCountRadioItemVM;
        android.view.View.OnClickListener CountRadioItemVMDetailClickedAndroidViewViewOnClickListener = null;
        com.github.mikephil.charting.data.PieData CountRadioItemVMPieData = null;
        int CountRadioItemVMShowChartInt0Int8 = 0;
        com.syrorix.databindingtools.LiveListViewModel CountRadioItemVMAnswersVM = null;
        boolean CountRadioItemVMShowChart = false;

        if ((dirtyFlags & 0x7L) != 0) {


            // 0x5 means the model was replaced or a full refresh is pending. Only then are the
            // model's display properties read again.
            if ((dirtyFlags & 0x5L) != 0) {

                    // One OnClickListenerImpl is created lazily and reused across passes. setValue
                    // only repoints it at the current model.
                    if (CountRadioItemVM != null) {
                        // read CountRadioItemVM.detailClicked(...)
                        CountRadioItemVMDetailClickedAndroidViewViewOnClickListener = (((mCountRadioItemVMDetailClickedAndroidViewViewOnClickListener == null) ? (mCountRadioItemVMDetailClickedAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mCountRadioItemVMDetailClickedAndroidViewViewOnClickListener).setValue(CountRadioItemVM));
                        // read CountRadioItemVM.showChart
                        CountRadioItemVMShowChart = CountRadioItemVM.isShowChart();
                        // read CountRadioItemVM.height
                        CountRadioItemVMHeight = CountRadioItemVM.getHeight();
                        // read CountRadioItemVM.pieData
                        CountRadioItemVMPieData = CountRadioItemVM.getPieData();
                    }


                    if ((dirtyFlags & 0x5L) != 0) {
                        if(CountRadioItemVMShowChart) {
                                dirtyFlags |= 0x10L;
                        }
                        else {
                                dirtyFlags |= 0x8L;
                        }
                    }


                    // read CountRadioItemVM.showChart ? 0 : 8
                    if (CountRadioItemVMShowChart) {
                        // The chart and the toggle icon share this value.
                        CountRadioItemVMShowChartInt0Int8 = View.VISIBLE;
                    }
                    else {
                        CountRadioItemVMShowChartInt0Int8 = View.GONE;
                    }
            }
                // answersVM is read whenever any of the bits 0x1, 0x2 or 0x4 is set, so that a
                // replaced list model is always picked up.
                if (CountRadioItemVM != null) {
                    // read CountRadioItemVM.answersVM
                    CountRadioItemVMAnswersVM = CountRadioItemVM.answersVM;
                }
                // Slot 1 moves its observer to the current answersVM. Passing null only drops the
                // old one.
                updateRegistration(1, CountRadioItemVMAnswersVM);

        }
        // batch finished
        if ((dirtyFlags & 0x5L) != 0) {

            // For example, with showChart true and height 300, the chart gets min height 300,
            // VISIBLE and the model's pie data. With a null model it gets 0, GONE and null.
            com.syrorix.edu.base.BaseBindAdapter.setMinHeight(this.chartCount, CountRadioItemVMHeight);
            this.chartCount.setVisibility(CountRadioItemVMShowChartInt0Int8);
            com.syrorix.questionnaire2.BindChartConstants.pieChart(this.chartCount, CountRadioItemVMPieData);
            // With a null model the listener is null, so tapping the row does nothing.
            this.mboundView1.setOnClickListener(CountRadioItemVMDetailClickedAndroidViewViewOnClickListener);
            this.mboundView11.setBaseCountItemVM(CountRadioItemVM);
            this.mboundView4.setVisibility(CountRadioItemVMShowChartInt0Int8);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // mCallback4 never changes, so it is set only on a full refresh.
            this.mboundView4.setOnClickListener(mCallback4);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // This runs for any dirty bit, so the list container always holds the current
            // answersVM, including null.
            this.mboundView3.setViewModel(CountRadioItemVMAnswersVM);
        }
        // The included bindings run their pending work after this pass has handed them their
        // models, so they show the values from the same pass.
        executeBindingsOn(mboundView11);
        executeBindingsOn(mboundView3);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {

        // localize variables for thread safety
        // CountRadioItemVM != null
        boolean CountRadioItemVMJavaLangObjectNull = false;
        // CountRadioItemVM
        com.syrorix.questionnaire2.count.CountRadioItemViewModel CountRadioItemVM = mCountRadioItemVM;



        // With no model bound, the icon tap is ignored.
        CountRadioItemVMJavaLangObjectNull = (CountRadioItemVM) != (null);
        if (CountRadioItemVMJavaLangObjectNull) {




            // The model gets the tapped view together with the layoutListBinding container.
            CountRadioItemVM.tableVisibleSwitchClicked(callbackArg_0, layoutListBinding);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The model that row clicks are forwarded to, replaced on each rebind.
         */
        public com.syrorix.questionnaire2.count.CountRadioItemViewModel value;
        public OnClickListenerImpl setValue(com.syrorix.questionnaire2.count.CountRadioItemViewModel value) {
            this.value = value;
            // A null model yields a null listener, so the view gets no listener at all instead of
            // one that would call into null.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) { 
            // Forwards the tapped view to the model's detailClicked.
            value.detailClicked(arg0); 
        }
    }
    // dirty flag
    /* flag mapping
        flag 0 (0x1L): countRadioItemVM
        flag 1 (0x2L): countRadioItemVM.answersVM
        flag 2 (0x4L): null
        flag 3 (0x8L): countRadioItemVM.showChart ? 0 : 8
        flag 4 (0x10L): countRadioItemVM.showChart ? 0 : 8
    flag mapping end*/
}
