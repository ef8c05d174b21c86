/*
 * Gives typed access to the ques_fragment_creation_input_selections layout: the title edit field,
 * the selections RecyclerView, the "others" label, description and switch, and the bound
 * CreationInputChoiceViewModel. The static inflate and bind methods pass that layout id to
 * ViewDataBinding, which returns the concrete subclass. That subclass implements the setter and
 * keeps the model and the views in step. Overloads without a component argument use
 * DataBindingUtil.getDefaultComponent().
 */
package com.syrorix.questionnaire2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.syrorix.questionnaire2.R;
import com.syrorix.questionnaire2.creation.input.CreationInputChoiceViewModel;

/**
 * Abstract so that only the concrete subclass decides how model changes reach the views, while
 * callers keep working with this type.
 */
public abstract class QuesFragmentCreationInputSelectionsBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatEditText etPaddingEdit;

  @NonNull
  public final RecyclerView rvCreationInputSelections;

  @NonNull
  public final TextView tvFormCreationSelectionsSetOthersDesc;

  @NonNull
  public final TextView tvFormCreationSelectionsSetOthersLabel;

  @NonNull
  public final Switch tvFormCreationSelectionsSetOthersSwitch;

  /**
   * Public and assigned by the subclass setter; writing it directly skips change registration and
   * rebinding.
   */
  @Bindable
  public CreationInputChoiceViewModel mCreationInputChoiceVM;

  /**
   * _localFieldCount is the number of observable slots the subclass watches; the view arguments
   * arrive already found in the inflated tree and are stored unchanged.
   */
  public QuesFragmentCreationInputSelectionsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatEditText etPaddingEdit, RecyclerView rvCreationInputSelections,
      TextView tvFormCreationSelectionsSetOthersDesc,
      TextView tvFormCreationSelectionsSetOthersLabel, Switch tvFormCreationSelectionsSetOthersSwitch) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etPaddingEdit = etPaddingEdit;
    this.rvCreationInputSelections = rvCreationInputSelections;
    this.tvFormCreationSelectionsSetOthersDesc = tvFormCreationSelectionsSetOthersDesc;
    this.tvFormCreationSelectionsSetOthersLabel = tvFormCreationSelectionsSetOthersLabel;
    this.tvFormCreationSelectionsSetOthersSwitch = tvFormCreationSelectionsSetOthersSwitch;
  }

  /**
   * Implementations must do more than store the model: they also register it for change callbacks
   * and schedule a rebind.
   */
  public abstract void setCreationInputChoiceVM(@Nullable CreationInputChoiceViewModel creationInputChoiceVM);

  @Nullable
  public CreationInputChoiceViewModel getCreationInputChoiceVM() {
    return mCreationInputChoiceVM;
  }

  /**
   * When attachToRoot is false, root only supplies layout parameters and the new root view is not
   * added to it.
   */
  @NonNull
  public static QuesFragmentCreationInputSelectionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static QuesFragmentCreationInputSelectionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<QuesFragmentCreationInputSelectionsBinding>inflateInternal(inflater, R.layout.ques_fragment_creation_input_selections, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root view gets no layout parameters from a container until it
   * is added somewhere.
   */
  @NonNull
  public static QuesFragmentCreationInputSelectionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static QuesFragmentCreationInputSelectionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<QuesFragmentCreationInputSelectionsBinding>inflateInternal(inflater, R.layout.ques_fragment_creation_input_selections, null, false, component);
  }

  /**
   * The view must come from the selections layout, because the base bind looks it up against that
   * layout id.
   */
  public static QuesFragmentCreationInputSelectionsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated Use {@link #bind(View)}
   */
  @Deprecated
  public static QuesFragmentCreationInputSelectionsBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (QuesFragmentCreationInputSelectionsBinding)bind(component, view, R.layout.ques_fragment_creation_input_selections);
  }
}
