/*
 * Defines the binding for the ques_list_item_input_box layout. It exposes the label TextView and
 * the LinearLayout that holds the choice items, and keeps the BoxInputViewModel that feeds them.
 * Static factories either inflate the layout or attach to a view already inflated from it.
 * setBoxInputVM is abstract, so a subclass updates the views, and callers inflate or bind first
 * and then assign a model.
 */
package com.syrorix.questionnaire2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.syrorix.questionnaire2.R;
import com.syrorix.questionnaire2.input.BoxInputViewModel;

public abstract class QuesListItemInputBoxBinding extends ViewDataBinding {
  /**
   * Holds the model most recently assigned through setBoxInputVM, and is null until one is
   * assigned.
   */
  @Bindable
  public BoxInputViewModel mBoxInputVM;

  @NonNull
  public final LinearLayout groupPaddingChoice;

  @NonNull
  public final TextView tvPaddingEditLabel;

  /**
   * The views arrive already resolved from the inflated hierarchy, and _localFieldCount is the
   * number of observable slots the subclass watches.
   */
  public QuesListItemInputBoxBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout groupPaddingChoice, TextView tvPaddingEditLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.groupPaddingChoice = groupPaddingChoice;
    this.tvPaddingEditLabel = tvPaddingEditLabel;
  }

  public abstract void setBoxInputVM(@Nullable BoxInputViewModel boxInputVM);

  @Nullable
  public BoxInputViewModel getBoxInputVM() {
    return mBoxInputVM;
  }

  @NonNull
  public static QuesListItemInputBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When no component is given, the default binding component from DataBindingUtil is used.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static QuesListItemInputBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this fixed layout resource, and root and attachToRoot act as in
    // LayoutInflater.inflate.
    return ViewDataBinding.<QuesListItemInputBoxBinding>inflateInternal(inflater, R.layout.ques_list_item_input_box, root, attachToRoot, component);
  }

  @NonNull
  public static QuesListItemInputBoxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static QuesListItemInputBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is passed, so the inflated view is left unattached.
    return ViewDataBinding.<QuesListItemInputBoxBinding>inflateInternal(inflater, R.layout.ques_list_item_input_box, null, false, component);
  }

  public static QuesListItemInputBoxBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static QuesListItemInputBoxBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from ques_list_item_input_box.
    return (QuesListItemInputBoxBinding)bind(component, view, R.layout.ques_list_item_input_box);
  }
}
