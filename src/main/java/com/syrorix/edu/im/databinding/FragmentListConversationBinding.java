/*
 * Declares the binding for the conversation list layout. It holds the included list layout's
 * binding, the connection status text view and the bindable ConversationListViewModel, and leaves
 * the setter abstract for the concrete class. Every static inflate and bind method resolves to
 * R.layout.fragment_list_conversation, and the forms without a component argument supply
 * DataBindingUtil's default component.
 */
package com.syrorix.edu.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.syrorix.databindingtools.databinding.LayoutListLiveBindingMaxHeightBinding;
import com.syrorix.edu.im.R;
import com.syrorix.edu.im.ui.conversation.viewmodel.ConversationListViewModel;

public abstract class FragmentListConversationBinding extends ViewDataBinding {
  @NonNull
  public final LayoutListLiveBindingMaxHeightBinding layoutConversation;

  @NonNull
  public final TextView tvConnectionStatus;

  @Bindable
  public ConversationListViewModel mConversationListVM;

  public FragmentListConversationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LayoutListLiveBindingMaxHeightBinding layoutConversation,
      TextView tvConnectionStatus) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutConversation = layoutConversation;
    // Marks this binding as the container of the included binding, so rebind requests from the
    // included layout go through this one.
    setContainedBinding(this.layoutConversation);
    this.tvConnectionStatus = tvConnectionStatus;
  }

  public abstract void setConversationListVM(@Nullable ConversationListViewModel conversationListVM);

  @Nullable
  public ConversationListViewModel getConversationListVM() {
    return mConversationListVM;
  }

  @NonNull
  public static FragmentListConversationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentListConversationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentListConversationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
    // With attachToRoot false, root only supplies layout parameters, and the returned binding's
    // root is the inflated layout.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_list_conversation, root, attachToRoot, _bindingComponent);
  }

  @NonNull
  @Deprecated
  public static FragmentListConversationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object _bindingComponent) {
    // Inflates with no parent, so the caller must add the root view to a container itself.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_list_conversation, null, false, _bindingComponent);
  }

  public static FragmentListConversationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentListConversationBinding bind(@NonNull View view,
      @Nullable Object _bindingComponent) {
    // Binds a view already inflated from this layout instead of inflating a new one.
    return (FragmentListConversationBinding)bind(_bindingComponent, view, R.layout.fragment_list_conversation);
  }
}
