/*
 * Binds a form-creation upload screen to its view model. A text field and a switch are two-way
 * bound to the model's content and required flag, and a nested upload-input layout receives the
 * model's upload input. Setters and change callbacks only set bits in mDirtyFlags and request a
 * rebind; executeBindings later clears those bits and pushes just the values they select. Two
 * observed objects are tracked by local id: 0 for the upload input and 1 for the view model. The
 * nested binding is invalidated, given the lifecycle owner and executed together with this one.
 */
package com.syrorix.edu.questionnaire.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import com.syrorix.edu.questionnaire.R;
import com.syrorix.edu.questionnaire.creation.input.CreationInputUploadViewModel;
import com.syrorix.edu.questionnaire.creation.input.CreationInputViewModel;
import com.syrorix.edu.questionnaire.input.UploadInputViewModel;

import unnamed.BindingVariables;

public class FragmentFormCreationInputUploadBindingImpl extends FragmentFormCreationInputUploadBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    // There are five bound slots in all; the include sits inside slot 1, the LinearLayout, and its
    // binding lands in slot 4.
    sIncludes = new ViewDataBinding.IncludedLayouts(5);
    sIncludes.setIncludes(1, 
        new String[] {"list_item_form_input_upload"},
        new int[] {4},
        new int[] {R.layout.list_item_form_input_upload});
    sViewsWithIds = null;
  }
  // views
  @NonNull
  public final ScrollView mboundView0;
  @NonNull
  public final LinearLayout mboundView1;
  @Nullable
  public final ListItemFormInputUploadBinding mboundView41;
  @NonNull
  public final Switch mboundView3;
  // listeners
  public InverseBindingListener editTextListener = new InverseBindingListener() {
      @Override
      public void onChange() {
          // Inverse of viewModel.title is viewModel.setTitle(callbackArg_0)
          String callbackArg_0 = TextViewBindingAdapter.getTextString(uploadEdit);
          boolean viewModelJavaLangObjectNull = false;
          CreationInputViewModel viewModel = FragmentFormCreationInputUploadBindingImpl.this.viewModel;

          viewModelJavaLangObjectNull = (viewModel) != (null);
          if (viewModelJavaLangObjectNull) {
              viewModel.setContent(callbackArg_0);
          }
      }
  };
  /**
   * Runs when the switch toggles and passes its checked state to setRequired; it is also skipped
   * while the view model is null.
   */
  public InverseBindingListener switchListener = new InverseBindingListener() {
      @Override
      public void onChange() {
          // Inverse of viewModel.contentMode is viewModel.setContentMode(callbackArg_0)
          boolean callbackArg_0 = mboundView3.isChecked();
          boolean viewModelJavaLangObjectNull = false;
          CreationInputViewModel viewModel = FragmentFormCreationInputUploadBindingImpl.this.viewModel;

          viewModelJavaLangObjectNull = (viewModel) != (null);
          if (viewModelJavaLangObjectNull) {
              viewModel.setRequired(callbackArg_0);
          }
      }
  };
  // Stale state flags for reuse
  public long mDirtyFlags = -1L;

  public FragmentFormCreationInputUploadBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
      this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  public FragmentFormCreationInputUploadBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // Two observed objects can be registered, matching local ids 0 and 1 in onFieldChange.
      super(bindingComponent, root, 2
      , (AppCompatEditText) bindings[2]
      );
      this.uploadEdit.setTag(null);
      this.mboundView0 = (ScrollView) bindings[0];
      this.mboundView0.setTag(null);
      this.mboundView1 = (LinearLayout) bindings[1];
      this.mboundView1.setTag(null);
      this.mboundView41 = (ListItemFormInputUploadBinding) bindings[4];
      // Ties the nested upload binding to this one; its bindings are then run at the end of
      // executeBindings.
      setContainedBinding(this.mboundView41);
      this.mboundView3 = (Switch) bindings[3];
      this.mboundView3.setTag(null);
      setRootTag(root);
      // Sets the full-invalidation bit so the first pass also installs the text and switch
      // listeners.
      invalidateAll();
  }

  public static Switch getSwitch(FragmentFormCreationInputUploadBindingImpl binding) {
      return binding.mboundView3;
  }

  @Override
  public void invalidateAll() {
      synchronized(this) {
          // Assigns rather than ORs, so any pending bits are replaced by 0x4; every mask in
          // executeBindings includes 0x4, so all values are pushed again.
          mDirtyFlags = 0x4L;
      }
      mboundView41.invalidateAll();
      requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
      synchronized(this) {
          // Pending work here or in the nested binding both count.
          if (mDirtyFlags != 0) {
              return true;
          }
      }
      if (mboundView41.hasPendingBindings()) {
          return true;
      }
      return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
      boolean variableSet = true;
    if (BindingVariables.creationInputUploadViewModel == variableId) {
      setViewModel((CreationInputUploadViewModel) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  public void setViewModel(@Nullable CreationInputUploadViewModel ViewModel) {
    // Moves observation slot 1 to the new model so its later changes reach onCreationModelChange.
    updateRegistration(1, ViewModel);
    this.viewModel = ViewModel;
    synchronized(this) {
      // Bit 0x2 makes the next pass re-read the upload input, the content and the required flag.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BindingVariables.creationInputUploadViewModel);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    mboundView41.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onUploadInputChange((UploadInputViewModel) object, fieldId);
      case 1 :
        return onCreationModelChange((CreationInputUploadViewModel) object, fieldId);
    }
    return false;
  }
  /**
   * Only a change of the whole object (_all) is handled; any other property id returns false and
   * sets nothing.
   */
  public final boolean onUploadInputChange(UploadInputViewModel UploadInputViewModel, int fieldId) {
    if (fieldId == BindingVariables._all) {
      synchronized (this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  public final boolean onCreationModelChange(CreationInputUploadViewModel CreationModel, int fieldId) {
    if (fieldId == BindingVariables._all) {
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
    String creationModelTitle = null;
    boolean creationModelContentMode = false;
    CreationInputUploadViewModel creationModel = viewModel;
    UploadInputViewModel creationModelUploadInput = null;

    // Mask 0x7 covers every bit, so any change re-reads the upload input, while 0x6 limits the
    // text and switch reads to model or full changes. For example, a change on the upload input
    // alone sets 0x1, so only the upload input is re-read and passed to the nested layout again.
    if ((dirtyFlags & 0x7L) != 0) {

            if (creationModel != null) {
                // read creationModel.uploadInputViewModel
                creationModelUploadInput = creationModel.getUploadInput();
            }
        // Re-registers slot 0 on each pass so the observed upload input follows the model's
        // current one; with no model, null is registered.
        updateRegistration(0, creationModelUploadInput);

        if ((dirtyFlags & 0x6L) != 0) {

                if (creationModel != null) {
                    // read creationModel.contentMode
                    creationModelContentMode = creationModel.isRequired();
                    // read creationModel.title
                    creationModelTitle = creationModel.getContent();
                }
        }
    }
    // Content goes to the edit text and the required flag to the switch; with a null model they
    // get null and false.
    if ((dirtyFlags & 0x6L) != 0) {
        TextViewBindingAdapter.setText(this.uploadEdit, creationModelTitle);
        CompoundButtonBindingAdapter.setChecked(this.mboundView3, creationModelContentMode);
    }
    // Listeners are attached only on a full invalidation, so they are not reinstalled on each
    // model change.
    if ((dirtyFlags & 0x4L) != 0) {
        TextViewBindingAdapter.setTextWatcher(this.uploadEdit,
            null,
            null,
            null,
            editTextListener);
        CompoundButtonBindingAdapter.setListeners(this.mboundView3,
            null,
            switchListener);
    }
    // Runs for any bit: the nested upload layout gets the upload input read above, or null when
    // there is no model.
    if ((dirtyFlags & 0x7L) != 0) {
        this.mboundView41.setViewModel(creationModelUploadInput);
    }
    // Runs the nested binding's pending work in the same pass.
    executeBindingsOn(mboundView41);
  }
}
