/*
 * Binds the question count title layout: it holds the layout's four views and a
 * BaseCountItemViewModel variable, and offers factories that either inflate the layout or attach
 * to a view that is already inflated. Overloads without a component pass DataBindingUtil's default
 * component to the component-taking overloads, which supply the layout id to ViewDataBinding.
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
import com.syrorix.questionnaire2.count.BaseCountItemViewModel;

/**
 * Abstract because setBaseCountItemVM, which reacts to a new model, is implemented by a subclass.
 */
public abstract class QuesLayoutCountTitleBinding extends ViewDataBinding {
  @NonNull
  public final View lineCountTitle;

  @NonNull
  public final TextView tvCountAnswerCount;

  @NonNull
  public final TextView tvCountAnswerCountLabel;

  @NonNull
  public final TextView tvCountQuestionName;

  @Bindable
  public BaseCountItemViewModel mBaseCountItemVM;

  public QuesLayoutCountTitleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View lineCountTitle, TextView tvCountAnswerCount, TextView tvCountAnswerCountLabel,
      TextView tvCountQuestionName) {
    // The superclass sets up observation slots for _localFieldCount observed objects before the
    // four views are stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.lineCountTitle = lineCountTitle;
    this.tvCountAnswerCount = tvCountAnswerCount;
    this.tvCountAnswerCountLabel = tvCountAnswerCountLabel;
    this.tvCountQuestionName = tvCountQuestionName;
  }

  /**
   * Implementations store the model in mBaseCountItemVM and schedule the views to be refreshed
   * from it.
   */
  public abstract void setBaseCountItemVM(@Nullable BaseCountItemViewModel baseCountItemVM);

  @Nullable
  public BaseCountItemViewModel getBaseCountItemVM() {
    return mBaseCountItemVM;
  }

  @NonNull
  public static QuesLayoutCountTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static QuesLayoutCountTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * Use {@link DataBindingUtil#setDefaultComponent(androidx.databinding.DataBindingComponent)}
   * to set a default binding component instead.
   */
  @Deprecated
  @NonNull
  public static QuesLayoutCountTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.ques_layout_count_title and, when attachToRoot is true, adds the result to
    // root.
    return ViewDataBinding.<QuesLayoutCountTitleBinding>inflateInternal(inflater, R.layout.ques_layout_count_title, root, attachToRoot, component);
  }

  /**
   * Receives the DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * Use {@link DataBindingUtil#setDefaultComponent(androidx.databinding.DataBindingComponent)}
   * to set a default binding component instead.
   */
  @Deprecated
  @NonNull
  public static QuesLayoutCountTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and without attaching, so the caller must add the root view
    // itself.
    return ViewDataBinding.<QuesLayoutCountTitleBinding>inflateInternal(inflater, R.layout.ques_layout_count_title, null, false, component);
  }

  public static QuesLayoutCountTitleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * Use {@link DataBindingUtil#setDefaultComponent(androidx.databinding.DataBindingComponent)}
   * to set a default binding component instead.
   */
  @Deprecated
  public static QuesLayoutCountTitleBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated view, passing the layout id so the result is tied to this layout.
    return (QuesLayoutCountTitleBinding)bind(component, view, R.layout.ques_layout_count_title);
  }
}
