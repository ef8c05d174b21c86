/*
 * Declares the typed binding for the list header layout: three TextView references, the header
 * view model field, and inflate and bind entry points that all resolve to
 * R.layout.ques_list_item_list_header. QuesListItemListHeaderBindingImpl takes the views from its
 * bound array and fills them from the model.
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
import com.syrorix.questionnaire2.creation.list.CreationListHeaderViewModel;

public abstract class QuesListItemListHeaderBinding extends ViewDataBinding {
  /**
   * In QuesListItemListHeaderBindingImpl this view gets the model's content text and its
   * descViewVisible value as visibility.
   */
  @NonNull
  public final TextView etPaddingEdit;

  /**
   * Shows the model's typeText.
   */
  @NonNull
  public final TextView ivFormListHeaderType;

  /**
   * Shows the model's title.
   */
  @NonNull
  public final TextView tvPaddingEditLabel;

  /**
   * Assigned only by the subclass setter; while it is null the header shows null texts and
   * etPaddingEdit stays visible.
   */
  @Bindable
  public CreationListHeaderViewModel mListHeaderVM;

  /**
   * The views are passed in, not looked up here; the subclass picks them from the bindings array
   * by index.
   */
  public QuesListItemListHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView etPaddingEdit, TextView ivFormListHeaderType,
      TextView tvPaddingEditLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etPaddingEdit = etPaddingEdit;
    this.ivFormListHeaderType = ivFormListHeaderType;
    this.tvPaddingEditLabel = tvPaddingEditLabel;
  }

  @Nullable
  public CreationListHeaderViewModel getListHeaderVM() {
    return mListHeaderVM;
  }

  public abstract void setListHeaderVM(@Nullable CreationListHeaderViewModel listHeaderVM);

  @NonNull
  public static QuesListItemListHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static QuesListItemListHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so nothing is attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static QuesListItemListHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.<QuesListItemListHeaderBinding>inflateInternal(inflater, R.layout.ques_list_item_list_header, null, false, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static QuesListItemListHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<QuesListItemListHeaderBinding>inflateInternal(inflater, R.layout.ques_list_item_list_header, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static QuesListItemListHeaderBinding bind(@NonNull View view) {
    // Uses the default component; the cast assumes the view was inflated from the header layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static QuesListItemListHeaderBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    return (QuesListItemListHeaderBinding)bind(bindingComponent, view, R.layout.ques_list_item_list_header);
  }
}
