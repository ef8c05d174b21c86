/*
 * Declares the typed binding for the count-list fragment layout, holding the CountListViewModel
 * bound to that layout. Static factories either inflate R.layout.ques_fragment_count_list or
 * attach to an existing view. The short overloads supply DataBindingUtil's default component and
 * forward to the deprecated overloads that take a component, which call into ViewDataBinding.
 * Storing the model is left to a subclass through the abstract setter.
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
import com.syrorix.questionnaire2.count.CountListViewModel;

public abstract class QuesFragmentCountListBinding extends androidx.databinding.ViewDataBinding {
  @Bindable
  public CountListViewModel mCountListVM;

  public QuesFragmentCountListBinding(Object _bindingComponent, View _root, int _localFieldCount
      ) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setCountListVM(@Nullable CountListViewModel countListVM);

  @Nullable
  public CountListViewModel getCountListVM() {
    return mCountListVM;
  }

  @NonNull
  public static QuesFragmentCountListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters and the returned binding's
    // root view is not added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static QuesFragmentCountListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static QuesFragmentCountListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static QuesFragmentCountListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<QuesFragmentCountListBinding>inflateInternal(inflater, R.layout.ques_fragment_count_list, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static QuesFragmentCountListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the caller must add getRoot() to a view
    // hierarchy itself.
    return ViewDataBinding.<QuesFragmentCountListBinding>inflateInternal(inflater, R.layout.ques_fragment_count_list, null, false, component);
  }

  @Deprecated
  @NonNull
  public static QuesFragmentCountListBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds the given view against the ques_fragment_count_list layout id and casts the result to
    // this type.
    return (QuesFragmentCountListBinding)bind(component, view, R.layout.ques_fragment_count_list);
  }
}
