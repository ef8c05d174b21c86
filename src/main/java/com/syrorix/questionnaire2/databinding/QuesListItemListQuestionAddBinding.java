/*
 * Binding type for the ques_list_item_list_question_add layout: it exposes the layout's TextView
 * and a bindable view model slot, and leaves storing and applying the model to a concrete
 * subclass. Every static factory funnels into ViewDataBinding.inflateInternal or the base bind
 * with this layout's resource id, using the default binding component when none is given.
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
import com.syrorix.questionnaire2.creation.list.CreationListQuestionAddViewModel;

/**
 * Subclasses must implement setListQuestionAddVM so that it stores the model into
 * mListQuestionAddVM, because the getter below only reads that field.
 */
public abstract class QuesListItemListQuestionAddBinding extends ViewDataBinding {
  @NonNull
  public final TextView etPaddingEdit;

  /**
   * Holds the model last passed to the setter, and stays null until one is set.
   */
  @Bindable
  public CreationListQuestionAddViewModel mListQuestionAddVM;

  public QuesListItemListQuestionAddBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView etPaddingEdit) {
    // _localFieldCount tells the base class how many observable slots to track, and the subclass
    // passes 1 for its single model.
    super(_bindingComponent, _root, _localFieldCount);
    this.etPaddingEdit = etPaddingEdit;
  }

  public abstract void setListQuestionAddVM(
      @Nullable CreationListQuestionAddViewModel listQuestionAddVM);

  @Nullable
  public CreationListQuestionAddViewModel getListQuestionAddVM() {
    return mListQuestionAddVM;
  }

  @NonNull
  public static QuesListItemListQuestionAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is false, root is used only to resolve layout parameters and the new view
    // is not added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static QuesListItemListQuestionAddBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null root and attachToRoot false, so the caller must add the
    // returned root view to a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static QuesListItemListQuestionAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.ques_list_item_list_question_add, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static QuesListItemListQuestionAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<QuesListItemListQuestionAddBinding>inflateInternal(inflater, R.layout.ques_list_item_list_question_add, null, false, component);
  }

  public static QuesListItemListQuestionAddBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static QuesListItemListQuestionAddBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes that view was inflated from ques_list_item_list_question_add.
    return (QuesListItemListQuestionAddBinding)bind(component, view, R.layout.ques_list_item_list_question_add);
  }
}
