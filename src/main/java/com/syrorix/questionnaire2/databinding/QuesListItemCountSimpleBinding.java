/*
 * Declares the binding type for the simple count list item layout. It exposes the detail label
 * TextView and holds the bindable BaseCountItemViewModel, while leaving the setter for that model
 * to a subclass. The static inflate and bind methods all resolve to ques_list_item_count_simple,
 * and they use the default DataBindingComponent unless one is given.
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

public abstract class QuesListItemCountSimpleBinding extends ViewDataBinding {
  /**
   * Written only by the subclass setter and read back by getBaseCountItemVM.
   */
  @Bindable
  public BaseCountItemViewModel mBaseCountItemVM;

  @NonNull
  public final TextView tvCountAnswerDetailLabel;

  public QuesListItemCountSimpleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvCountAnswerDetailLabel) {
    // _localFieldCount is the number of observable slots the subclass tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.tvCountAnswerDetailLabel = tvCountAnswerDetailLabel;
  }

  public abstract void setBaseCountItemVM(@Nullable BaseCountItemViewModel baseCountItemVM);

  @Nullable
  public BaseCountItemViewModel getBaseCountItemVM() {
    return mBaseCountItemVM;
  }

  @Deprecated
  @NonNull
  public static QuesListItemCountSimpleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns its binding. With attachToRoot true, the new
    // view is also added to root.
    return ViewDataBinding.<QuesListItemCountSimpleBinding>inflateInternal(inflater, R.layout.ques_list_item_count_simple, root, attachToRoot, component);
  }

  @NonNull
  public static QuesListItemCountSimpleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static QuesListItemCountSimpleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the new root is never attached to a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static QuesListItemCountSimpleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<QuesListItemCountSimpleBinding>inflateInternal(inflater, R.layout.ques_list_item_count_simple, null, false, component);
  }

  public static QuesListItemCountSimpleBinding bind(@NonNull View view) {
    // Binds a view that is already inflated, instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static QuesListItemCountSimpleBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for this layout on the given view and casts it to this type.
    return (QuesListItemCountSimpleBinding)bind(component, view, R.layout.ques_list_item_count_simple);
  }
}
