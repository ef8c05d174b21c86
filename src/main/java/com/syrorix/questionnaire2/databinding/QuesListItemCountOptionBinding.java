/*
 * Gives typed access to one row of an option count table: the row's content, count and percent
 * TextViews plus the CountOptionItemViewModel shown in them. Its static methods inflate
 * R.layout.ques_list_item_count_option or bind to an existing view of it.
 * QuesListItemCountOptionBindingImpl supplies the views through the constructor and implements
 * setOptionItemVM. Callers create the binding first and then set the model; the views change on
 * the next rebind.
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
import com.syrorix.questionnaire2.count.CountOptionItemViewModel;

public abstract class QuesListItemCountOptionBinding extends ViewDataBinding {
  /**
   * Shows getContent(). Its text color is chosen from titleRow.
   */
  @NonNull
  public final TextView tvCountOptionContent;

  /**
   * Shows getCount(). It is dimmed for rows that are not title rows.
   */
  @NonNull
  public final TextView tvCountOptionCount;

  /**
   * Shows getPercent(). It is hidden unless showPercent is true, and dimmed like the count.
   */
  @NonNull
  public final TextView tvCountOptionPercent;

  /**
   * Model last given to setOptionItemVM, or null before any is set. Each rebind reads it again.
   */
  @Bindable
  public CountOptionItemViewModel mOptionItemVM;

  /**
   * The Impl passes 1 for _localFieldCount, one observer slot for the option model.
   */
  public QuesListItemCountOptionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView tvCountOptionContent, TextView tvCountOptionCount,
      TextView tvCountOptionPercent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvCountOptionContent = tvCountOptionContent;
    this.tvCountOptionCount = tvCountOptionCount;
    this.tvCountOptionPercent = tvCountOptionPercent;
  }

  /**
   * An implementation must store the model, observe it and request a rebind. The Impl does all
   * three.
   */
  public abstract void setOptionItemVM(@Nullable CountOptionItemViewModel optionItemVM);

  @Nullable
  public CountOptionItemViewModel getOptionItemVM() {
    return mOptionItemVM;
  }

  @NonNull
  public static QuesListItemCountOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Resolves binding adapters through DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static QuesListItemCountOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static QuesListItemCountOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The inflated root has no parent and no parent layout params, because root is null and
    // attachToRoot is false.
    return ViewDataBinding.<QuesListItemCountOptionBinding>inflateInternal(inflater, R.layout.ques_list_item_count_option, null, false, component);
  }

  @Deprecated
  @NonNull
  public static QuesListItemCountOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<QuesListItemCountOptionBinding>inflateInternal(inflater, R.layout.ques_list_item_count_option, root, attachToRoot, component);
  }

  public static QuesListItemCountOptionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static QuesListItemCountOptionBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Narrows the ViewDataBinding found for this layout id to this class.
    return (QuesListItemCountOptionBinding)bind(component, view, R.layout.ques_list_item_count_option);
  }
}
