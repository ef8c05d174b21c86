/*
 * Binding type for the ques_list_item_list_question layout, which exposes its
 * DispatchedFrameLayout container and a bindable CreationListQuestionViewModel slot. A concrete
 * subclass stores and applies the model, and every static factory resolves to inflateInternal or
 * the base bind using this layout's resource id and the default component when none is supplied.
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

import com.syrorix.commontools.ui.DispatchedFrameLayout;
import com.syrorix.questionnaire2.R;
import com.syrorix.questionnaire2.creation.list.CreationListQuestionViewModel;

/**
 * Subclasses implement setListQuestionVM and are expected to write mListQuestionVM, which the
 * getter returns.
 */
public abstract class QuesListItemListQuestionBinding extends ViewDataBinding {
  @NonNull
  public final DispatchedFrameLayout layoutQuestionInput;

  /**
   * Null until a model is set.
   */
  @Bindable
  public CreationListQuestionViewModel mListQuestionVM;

  public QuesListItemListQuestionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, DispatchedFrameLayout layoutQuestionInput) {
    // The concrete subclass passes 2 here: one slot for the model and one for its child view
    // model.
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutQuestionInput = layoutQuestionInput;
  }

  public abstract void setListQuestionVM(@Nullable CreationListQuestionViewModel listQuestionVM);

  @Nullable
  public CreationListQuestionViewModel getListQuestionVM() {
    return mListQuestionVM;
  }

  @NonNull
  public static QuesListItemListQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static QuesListItemListQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    // The new root is not attached to any parent, so the caller must add it, for example as a list
    // item view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static QuesListItemListQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast on the returned value depends on this resource id matching the layout declared for
    // this type.
    return ViewDataBinding.inflateInternal(inflater, R.layout.ques_list_item_list_question, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static QuesListItemListQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<QuesListItemListQuestionBinding>inflateInternal(inflater, R.layout.ques_list_item_list_question, null, false, component);
  }

  public static QuesListItemListQuestionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static QuesListItemListQuestionBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must come from ques_list_item_list_question, otherwise the cast fails.
    return (QuesListItemListQuestionBinding)bind(component, view, R.layout.ques_list_item_list_question);
  }
}
