/*
 * Gives typed access to the ques_fragment_creation_list layout: its ConstraintLayout, the next and
 * save text views, and the bound CreationListViewModel. The inflate and bind overloads pass that
 * layout id to ViewDataBinding, which returns the concrete subclass. Overloads without a component
 * argument use DataBindingUtil.getDefaultComponent().
 */
package com.syrorix.questionnaire2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.syrorix.questionnaire2.R;
import com.syrorix.questionnaire2.creation.CreationListViewModel;

public abstract class QuesFragmentCreationListBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout layoutListBinding;

  @NonNull
  public final TextView tvFormCreationNext;

  @NonNull
  public final TextView tvFormCreationSave;

  /**
   * Public and assigned by the subclass setter; writing it directly bypasses change registration
   * and rebinding.
   */
  @Bindable
  public CreationListViewModel mCreationListVM;

  /**
   * The three views arrive already found in the inflated layout and are stored unchanged.
   */
  public QuesFragmentCreationListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout layoutListBinding, TextView tvFormCreationNext,
      TextView tvFormCreationSave) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutListBinding = layoutListBinding;
    this.tvFormCreationNext = tvFormCreationNext;
    this.tvFormCreationSave = tvFormCreationSave;
  }

  /**
   * How the model reaches the views is left to the subclass; getCreationListVM only returns what
   * the subclass stored.
   */
  public abstract void setCreationListVM(@Nullable CreationListViewModel creationListVM);

  @Nullable
  public CreationListViewModel getCreationListVM() {
    return mCreationListVM;
  }

  @NonNull
  public static QuesFragmentCreationListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static QuesFragmentCreationListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast holds only because ques_fragment_creation_list maps to this binding type.
    return ViewDataBinding.<QuesFragmentCreationListBinding>inflateInternal(inflater, R.layout.ques_fragment_creation_list, root, attachToRoot, component);
  }

  @NonNull
  public static QuesFragmentCreationListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static QuesFragmentCreationListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<QuesFragmentCreationListBinding>inflateInternal(inflater, R.layout.ques_fragment_creation_list, null, false, component);
  }

  /**
   * The view must be the root of a ques_fragment_creation_list layout, because the base bind
   * checks it against that id.
   */
  public static QuesFragmentCreationListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated Use {@link #bind(View)}
   */
  @Deprecated
  public static QuesFragmentCreationListBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (QuesFragmentCreationListBinding)bind(component, view, R.layout.ques_fragment_creation_list);
  }
}
