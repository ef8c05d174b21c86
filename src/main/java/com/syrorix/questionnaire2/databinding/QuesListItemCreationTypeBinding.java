/*
 * Abstract binding for a row that shows one creation input type in a single text view, keeping the
 * bound type in mCreationType for the subclass to apply. The static inflate and bind overloads all
 * end in ViewDataBinding calls tied to the ques_list_item_creation_type layout. The overloads
 * without a component argument pass DataBindingUtil's default component.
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
import com.syrorix.questionnaire2.creation.CreationInputType;

public abstract class QuesListItemCreationTypeBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvFormCreationTypeText;

  @Bindable
  public CreationInputType mCreationType;

  public QuesListItemCreationTypeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvFormCreationTypeText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvFormCreationTypeText = tvFormCreationTypeText;
  }

  /**
   * Implementations store the type, mark it dirty and request a rebind, so the view changes on the
   * next executeBindings rather than inside this call.
   */
  public abstract void setCreationType(@Nullable CreationInputType creationType);

  @Nullable
  public CreationInputType getCreationType() {
    return mCreationType;
  }

  @NonNull
  public static QuesListItemCreationTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static QuesListItemCreationTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and unattached, so the caller must add the returned root itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static QuesListItemCreationTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.<QuesListItemCreationTypeBinding>inflateInternal(inflater, R.layout.ques_list_item_creation_type, null, false, bindingComponent);
  }

  @NonNull
  @Deprecated
  public static QuesListItemCreationTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // With attachToRoot true the row is added to root at once; otherwise root only supplies layout
    // parameters.
    return ViewDataBinding.<QuesListItemCreationTypeBinding>inflateInternal(inflater, R.layout.ques_list_item_creation_type, root, attachToRoot, bindingComponent);
  }

  public static QuesListItemCreationTypeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static QuesListItemCreationTypeBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    return (QuesListItemCreationTypeBinding)bind(bindingComponent, view, R.layout.ques_list_item_creation_type);
  }
}
