/*
 * Abstract binding for a form list row that exposes the description, expiry and title text views
 * and the status card, and keeps the bound form item in mFormItemVM. The inflate and bind
 * overloads all resolve against the ques_list_item_form layout; those without a component argument
 * use DataBindingUtil's default one. setFormItemVM is left to the implementation, which turns the
 * item into view values.
 */
package com.syrorix.questionnaire2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.syrorix.questionnaire2.FormItemViewModel;
import com.syrorix.questionnaire2.R;

public abstract class QuesListItemFormBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvFormDesc;

  @NonNull
  public final TextView tvFormExpire;

  @NonNull
  public final TextView tvFormTitle;

  @NonNull
  public final CardView viewFormStatus;

  /**
   * Returned by getFormItemVM and written by the implementation's setter before it schedules a
   * rebind.
   */
  @Bindable
  public FormItemViewModel mFormItemVM;

  public QuesListItemFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvFormDesc, TextView tvFormExpire, TextView tvFormTitle, CardView viewFormStatus) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvFormDesc = tvFormDesc;
    this.tvFormExpire = tvFormExpire;
    this.tvFormTitle = tvFormTitle;
    this.viewFormStatus = viewFormStatus;
  }

  public abstract void setFormItemVM(@Nullable FormItemViewModel formItemVM);

  @Nullable
  public FormItemViewModel getFormItemVM() {
    return mFormItemVM;
  }

  @NonNull
  public static QuesListItemFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static QuesListItemFormBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and unattached; the caller attaches the returned root.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static QuesListItemFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.<QuesListItemFormBinding>inflateInternal(inflater, R.layout.ques_list_item_form, null, false, bindingComponent);
  }

  @NonNull
  @Deprecated
  public static QuesListItemFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // With attachToRoot true the row is added to root immediately; otherwise root only supplies
    // layout parameters.
    return ViewDataBinding.<QuesListItemFormBinding>inflateInternal(inflater, R.layout.ques_list_item_form, root, attachToRoot, bindingComponent);
  }

  public static QuesListItemFormBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static QuesListItemFormBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // Binds a view already inflated from this row layout instead of inflating a new one.
    return (QuesListItemFormBinding)bind(bindingComponent, view, R.layout.ques_list_item_form);
  }
}
