/*
 * Binds an address-input form to a location view model in both directions. The view model supplies
 * the text content, the required switch, a selected label and a click listener. Its location input
 * is handed to an included item binding. Edits in the text field and the switch flow back through
 * inverse listeners. Two observables are watched, the view model at slot 0 and its location input
 * at slot 1. Each notification sets a bit that executeBindings uses to update only the matching
 * views.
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

public class FragmentFormCreationInputAddressBindingImpl extends FragmentFormCreationInputAddressBinding  {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    // There are six slots. The included location item sits under view 1 and lands at slot 5.
    sIncludes = new ViewDataBinding.IncludedLayouts(6);
    sIncludes.setIncludes(1, 
        new String[] {"list_item_form_input_location"},
        new int[] {5},
        new int[] {R.layout.list_item_form_input_location});
    // No view is looked up by id alone, so all six slots are bound or included views.
    sViewsWithIds = null;
  }
  @NonNull
  public final android.widget.ScrollView mboundView0;
  @Nullable
  public final com.syrorix.edu.questionnaire.databinding.ListItemFormInputLocationBinding mboundView1;
  @NonNull
  public final android.widget.LinearLayout mboundView2;
  @NonNull
  public final android.widget.Switch mboundView3;
  @NonNull
  public final android.widget.TextView mboundView4;
  /**
   * This listener is reused across passes, and executeBindings swaps its view model in.
   */
  public FragmentFormCreationInputAddressBindingImpl.LocationClickListener mViewModelOnCountyClickAndroidViewViewOnClickListener;
  /**
   * Runs when the edit text changes, once the text watcher is installed on the invalidate-all
   * pass. It copies the text into the view model and does nothing while no view model is set.
   */
  public androidx.databinding.InverseBindingListener editTextandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
      @Override
      public void onChange() {
          // Inverse of viewModel.content
          //         is viewModel.setContent((java.lang.String) callbackArg_0)
          java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(editText);
          // localize variables for thread safety
          // viewModel
          com.syrorix.edu.questionnaire.creation.input.CreationInputLocationViewModel viewModel = mViewModel;
          // viewModel != null
          boolean viewModelJavaLangObjectNull = false;

          viewModelJavaLangObjectNull = (viewModel) != (null);
          if (viewModelJavaLangObjectNull) {
              viewModel.setContent(callbackArg_0);
          }
      }
  };
  /**
   * The switch follows the same pattern: its checked state is written to the view model's required
   * flag, skipped while no view model is set.
   */
  public androidx.databinding.InverseBindingListener mboundView3androidCheckedAttrChanged = new androidx.databinding.InverseBindingListener() {
      @Override
      public void onChange() {
          // Inverse of viewModel.required
          //         is viewModel.setRequired((boolean) callbackArg_0)
          boolean callbackArg_0 = mboundView3.isChecked();
          // localize variables for thread safety
          // viewModel != null
          boolean viewModelJavaLangObjectNull = false;
          // viewModel
          com.syrorix.edu.questionnaire.creation.input.CreationInputLocationViewModel viewModel = mViewModel;

          viewModelJavaLangObjectNull = (viewModel) != (null);
          if (viewModelJavaLangObjectNull) {
              viewModel.setRequired(callbackArg_0);
          }
      }
  };

  public FragmentFormCreationInputAddressBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  public FragmentFormCreationInputAddressBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Two local observable slots are used: 0 for the view model and 1 for its location input.
    super(bindingComponent, root, 2
        , (androidx.appcompat.widget.AppCompatEditText) bindings[2]
        );
    this.editText.setTag(null);
    this.mboundView0 = (android.widget.ScrollView) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView2 = (android.widget.LinearLayout) bindings[1];
    this.mboundView2.setTag(null);
    this.mboundView1 = (com.syrorix.edu.questionnaire.databinding.ListItemFormInputLocationBinding) bindings[5];
    setContainedBinding(this.mboundView1);
    this.mboundView3 = (android.widget.Switch) bindings[3];
    this.mboundView3.setTag(null);
    this.mboundView4 = (android.widget.TextView) bindings[4];
    this.mboundView4.setTag(null);
    setRootTag(root);
    // Starts with only the invalidate-all bit, so the first pass binds every view and installs
    // both inverse listeners.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Plain assignment is enough, because 0x8 lies inside every mask that executeBindings
        // tests (0xf, 0xb, 0xd, 0x9 and 0x8).
        mDirtyFlags = 0x8L;
    }
    // The included location binding is invalidated too, so both rebind in full.
    mboundView1.invalidateAll();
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
    if (mboundView1.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only the locationViewModel id is accepted. Any other id returns false and changes nothing.
    if (BindingVariables.locationViewModel == variableId) {
      setViewModel((com.syrorix.edu.questionnaire.creation.input.CreationInputLocationViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(@Nullable com.syrorix.edu.questionnaire.creation.input.CreationInputLocationViewModel ViewModel) {
    // Watches the new view model at slot 0. The location input is registered later, in
    // executeBindings, once the view model is read.
    updateRegistration(0, ViewModel);
    this.mViewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BindingVariables.locationViewModel);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Passed on so the included binding shares this binding's lifecycle owner.
    mboundView1.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
        case 0 :
            return onViewModelChanged((com.syrorix.edu.questionnaire.creation.input.CreationInputLocationViewModel) object, fieldId);
        case 1 :
            // Slot 1 holds whichever location input executeBindings registered last.
            return onLocationModelChanged((com.syrorix.edu.questionnaire.input.LocationInputViewModel) object, fieldId);
    }
    return false;
  }
  /**
   * A value change dirties everything tied to the view model (0x1). A selectedLabel change dirties
   * only the selected label (0x4).
   */
  public final boolean onViewModelChanged(com.syrorix.edu.questionnaire.creation.input.CreationInputLocationViewModel ViewModel, int fieldId) {
    if (fieldId == BindingVariables.value) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    else if (fieldId == BindingVariables.selectedLabel) {
      synchronized(this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  public final boolean onLocationModelChanged(com.syrorix.edu.questionnaire.input.LocationInputViewModel LocationModel, int fieldId) {
    // Only a value notification matters here. It sets 0x2, so the next pass re-reads the location
    // input and hands it to the included binding.
    if (fieldId == BindingVariables.value) {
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
    com.syrorix.edu.questionnaire.input.LocationInputViewModel localLocationViewModel = null;
    com.syrorix.edu.questionnaire.creation.input.CreationInputLocationViewModel viewModel = mViewModel;
    java.lang.String viewModelSelectedLabel = null;
    java.lang.String viewModelContent = null;
    boolean viewModelRequired = false;
    FragmentFormCreationInputAddressBindingImpl.LocationClickListener viewModelOnCountyClickAndroidViewViewOnClickListener = null;

    if ((dirtyFlags & 0xfL) != 0) {
        // 0xb means view model, location input or invalidate all. The location input is then
        // re-read and re-registered at slot 1, so notifications follow the current object.
        // Example: a locationInput notification sets 0x2, which matches 0xb but neither 0xd nor
        // 0x9, so only the included binding is updated.
        if ((dirtyFlags & 0xbL) != 0) {
                if (viewModel != null) {
                    // read viewModel.locationInput
                    localLocationViewModel = viewModel.getLocationInput();
                }
                // Registration is refreshed on every pass that matches 0xb, even when the view
                // model is null.
                updateRegistration(1, localLocationViewModel);
        }
        // selectedLabel depends on the view model and on its own notification (0x4), not on the
        // location input.
        if ((dirtyFlags & 0xdL) != 0) {
                if (viewModel != null) {
                    // read viewModel.selectedLabel
                    viewModelSelectedLabel = viewModel.getSelectedLabel();
                }
        }
        // 0x9 means view model or invalidate all. So content, required and the click listener
        // change only when the view model is replaced, notifies value, or on a full rebind.
        // Example: a selectedLabel notification sets 0x4, which passes 0xd but not 0x9, so only
        // the label text is reapplied.
        if ((dirtyFlags & 0x9L) != 0) {
                if (viewModel != null) {
                    // read viewModel.content
                    viewModelContent = viewModel.getContent();
                    // read viewModel.required
                    viewModelRequired = viewModel.isRequired();

                    // One listener instance is created lazily and reused, and only its view model
                    // is swapped.
                    if (this.mViewModelOnCountyClickAndroidViewViewOnClickListener == null) {
                        this.mViewModelOnCountyClickAndroidViewViewOnClickListener = new FragmentFormCreationInputAddressBindingImpl.LocationClickListener();
                    }
                    viewModelOnCountyClickAndroidViewViewOnClickListener = this.mViewModelOnCountyClickAndroidViewViewOnClickListener.withViewModel(viewModel);
                }
        }
    }
    if ((dirtyFlags & 0xbL) != 0) {
        this.mboundView1.setViewModel(localLocationViewModel);
    }
    if ((dirtyFlags & 0x9L) != 0) {
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editText, viewModelContent);
        androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mboundView3, viewModelRequired);
        // With a null view model this listener is null, so the label loses its click handler.
        this.mboundView4.setOnClickListener(viewModelOnCountyClickAndroidViewViewOnClickListener);
    }
    if ((dirtyFlags & 0xdL) != 0) {
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, viewModelSelectedLabel);
    }
    // The text watcher and switch listeners are installed only on the invalidate-all pass. They
    // read mViewModel when they fire, so they need no rebinding when it changes.
    if ((dirtyFlags & 0x8L) != 0) {
        androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editText, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, editTextandroidTextAttrChanged);
        androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.mboundView3, (android.widget.CompoundButton.OnCheckedChangeListener)null, mboundView3androidCheckedAttrChanged);
    }
    // Runs the included binding's pending work in the same pass, after its view model was set
    // above.
    executeBindingsOn(mboundView1);
  }

  public static class LocationClickListener implements android.view.View.OnClickListener{
        public com.syrorix.edu.questionnaire.creation.input.CreationInputLocationViewModel value;
        public LocationClickListener withViewModel(com.syrorix.edu.questionnaire.creation.input.CreationInputLocationViewModel value) {
            this.value = value;
            // Returns null rather than itself for a null view model, so no handler whose onClick
            // would dereference null is handed out.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
              value.onSubTypeClick(arg0);
        }
  }
  /* dirty flags:
      0x1L: viewModel
      0x2L: viewModel.locationInput
      0x4L: viewModel.selectedLabel
      0x8L: invalidate all
  */
  public long mDirtyFlags = 0xffffffffffffffffL;
}
