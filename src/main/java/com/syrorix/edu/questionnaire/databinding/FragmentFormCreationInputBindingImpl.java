/*
 * Binds a text input form to an input view model in both directions. Content goes to the edit text
 * and the required flag to a switch, and user edits to either flow back through inverse listeners.
 * Only the view model itself is observed, so every relevant notification sets the same bit and
 * rebinds both views. The invalidate-all bit also installs the listeners.
 */
package com.syrorix.edu.questionnaire.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import unnamed.BindingVariables;

public class FragmentFormCreationInputBindingImpl extends FragmentFormCreationInputBinding  {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    // There are no included layouts and no id-only views, so the three slots are the root, the
    // edit text and the switch.
    sIncludes = null;
    sViewsWithIds = null;
  }
  @NonNull
  public final android.widget.ScrollView mboundView0;
  @NonNull
  public final android.widget.Switch mboundView2;
  /**
   * Runs on edits once installed. It copies the text into the view model and does nothing while no
   * view model is set.
   */
  public androidx.databinding.InverseBindingListener editTextandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
      @Override
      public void onChange() {
          // Inverse of viewModel.content
          //         is viewModel.setContent((java.lang.String) callbackArg_0)
          java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(editText);
          // localize variables for thread safety
          // viewModel
          com.syrorix.edu.questionnaire.creation.input.CreationInputViewModel viewModel = mViewModel;
          // viewModel != null
          boolean viewModelJavaLangObjectNull = false;

          viewModelJavaLangObjectNull = (viewModel) != (null);
          if (viewModelJavaLangObjectNull) {
              viewModel.setContent(callbackArg_0);
          }
      }
  };
  /**
   * Writes the switch's checked state to the view model's required flag, skipped while no view
   * model is set.
   */
  public androidx.databinding.InverseBindingListener mboundView2androidCheckedAttrChanged = new androidx.databinding.InverseBindingListener() {
      @Override
      public void onChange() {
          // Inverse of viewModel.required
          //         is viewModel.setRequired((boolean) callbackArg_0)
          boolean callbackArg_0 = mboundView2.isChecked();
          // localize variables for thread safety
          // viewModel != null
          boolean viewModelJavaLangObjectNull = false;
          // viewModel
          com.syrorix.edu.questionnaire.creation.input.CreationInputViewModel viewModel = mViewModel;

          viewModelJavaLangObjectNull = (viewModel) != (null);
          if (viewModelJavaLangObjectNull) {
              viewModel.setRequired(callbackArg_0);
          }
      }
  };

  public FragmentFormCreationInputBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings fills a three-slot array, which the next constructor casts into fields.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  public FragmentFormCreationInputBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // One local observable slot is used, for the view model.
    super(bindingComponent, root, 1
        , (androidx.appcompat.widget.AppCompatEditText) bindings[1]
        );
    this.editText.setTag(null);
    this.mboundView0 = (android.widget.ScrollView) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView2 = (android.widget.Switch) bindings[2];
    this.mboundView2.setTag(null);
    setRootTag(root);
    // Replaces the all-ones initial mDirtyFlags with only the invalidate-all bit, so the first
    // pass sets both views and installs the listeners.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x2 lies inside the only data mask, 0x3, so assigning rather than OR-ing loses nothing.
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
    // Only the inputViewModel id is accepted. Any other id returns false and changes nothing.
    if (BindingVariables.inputViewModel == variableId) {
      setViewModel((com.syrorix.edu.questionnaire.creation.input.CreationInputViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(@Nullable com.syrorix.edu.questionnaire.creation.input.CreationInputViewModel ViewModel) {
    // Subscribes to the new view model at slot 0, so its notifications reach onFieldChange.
    updateRegistration(0, ViewModel);
    this.mViewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BindingVariables.inputViewModel);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
        case 0 :
            return onViewModelChanged((com.syrorix.edu.questionnaire.creation.input.CreationInputViewModel) object, fieldId);
    }
    return false;
  }
  /**
   * A value, required or all-properties change triggers a rebind. Other fields return false.
   */
  public final boolean onViewModelChanged(com.syrorix.edu.questionnaire.creation.input.CreationInputViewModel ViewModel, int fieldId) {
    if (fieldId == BindingVariables._all || fieldId == BindingVariables.value
        || fieldId == BindingVariables.required) {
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
    synchronized(this) {
        // The flags are copied and cleared under the lock, so bits set during this pass are kept
        // for the next one.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    java.lang.String viewModelContent = null;
    boolean viewModelRequired = false;
    com.syrorix.edu.questionnaire.creation.input.CreationInputViewModel viewModel = mViewModel;

    // Example: a required notification sets 0x1, which matches 0x3. Both content and required are
    // then re-read and reapplied, even though only one changed.
    if ((dirtyFlags & 0x3L) != 0) {
        // With a null view model, the text is set to null and the switch is unchecked.
        if (viewModel != null) {
            // read viewModel.content
            viewModelContent = viewModel.getContent();
            // read viewModel.required
            viewModelRequired = viewModel.isRequired();
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editText, viewModelContent);
        androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mboundView2, viewModelRequired);
    }
    // The listeners go in only on the invalidate-all pass, because they read mViewModel when they
    // fire.
    if ((dirtyFlags & 0x2L) != 0) {
        androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editText, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, editTextandroidTextAttrChanged);
        androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.mboundView2, (android.widget.CompoundButton.OnCheckedChangeListener)null, mboundView2androidCheckedAttrChanged);
    }
  }
  /* dirty flags:
      0x1L: viewModel
      0x2L: invalidate all
  */
  public long mDirtyFlags = 0xffffffffffffffffL;
}
