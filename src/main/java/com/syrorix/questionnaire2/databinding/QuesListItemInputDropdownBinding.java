/*
 * Describes the dropdown list item layout: it exposes the label tvPaddingEditLabel and the field
 * etPaddingEdit, both TextViews, plus a bindable DropdownInputViewModel whose setter a subclass
 * implements. The static inflate and bind factories all resolve to
 * R.layout.ques_list_item_input_dropdown, so a caller obtains the binding from them and then sets
 * the view model to drive the views.
 */
package com.syrorix.questionnaire2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.syrorix.questionnaire2.R;
import com.syrorix.questionnaire2.input.DropdownInputViewModel;

public abstract class QuesListItemInputDropdownBinding extends ViewDataBinding {
  /**
   * A plain TextView rather than an EditText; the subclass shows the selected item as its hint and
   * sends its clicks to the view model.
   */
  @NonNull
  public final TextView etPaddingEdit;

  @NonNull
  public final TextView tvPaddingEditLabel;

  /**
   * setDropdownInputVM assigns this field and requests a rebind; writing the field directly
   * schedules no view update.
   */
  @Bindable
  public DropdownInputViewModel mDropdownInputVM;

  /**
   * The subclass supplies both views from its mapped bindings array, the field from index 2 and
   * the label from index 1.
   */
  public QuesListItemInputDropdownBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView etPaddingEdit, TextView tvPaddingEditLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etPaddingEdit = etPaddingEdit;
    this.tvPaddingEditLabel = tvPaddingEditLabel;
  }

  public abstract void setDropdownInputVM(@Nullable DropdownInputViewModel dropdownInputVM);

  @Nullable
  public DropdownInputViewModel getDropdownInputVM() {
    return mDropdownInputVM;
  }

  @NonNull
  public static QuesListItemInputDropdownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component for any binding adapters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static QuesListItemInputDropdownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id selects the binding class the library creates; attachToRoot false leaves the
    // view unattached to root.
    return ViewDataBinding.<QuesListItemInputDropdownBinding>inflateInternal(inflater, R.layout.ques_list_item_input_dropdown, root, attachToRoot, component);
  }

  @NonNull
  public static QuesListItemInputDropdownBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static QuesListItemInputDropdownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so no parent layout params are applied.
    return ViewDataBinding.<QuesListItemInputDropdownBinding>inflateInternal(inflater, R.layout.ques_list_item_input_dropdown, null, false, component);
  }

  public static QuesListItemInputDropdownBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static QuesListItemInputDropdownBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view is expected to be the root of a view inflated from ques_list_item_input_dropdown,
    // the layout id this lookup uses.
    return (QuesListItemInputDropdownBinding)bind(component, view, R.layout.ques_list_item_input_dropdown);
  }
}
