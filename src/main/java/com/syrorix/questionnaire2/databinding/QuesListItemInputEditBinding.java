/*
 * Describes the edit list item layout: it exposes the AppCompatEditText etPaddingEdit and the
 * label tvPaddingEditLabel, and four bindable values, a disable flag, an EditInputViewModel, IME
 * options and an OnOkInSoftKeyboardListener. Each value has a getter here and an abstract setter
 * for a subclass, and until set they hold false, null, 0 and null. The static inflate and bind
 * factories all resolve to R.layout.ques_list_item_input_edit, after which the caller sets
 * whichever values the item needs.
 */
package com.syrorix.questionnaire2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.syrorix.databindingtools.OnOkInSoftKeyboardListener;
import com.syrorix.questionnaire2.R;
import com.syrorix.questionnaire2.input.EditInputViewModel;

public abstract class QuesListItemInputEditBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatEditText etPaddingEdit;

  @NonNull
  public final TextView tvPaddingEditLabel;

  /**
   * setDisable is abstract here, so how this flag reaches the views is left to the subclass;
   * getDisable only reads it back.
   */
  @Bindable
  public boolean mDisable;

  /**
   * Assigning this field directly bypasses setEditInputVM and whatever rebinding its
   * implementation does.
   */
  @Bindable
  public EditInputViewModel mEditInputVM;

  /**
   * Holds 0 until setImeOptions is called.
   */
  @Bindable
  public int mImeOptions;

  /**
   * Null until setOnOkInSoftKeyboardListener is called.
   */
  @Bindable
  public OnOkInSoftKeyboardListener mOnOkInSoftKeyboardListener;

  /**
   * The subclass passes in the two views it finds in the inflated layout.
   */
  public QuesListItemInputEditBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatEditText etPaddingEdit, TextView tvPaddingEditLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etPaddingEdit = etPaddingEdit;
    this.tvPaddingEditLabel = tvPaddingEditLabel;
  }

  public abstract void setDisable(boolean disable);

  public boolean getDisable() {
    return mDisable;
  }

  public abstract void setEditInputVM(@Nullable EditInputViewModel editInputVM);

  @Nullable
  public EditInputViewModel getEditInputVM() {
    return mEditInputVM;
  }

  public abstract void setImeOptions(int imeOptions);

  public int getImeOptions() {
    return mImeOptions;
  }

  public abstract void setOnOkInSoftKeyboardListener(
      @Nullable OnOkInSoftKeyboardListener onOkInSoftKeyboardListener);

  @Nullable
  public OnOkInSoftKeyboardListener getOnOkInSoftKeyboardListener() {
    return mOnOkInSoftKeyboardListener;
  }

  @NonNull
  public static QuesListItemInputEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component for any binding adapters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static QuesListItemInputEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id decides the binding class created; attachToRoot false leaves the view
    // unattached to root.
    return ViewDataBinding.<QuesListItemInputEditBinding>inflateInternal(inflater, R.layout.ques_list_item_input_edit, root, attachToRoot, component);
  }

  @NonNull
  public static QuesListItemInputEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static QuesListItemInputEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so no parent layout params are applied.
    return ViewDataBinding.<QuesListItemInputEditBinding>inflateInternal(inflater, R.layout.ques_list_item_input_edit, null, false, component);
  }

  public static QuesListItemInputEditBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static QuesListItemInputEditBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view is expected to be the root of a view inflated from ques_list_item_input_edit, the
    // layout id this lookup uses.
    return (QuesListItemInputEditBinding)bind(component, view, R.layout.ques_list_item_input_edit);
  }
}
