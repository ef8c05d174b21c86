/*
 * Declares the binding type for the input header layout. It holds the CreationInputHeaderViewModel
 * variable and leaves its setter to a concrete subclass. Static inflate and bind helpers create or
 * attach the binding. The overloads without a component pass DataBindingUtil's default component
 * to the deprecated overloads, which hand the header layout id to ViewDataBinding.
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
import com.syrorix.questionnaire2.creation.CreationInputHeaderViewModel;

public abstract class QuesFragmentCreationInputHeaderBinding extends ViewDataBinding {
  @Bindable
  public CreationInputHeaderViewModel mInputHeaderVM;

  public QuesFragmentCreationInputHeaderBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    // _localFieldCount is the number of observable values the concrete binding tracks.
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setInputHeaderVM(@Nullable CreationInputHeaderViewModel inputHeaderVM);

  @Nullable
  public CreationInputHeaderViewModel getInputHeaderVM() {
    return mInputHeaderVM;
  }

  @NonNull
  public static QuesFragmentCreationInputHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument overload, using the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static QuesFragmentCreationInputHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static QuesFragmentCreationInputHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the header layout with root as parent, attaching it only when
    // attachToRoot is true, and returns its binding.
    return ViewDataBinding.<QuesFragmentCreationInputHeaderBinding>inflateInternal(inflater, R.layout.ques_fragment_creation_input_header, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static QuesFragmentCreationInputHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching.
    return ViewDataBinding.<QuesFragmentCreationInputHeaderBinding>inflateInternal(inflater, R.layout.ques_fragment_creation_input_header, null, false, component);
  }

  public static QuesFragmentCreationInputHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static QuesFragmentCreationInputHeaderBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds an already inflated view of the header layout; the cast holds only for a view built
    // from that layout.
    return (QuesFragmentCreationInputHeaderBinding)bind(component, view, R.layout.ques_fragment_creation_input_header);
  }
}
