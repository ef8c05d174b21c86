/*
 * Binds a count-list screen to its view model. setViewModel and property notifications set bits in
 * mDirtyFlags. executeBindings later reads and clears those bits and updates only the views whose
 * masks match. The view model goes to an included layout binding, drives a click listener on one
 * view and supplies a container's visibility. Invalidation, pending checks and the lifecycle owner
 * are also forwarded to the included binding, so the two bind together.
 */
package com.syrorix.edu.questionnaire.databinding;

import com.syrorix.edu.questionnaire.R;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;


import unnamed.BindingVariables;

public class FragmentFormCountListBindingImpl extends FragmentFormCountListBinding  {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    // There are five binding slots in all. The included layout sits under view 0 and is stored at
    // slot 3.
    sIncludes = new ViewDataBinding.IncludedLayouts(5);
    sIncludes.setIncludes(0, 
        new String[] {"layout_list_live_binding_max_height"},
        new int[] {3},
        new int[] {R.layout.layout_list_live_binding_max_height});
    sViewsWithIds = new SparseIntArray();
    // The calendar is looked up by id alone, so it gets slot 4 and is handed to the base class.
    sViewsWithIds.put(R.id.calendar_form_week, 4);
  }
  @NonNull
  public final android.widget.FrameLayout mboundView0;
  @NonNull
  public final android.widget.LinearLayout mboundView1;
  @NonNull
  public final android.view.View mboundView2;
  @Nullable
  public final com.syrorix.databindingtools.databinding.LayoutListLiveBindingMaxHeightBinding mboundView3;
  public FragmentFormCountListBindingImpl.CountListClickListener mViewModelOnDateClickAndroidViewViewOnClickListener;

  public FragmentFormCountListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  public FragmentFormCountListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // One local observable slot is used here, for the view model registration in setViewModel.
    super(bindingComponent, root, 1
        , (com.necer.calendar.WeekCalendar) bindings[4]
        );
    this.mboundView3 = (com.syrorix.databindingtools.databinding.LayoutListLiveBindingMaxHeightBinding) bindings[3];
    setContainedBinding(this.mboundView3);
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.widget.LinearLayout) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (android.view.View) bindings[2];
    this.mboundView2.setTag(null);
    setRootTag(root);
    // Replaces the all-ones initial mDirtyFlags with only the invalidate-all bit, so the first
    // pass binds everything.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Plain assignment is enough, because bit 0x4 lies inside both masks, 0x5 and 0x7, so
        // other pending bits would add nothing.
        mDirtyFlags = 0x4L;
    }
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
    // Pending work in the included binding also counts as pending here.
    if (mboundView3.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only the viewModel id is accepted. Any other id returns false and changes nothing.
    if (BindingVariables.viewModel == variableId) {
      setViewModel((com.syrorix.edu.questionnaire.count.CountListViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(@Nullable com.syrorix.edu.questionnaire.count.CountListViewModel ViewModel) {
    // Registers the view model at local slot 0, so its property notifications reach onFieldChange.
    updateRegistration(0, ViewModel);
    this.mViewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BindingVariables.viewModel);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    mboundView3.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
        case 0 :
            return onViewModelChanged((com.syrorix.edu.questionnaire.count.CountListViewModel) object, fieldId);
    }
    return false;
  }
  public final boolean onViewModelChanged(com.syrorix.edu.questionnaire.count.CountListViewModel ViewModel, int fieldId) {
    // A value notification is treated like a new view model (0x1), so the listener and included
    // binding are reapplied as well as visibility. A viewMode notification sets only 0x2.
    if (fieldId == BindingVariables.value) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    else if (fieldId == BindingVariables.viewMode) {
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
    synchronized(this) {
        // The flags are copied and cleared under the lock, so bits set while this pass runs stay
        // for the next one.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    com.syrorix.edu.questionnaire.count.CountListViewModel viewModel = mViewModel;
    FragmentFormCountListBindingImpl.CountListClickListener viewModelOnDateClickAndroidViewViewOnClickListener = null;
    int viewModelViewMode = 0;

    if ((dirtyFlags & 0x7L) != 0) {
        // Example: a viewMode notification sets only 0x2. That matches 0x7 but not 0x5, so the
        // listener is not rebuilt and only the visibility is reapplied below.
        if ((dirtyFlags & 0x5L) != 0 && viewModel != null) {
            // One listener instance is created lazily and reused, with its view model swapped on
            // each pass.
            if (this.mViewModelOnDateClickAndroidViewViewOnClickListener == null) {
                this.mViewModelOnDateClickAndroidViewViewOnClickListener = new FragmentFormCountListBindingImpl.CountListClickListener();
            }
            viewModelOnDateClickAndroidViewViewOnClickListener = this.mViewModelOnDateClickAndroidViewViewOnClickListener.withViewModel(viewModel);
        }
        // With a null view model, viewMode stays 0 (View.VISIBLE) and the listener stays null, so
        // the view loses its click handler.
        if (viewModel != null) {
            // read viewModel.viewMode
            viewModelViewMode = viewModel.getViewMode();
        }
    }
    if ((dirtyFlags & 0x5L) != 0) {
        this.mboundView3.setViewModel(viewModel);
        this.mboundView2.setOnClickListener(viewModelOnDateClickAndroidViewViewOnClickListener);
    }
    if ((dirtyFlags & 0x7L) != 0) {
        // The view model's viewMode int is passed straight to setVisibility, so it is read as a
        // View visibility constant.
        this.mboundView1.setVisibility(viewModelViewMode);
    }
    // Runs the included binding's pending work in the same pass, after its view model was set
    // above.
    executeBindingsOn(mboundView3);
  }

  public static class CountListClickListener implements android.view.View.OnClickListener{
        public com.syrorix.edu.questionnaire.count.CountListViewModel value;
        public CountListClickListener withViewModel(com.syrorix.edu.questionnaire.count.CountListViewModel value) {
            this.value = value;
            // Returns null rather than itself for a null view model, so no handler that would call
            // through null is handed out.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
              value.onDateClick(arg0);
        }
  }
  /* dirty flags:
      0x1L: viewModel
      0x2L: viewModel.viewMode
      0x4L: invalidate all
  */
  public long mDirtyFlags = 0xffffffffffffffffL;
}
