/*
 * Typed binding for the edit-question creation layout. It exposes the layout's edit text and the
 * current CreationInputEditViewModel. Its static inflate and bind overloads all resolve through
 * ViewDataBinding with R.layout.ques_fragment_creation_input_edit. A concrete subclass must
 * implement setCreationInputEditVM to store the model and refresh the views.
 */
package com.syrorix.questionnaire2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.syrorix.questionnaire2.R;
import com.syrorix.questionnaire2.creation.input.CreationInputEditViewModel;

public abstract class QuesFragmentCreationInputEditBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatEditText etPaddingEdit;

  @Bindable
  public CreationInputEditViewModel mCreationInputEditVM;

  /**
   * The edit text is handed in by the subclass constructor; _localFieldCount sizes the base
   * class's observer slots.
   */
  public QuesFragmentCreationInputEditBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatEditText etPaddingEdit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etPaddingEdit = etPaddingEdit;
  }

  public abstract void setCreationInputEditVM(
      @Nullable CreationInputEditViewModel creationInputEditVM);

  @Nullable
  public CreationInputEditViewModel getCreationInputEditVM() {
    // Returns the stored model, or null if none has been stored.
    return mCreationInputEditVM;
  }

  @NonNull
  public static QuesFragmentCreationInputEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent: the root view comes back unattached, using
    // the default binding component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static QuesFragmentCreationInputEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static QuesFragmentCreationInputEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate overload ends here or in the next one; the layout id fixes which layout is
    // inflated.
    return ViewDataBinding.<QuesFragmentCreationInputEditBinding>inflateInternal(inflater, R.layout.ques_fragment_creation_input_edit, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static QuesFragmentCreationInputEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<QuesFragmentCreationInputEditBinding>inflateInternal(inflater, R.layout.ques_fragment_creation_input_edit, null, false, component);
  }

  public static QuesFragmentCreationInputEditBinding bind(@NonNull View view) {
    // Binds a view already inflated from this layout, using the default binding component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static QuesFragmentCreationInputEditBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (QuesFragmentCreationInputEditBinding)bind(component, view, R.layout.ques_fragment_creation_input_edit);
  }
}
