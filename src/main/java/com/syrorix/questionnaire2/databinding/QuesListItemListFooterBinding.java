/*
 * Declares the typed binding for the list footer layout: it holds the footer view model field and
 * offers inflate and bind entry points that all resolve to R.layout.ques_list_item_list_footer.
 */
package com.syrorix.questionnaire2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.syrorix.questionnaire2.R;
import com.syrorix.questionnaire2.creation.list.CreationListFooterViewModel;

public abstract class QuesListItemListFooterBinding extends ViewDataBinding {
  /**
   * Marked bindable and assigned by the subclass setter; the getter here only reads it.
   */
  @Bindable
  public CreationListFooterViewModel mListFooterVM;

  /**
   * The local field count is the number of observer slots the subclass uses;
   * QuesListItemListFooterBindingImpl passes 1.
   */
  public QuesListItemListFooterBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @Nullable
  public CreationListFooterViewModel getListFooterVM() {
    return mListFooterVM;
  }

  /**
   * QuesListItemListFooterBindingImpl stores the model, observes it in slot 0 and schedules a
   * rebind.
   */
  public abstract void setListFooterVM(@Nullable CreationListFooterViewModel listFooterVM);

  @NonNull
  public static QuesListItemListFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates without a parent, so the root is not attached and gets no parent layout params.
   */
  @NonNull
  public static QuesListItemListFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static QuesListItemListFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Null parent and a false attach flag; the bindingComponent is passed through as given.
    return ViewDataBinding.<QuesListItemListFooterBinding>inflateInternal(inflater, R.layout.ques_list_item_list_footer, null, false, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static QuesListItemListFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<QuesListItemListFooterBinding>inflateInternal(inflater, R.layout.ques_list_item_list_footer, root, attachToRoot, bindingComponent);
  }

  /**
   * Uses the default component; the cast below assumes the view was inflated from the footer
   * layout.
   */
  @NonNull
  public static QuesListItemListFooterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static QuesListItemListFooterBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    return (QuesListItemListFooterBinding)bind(bindingComponent, view, R.layout.ques_list_item_list_footer);
  }
}
