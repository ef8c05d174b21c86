/*
 * Declares the binding type for one selection row layout. It exposes the extra-name TextView, the
 * editable name field and the remove icon, and holds the bindable
 * CreationInputSelectionItemViewModel. The subclass supplies the setter that stores the model and
 * schedules a rebind. The static inflate and bind methods all resolve to
 * ques_list_item_creation_input_selection, and they fall back to the default DataBindingComponent
 * when none is passed.
 */
package com.syrorix.questionnaire2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.syrorix.questionnaire2.R;
import com.syrorix.questionnaire2.creation.CreationInputSelectionItemViewModel;

public abstract class QuesListItemCreationInputSelectionBinding extends ViewDataBinding {
  /**
   * Written only through the subclass setter and read back by getSelectionItemVM.
   */
  @Bindable
  public CreationInputSelectionItemViewModel mSelectionItemVM;

  @NonNull
  public final TextView etFormSelectionExtraName;

  @NonNull
  public final AppCompatEditText etFormSelectionName;

  @NonNull
  public final ImageView ivFormSelectionRemove;

  public QuesListItemCreationInputSelectionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView etFormSelectionExtraName,
      AppCompatEditText etFormSelectionName, ImageView ivFormSelectionRemove) {
    // _localFieldCount tells the base class how many observable slots the subclass uses.
    super(_bindingComponent, _root, _localFieldCount);
    this.etFormSelectionExtraName = etFormSelectionExtraName;
    this.etFormSelectionName = etFormSelectionName;
    this.ivFormSelectionRemove = ivFormSelectionRemove;
  }

  public abstract void setSelectionItemVM(@Nullable CreationInputSelectionItemViewModel selectionItemVM);

  @Nullable
  public CreationInputSelectionItemViewModel getSelectionItemVM() {
    return mSelectionItemVM;
  }

  @Deprecated
  @NonNull
  public static QuesListItemCreationInputSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the row layout and returns its binding. With attachToRoot true, the
    // row is also added to root.
    return ViewDataBinding.<QuesListItemCreationInputSelectionBinding>inflateInternal(inflater, R.layout.ques_list_item_creation_input_selection, root, attachToRoot, component);
  }

  @NonNull
  public static QuesListItemCreationInputSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form, using the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static QuesListItemCreationInputSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static QuesListItemCreationInputSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and never attaches, so the caller must add the row to a container
    // itself.
    return ViewDataBinding.<QuesListItemCreationInputSelectionBinding>inflateInternal(inflater, R.layout.ques_list_item_creation_input_selection, null, false, component);
  }

  public static QuesListItemCreationInputSelectionBinding bind(@NonNull View view) {
    // Binds a row view that is already inflated, instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static QuesListItemCreationInputSelectionBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Looks up the binding for this layout on the given view and casts it to this type.
    return (QuesListItemCreationInputSelectionBinding)bind(component, view, R.layout.ques_list_item_creation_input_selection);
  }
}
