/*
 * Binds the form-creation list screen. The root FrameLayout's visibility follows the view model's
 * empty visibility, and the same view model is passed to an included live-list layout. Setters and
 * change callbacks set bits in mDirtyFlags and request a rebind; executeBindings clears the bits
 * and applies only the parts they select, then runs the nested binding.
 */
package com.syrorix.edu.questionnaire.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.syrorix.databindingtools.LiveListViewModel;
import com.syrorix.databindingtools.R;
import com.syrorix.databindingtools.databinding.LayoutListLiveBindingMergeBinding;
import com.syrorix.edu.questionnaire.creation.CreationListViewModel;

import unnamed.BindingVariables;

public class FragmentFormCreationListBindingImpl extends FragmentFormCreationListBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(2);
    // The include is attached to the root view in slot 0, and its binding is stored in slot 1.
    sIncludes.setIncludes(0, 
        new String[] {"layout_list_live_binding_merge"},
        new int[] {1},
        new int[] {R.layout.layout_list_live_binding_merge});
    sViewsWithIds = null;
  }
  // Stale state flags for reuse
  public long mDirtyFlags = -1L;
  // views
  @Nullable
  public final LayoutListLiveBindingMergeBinding mboundView0;

  public FragmentFormCreationListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
      this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  public FragmentFormCreationListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      super(bindingComponent, root, 1
      , (FrameLayout) bindings[0]
      );
      this.frameLayout.setTag(null);
      this.mboundView0 = (LayoutListLiveBindingMergeBinding) bindings[1];
      setContainedBinding(this.mboundView0);
      setRootTag(root);
      invalidateAll();
  }

  @Override
  public void invalidateAll() {
      synchronized(this) {
          mDirtyFlags = 0x4L;
      }
      mboundView0.invalidateAll();
      requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
      synchronized(this) {
          if (mDirtyFlags != 0) {
              return true;
          }
      }
      if (mboundView0.hasPendingBindings()) {
          return true;
      }
      return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
      boolean variableSet = true;
    if (BindingVariables.creationListViewModel == variableId) {
      setViewModel((CreationListViewModel) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  public void setViewModel(@Nullable CreationListViewModel ViewModel) {
    // Observes the model in slot 0 so its property changes reach onCreationListChange.
    updateRegistration(0, ViewModel);
    this.mViewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BindingVariables.creationListViewModel);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    mboundView0.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onCreationListChange((CreationListViewModel) object, fieldId);
    }
    return false;
  }
  /**
   * A questionnaire change sets only 0x2. That re-reads the visibility but, being outside mask
   * 0x5, does not pass the model to the included layout again.
   */
  public final boolean onCreationListChange(CreationListViewModel CreationListViewModel, int fieldId) {
    if (fieldId == BindingVariables._all) {
      synchronized (this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    else if (fieldId == BindingVariables.questionnaire) {
      synchronized (this) {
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
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    int questionnaireVisibility = 0;
    LiveListViewModel creationListViewModel = mViewModel;

    // With no view model the visibility stays 0, which is View.VISIBLE, so the frame is shown.
    if ((dirtyFlags & 0x7L) != 0) {

                if (creationListViewModel != null) {
                    // read creationListViewModel.emptyVisibility
                    questionnaireVisibility = creationListViewModel.getEmptyVisibility();
                }
    }
    if ((dirtyFlags & 0x7L) != 0) {
        this.frameLayout.setVisibility(questionnaireVisibility);
    }
    // Example: after setViewModel the bits are 0x1, which matches both 0x7 and 0x5, so the
    // visibility and the nested model are both updated.
    if ((dirtyFlags & 0x5L) != 0) {
        this.mboundView0.setViewModel(creationListViewModel);
    }
    executeBindingsOn(mboundView0);
  }
}
