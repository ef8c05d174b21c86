/*
 * Concrete binding that routes two click targets to a CreationListQuestionViewModel and fills the
 * DispatchedFrameLayout with the model's child view model via FormBindAdapterConstants.childView.
 * Two observable slots are watched, slot 1 for the model and slot 0 for its child, which is
 * re-registered on every rebind so that the current child is the one watched. Dirty bits keep the
 * two kinds of change apart, so a child-only change refreshes the container without reassigning
 * the click listeners.
 */
package com.syrorix.questionnaire2.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.syrorix.commontools.ui.DispatchedFrameLayout;
import com.syrorix.databindingtools.ViewModelObservable;
import com.syrorix.questionnaire2.BR;
import com.syrorix.questionnaire2.FormBindAdapterConstants;
import com.syrorix.questionnaire2.creation.list.CreationListQuestionViewModel;
import com.lihang.ShadowLayout;

public class QuesListItemListQuestionBindingImpl extends QuesListItemListQuestionBinding  {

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
  @NonNull
  public final ImageView mboundView2;
  // listeners
  public OnClickListenerImpl mListQuestionVMSetClickedAndroidViewViewOnClickListener;
  public OnClickListenerImpl1 mListQuestionVMUpdateClickedAndroidViewViewOnClickListener;

  public QuesListItemListQuestionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings finds 3 views: index 0 is the ShadowLayout root, index 1 is the question input
    // container, and index 2 is the ImageView.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  public QuesListItemListQuestionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 2
        , (DispatchedFrameLayout) bindings[1]
        );
    this.layoutQuestionInput.setTag(null);
    this.mboundView0 = (ShadowLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView2 = (ImageView) bindings[2];
    this.mboundView2.setTag(null);
    setRootTag(root);
    // The field initializer sets every bit, and invalidateAll then narrows the flags to the 0x4
    // force bit before the first rebind.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x4 sits above both slot bits and matches the 0x7 and 0x6 masks in executeBindings, so a
        // full rebind updates the container and both listeners.
        mDirtyFlags = 0x4L;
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
    if (BR.listQuestionVM == variableId) {
      setListQuestionVM((CreationListQuestionViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setListQuestionVM(@Nullable CreationListQuestionViewModel ListQuestionVM) {
    // Slot 1 is the model itself; slot 0, which holds the child, is registered later in
    // executeBindings.
    updateRegistration(1, ListQuestionVM);
    this.mListQuestionVM = ListQuestionVM;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.listQuestionVM);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeListQuestionVMChildViewModel((ViewModelObservable) object, fieldId);
      case 1 :
        return onChangeListQuestionVM((CreationListQuestionViewModel) object, fieldId);
    }
    return false;
  }
  /**
   * A whole-object change on the child sets only 0x1, which refreshes the container but not the
   * listeners.
   */
  private boolean onChangeListQuestionVMChildViewModel(ViewModelObservable ListQuestionVMChildViewModel, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeListQuestionVM(CreationListQuestionViewModel ListQuestionVM, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    else if (fieldId == BR.childViewModel) {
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
      // Taking and clearing the flags under the lock keeps bits raised during the rebind for the
      // next pass.
      mDirtyFlags = 0;
    }
    CreationListQuestionViewModel listQuestionVM = mListQuestionVM;
    View.OnClickListener listQuestionVMSetClickedAndroidViewViewOnClickListener = null;
    View.OnClickListener listQuestionVMUpdateClickedAndroidViewViewOnClickListener1 = null;
    ViewModelObservable listQuestionVMChildViewModel = null;

    if ((dirtyFlags & 0x7L) != 0) {

        // 0x6 means that the model was replaced (0x2) or everything was invalidated (0x4). For
        // example, a childViewModel notification gives flags 0x1, and 0x1 & 0x6 is 0, so the
        // listener instances are not touched.
        if ((dirtyFlags & 0x6L) != 0 && listQuestionVM != null) {
          // read listQuestionVM::setClicked
          listQuestionVMSetClickedAndroidViewViewOnClickListener = (((mListQuestionVMSetClickedAndroidViewViewOnClickListener == null) ? (mListQuestionVMSetClickedAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mListQuestionVMSetClickedAndroidViewViewOnClickListener).setValue(listQuestionVM));
          // read listQuestionVM::updateClicked
          listQuestionVMUpdateClickedAndroidViewViewOnClickListener1 = (((mListQuestionVMUpdateClickedAndroidViewViewOnClickListener == null) ? (mListQuestionVMUpdateClickedAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mListQuestionVMUpdateClickedAndroidViewViewOnClickListener).setValue(listQuestionVM));
        }
        if (listQuestionVM != null) {
          // read listQuestionVM.childViewModel
          listQuestionVMChildViewModel = listQuestionVM.getChildViewModel();
        }
        // Re-registering slot 0 moves observation to the current child, or clears it when the
        // model is null and the child is therefore null.
        updateRegistration(0, listQuestionVMChildViewModel);
    }
    if ((dirtyFlags & 0x7L) != 0) {
      // Runs for any dirty bit, so the container gets the current child on a model swap, on a
      // child change and on a full rebind.
      FormBindAdapterConstants.childView(this.layoutQuestionInput, listQuestionVMChildViewModel);
    }
    if ((dirtyFlags & 0x6L) != 0) {
      // Tapping the whole card calls updateClicked, while tapping the ImageView calls setClicked;
      // a null model leaves both listeners null and removes them.
      this.mboundView0.setOnClickListener(listQuestionVMUpdateClickedAndroidViewViewOnClickListener1);
      this.mboundView2.setOnClickListener(listQuestionVMSetClickedAndroidViewViewOnClickListener);
    }
  }
  // Listener Stub Implementations
  public static class OnClickListenerImpl implements View.OnClickListener{
    public CreationListQuestionViewModel value;
    public OnClickListenerImpl setValue(CreationListQuestionViewModel value) {
      this.value = value;
      // Returning null for a null model makes the caller clear the click listener instead of
      // keeping a listener with no model.
      return value == null ? null : this;
    }
    @Override
    public void onClick(View arg0) {
      value.setClicked(arg0); 
    }
  }
  public static class OnClickListenerImpl1 implements View.OnClickListener{
    public CreationListQuestionViewModel value;
    public OnClickListenerImpl1 setValue(CreationListQuestionViewModel value) {
      this.value = value;
      // Same null rule as OnClickListenerImpl, but this listener forwards to updateClicked.
      return value == null ? null : this;
    }
    @Override
    public void onClick(View arg0) {
      value.updateClicked(arg0); 
    }
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): listQuestionVM.childViewModel
      flag 1 (0x2L): listQuestionVM
    flag mapping end*/
}
