/*
 * Declares the binding type for the input footer layout. It holds the CreationInputFooterViewModel
 * variable and leaves the setter to a concrete subclass. Static inflate and bind helpers create or
 * attach the binding. The overloads without a component pass DataBindingUtil's default component
 * to the deprecated overloads, which hand the footer layout id to ViewDataBinding.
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
import com.syrorix.questionnaire2.creation.CreationInputFooterViewModel;

public abstract class QuesFragmentCreationInputFooterBinding extends ViewDataBinding {
  @Bindable
  public CreationInputFooterViewModel mInputFooterVM;

  public QuesFragmentCreationInputFooterBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    // _localFieldCount is the number of observable values the concrete binding tracks.
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setInputFooterVM(@Nullable CreationInputFooterViewModel inputFooterVM);

  @Nullable
  public CreationInputFooterViewModel getInputFooterVM() {
    return mInputFooterVM;
  }

  @NonNull
  public static QuesFragmentCreationInputFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument overload, using the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static QuesFragmentCreationInputFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static QuesFragmentCreationInputFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the footer layout with root as parent, attaching it only when
    // attachToRoot is true, and returns the binding for it.
    return ViewDataBinding.<QuesFragmentCreationInputFooterBinding>inflateInternal(inflater, R.layout.ques_fragment_creation_input_footer, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static QuesFragmentCreationInputFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching.
    return ViewDataBinding.<QuesFragmentCreationInputFooterBinding>inflateInternal(inflater, R.layout.ques_fragment_creation_input_footer, null, false, component);
  }

  public static QuesFragmentCreationInputFooterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static QuesFragmentCreationInputFooterBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds an already inflated view of the footer layout; the cast holds only for a view built
    // from that layout.
    return (QuesFragmentCreationInputFooterBinding)bind(component, view, R.layout.ques_fragment_creation_input_footer);
  }
}
