/*
 * Binding type for the ques_list_item_my_form layout, which holds references to 11 views of a form
 * card (ImageViews, a divider View, TextViews and a CardView) together with a bindable
 * MyFormItemViewModel. The constructor only stores the view references, while applying the model
 * is left to a subclass through setMyFormItemVM. The static inflate and bind methods all resolve
 * to ViewDataBinding.inflateInternal or the base bind with this layout's id, using the default
 * binding component when none is given.
 */
package com.syrorix.questionnaire2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.syrorix.questionnaire2.MyFormItemViewModel;
import com.syrorix.questionnaire2.R;

/**
 * Callers can reach the card's views directly through these final fields, for example to set
 * values in code that the layout does not bind.
 */
public abstract class QuesListItemMyFormBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivFormActionMore;

  @NonNull
  public final ImageView ivFormActionSecond;

  @NonNull
  public final View lineForm;

  @NonNull
  public final TextView tvFormCount;

  @NonNull
  public final TextView tvFormCountNumber;

  @NonNull
  public final TextView tvFormCreator;

  @NonNull
  public final TextView tvFormDesc;

  @NonNull
  public final TextView tvFormPublish;

  @NonNull
  public final TextView tvFormTime;

  @NonNull
  public final TextView tvFormTitle;

  @NonNull
  public final CardView viewFormStatus;

  /**
   * Stays null until setMyFormItemVM assigns it, so the getter can return null.
   */
  @Bindable
  public MyFormItemViewModel mMyFormItemVM;

  /**
   * Views arrive already located by the concrete subclass and are only assigned here, in the same
   * order as the parameters.
   */
  public QuesListItemMyFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivFormActionMore, ImageView ivFormActionSecond, View lineForm, TextView tvFormCount,
      TextView tvFormCountNumber, TextView tvFormCreator, TextView tvFormDesc,
      TextView tvFormPublish, TextView tvFormTime, TextView tvFormTitle, CardView viewFormStatus) {
    // _localFieldCount is whatever number of observable slots the concrete subclass declares for
    // this layout.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivFormActionMore = ivFormActionMore;
    this.ivFormActionSecond = ivFormActionSecond;
    this.lineForm = lineForm;
    this.tvFormCount = tvFormCount;
    this.tvFormCountNumber = tvFormCountNumber;
    this.tvFormCreator = tvFormCreator;
    this.tvFormDesc = tvFormDesc;
    this.tvFormPublish = tvFormPublish;
    this.tvFormTime = tvFormTime;
    this.tvFormTitle = tvFormTitle;
    this.viewFormStatus = viewFormStatus;
  }

  /**
   * Implementations are expected to store the model in mMyFormItemVM and schedule a rebind so that
   * the views reflect it.
   */
  public abstract void setMyFormItemVM(@Nullable MyFormItemViewModel myFormItemVM);

  @Nullable
  public MyFormItemViewModel getMyFormItemVM() {
    return mMyFormItemVM;
  }

  @NonNull
  public static QuesListItemMyFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing the parent with attachToRoot false applies the parent's layout parameters without
    // adding the view, which suits list adapters that attach item views themselves.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static QuesListItemMyFormBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the layout parameters of the root element are
    // not resolved against any container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static QuesListItemMyFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // All inflation paths end here or in the two-argument overload, and the cast of the result
    // relies on this id.
    return ViewDataBinding.inflateInternal(inflater, R.layout.ques_list_item_my_form, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static QuesListItemMyFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<QuesListItemMyFormBinding>inflateInternal(inflater, R.layout.ques_list_item_my_form, null, false, component);
  }

  /**
   * Binds an existing view using the default component rather than inflating a new one.
   */
  public static QuesListItemMyFormBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static QuesListItemMyFormBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must have been inflated from ques_list_item_my_form, otherwise the cast fails.
    return (QuesListItemMyFormBinding)bind(component, view, R.layout.ques_list_item_my_form);
  }
}
