/*
 * Concrete binding that connects the item's TextView click to a CreationListQuestionAddViewModel.
 * Setting the model or receiving a whole-object change notification raises a dirty bit,
 * requestRebind schedules executeBindings, and executeBindings clears the bits under the lock and
 * then reattaches the click listener. A single OnClickListenerImpl is created lazily and reused,
 * and it is re-pointed at whichever model is current on each rebind.
 */
package com.syrorix.questionnaire2.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.syrorix.questionnaire2.BR;
import com.syrorix.questionnaire2.creation.list.CreationListQuestionAddViewModel;
import com.lihang.ShadowLayout;

public class QuesListItemListQuestionAddBindingImpl extends QuesListItemListQuestionAddBinding  {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = null;
  }
  // views
  @NonNull
  public final ShadowLayout mboundView0;
  // listeners
  public OnClickListenerImpl mListQuestionAddVMAddClickedAndroidViewViewOnClickListener;

  public QuesListItemListQuestionAddBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings collects 2 views: index 0 is the ShadowLayout root and index 1 is the TextView
    // passed up as etPaddingEdit.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  public QuesListItemListQuestionAddBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1
        , (TextView) bindings[1]
        );
    // Clearing the tags lets the binding lookup stop treating these views as unbound placeholders.
    this.etPaddingEdit.setTag(null);
    this.mboundView0 = (ShadowLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // mDirtyFlags starts with every bit set from its field initializer, which runs before this
    // body; invalidateAll then replaces that value with 0x2.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x2 is the force-everything bit and sits outside the model's 0x1 bit, so the first
        // executeBindings applies the click listener even when no model was ever set.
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
    if (BR.listQuestionAddVM == variableId) {
      setListQuestionAddVM((CreationListQuestionAddViewModel) variable);
    }
    else {
      // Unknown ids return false so that callers can tell this layout has no such variable.
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setListQuestionAddVM(@Nullable CreationListQuestionAddViewModel ListQuestionAddVM) {
    // Slot 0 starts observing the new model and stops observing the previous one, which routes its
    // notifications to onFieldChange with localFieldId 0.
    updateRegistration(0, ListQuestionAddVM);
    this.mListQuestionAddVM = ListQuestionAddVM;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.listQuestionAddVM);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeListQuestionAddVM((CreationListQuestionAddViewModel) object, fieldId);
    }
    return false;
  }
  private boolean onChangeListQuestionAddVM(CreationListQuestionAddViewModel ListQuestionAddVM, int fieldId) {
    // Only a whole-object notification marks the item dirty; any other property id returns false,
    // since no single property of this model is bound.
    if (fieldId == BR._all) {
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
      dirtyFlags = mDirtyFlags;
      // The flags are read and reset together under the lock, so bits raised on another thread
      // during the rebind are kept for the next pass.
      mDirtyFlags = 0;
    }
    CreationListQuestionAddViewModel listQuestionAddVM = mListQuestionAddVM;
    View.OnClickListener listQuestionAddVMAddClickedAndroidViewViewOnClickListener = null;

    // 0x3 covers a model change (0x1) and a full invalidation (0x2). For example, after
    // setListQuestionAddVM(vm) the flags are 0x1, 0x1 & 0x3 is nonzero, and the listener is bound
    // to vm.
    if ((dirtyFlags & 0x3L) != 0) {

        if (listQuestionAddVM != null) {
          // read listQuestionAddVM::addClicked
          listQuestionAddVMAddClickedAndroidViewViewOnClickListener = (((mListQuestionAddVMAddClickedAndroidViewViewOnClickListener == null) ? (mListQuestionAddVMAddClickedAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mListQuestionAddVMAddClickedAndroidViewViewOnClickListener).setValue(listQuestionAddVM));
        }
    }
    // With a null model the listener stays null, so this call removes any previous click handler
    // from the TextView.
    if ((dirtyFlags & 0x3L) != 0) {
      this.etPaddingEdit.setOnClickListener(listQuestionAddVMAddClickedAndroidViewViewOnClickListener);
    }
  }
  // Listener Stub Implementations
  public static class OnClickListenerImpl implements View.OnClickListener{
    public CreationListQuestionAddViewModel value;
    public OnClickListenerImpl setValue(CreationListQuestionAddViewModel value) {
      this.value = value;
      // Returning null for a null model lets the caller set "no listener" in the same expression.
      return value == null ? null : this;
    }
    @Override
    public void onClick(View arg0) {
      // Delegates the click to the model's addClicked along with the clicked view.
      value.addClicked(arg0); 
    }
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): listQuestionAddVM
    flag mapping end*/
}
