/*
 * Declares the typed binding for the radio-question list item layout. It exposes the layout's
 * RadioGroup and label TextView as fields and holds the RadioInputViewModel the layout shows. The
 * inflate overloads inflate that layout through ViewDataBinding.inflateInternal, and the bind
 * overloads attach to a view already inflated from it. The overloads without a component argument
 * pass DataBindingUtil's default component. Setting the model is left abstract, so a concrete
 * subclass decides how changes reach the views.
 */
package com.syrorix.questionnaire2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.syrorix.questionnaire2.R;
import com.syrorix.questionnaire2.input.RadioInputViewModel;

public abstract class QuesListItemInputRadioBinding extends ViewDataBinding {
  @NonNull
  public final RadioGroup groupPaddingChoice;

  @NonNull
  public final TextView tvPaddingEditLabel;

  /**
   * Written only by the subclass's setRadioInputVM and null until a model is supplied, so the
   * getter may return null.
   */
  @Bindable
  public RadioInputViewModel mRadioInputVM;

  /**
   * The subclass calls this with views it has already located in the layout. _localFieldCount
   * sizes the base class's table of observed objects.
   */
  public QuesListItemInputRadioBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RadioGroup groupPaddingChoice, TextView tvPaddingEditLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.groupPaddingChoice = groupPaddingChoice;
    this.tvPaddingEditLabel = tvPaddingEditLabel;
  }

  /**
   * The implementation must also start observing the new model and schedule a rebind, not just
   * store the field.
   */
  public abstract void setRadioInputVM(@Nullable RadioInputViewModel radioInputVM);

  @Nullable
  public RadioInputViewModel getRadioInputVM() {
    return mRadioInputVM;
  }

  @NonNull
  public static QuesListItemInputRadioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static QuesListItemInputRadioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<QuesListItemInputRadioBinding>inflateInternal(inflater, R.layout.ques_list_item_input_radio, root, attachToRoot, component);
  }

  @NonNull
  public static QuesListItemInputRadioBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToRoot false means the root view gets no parent-derived layout
    // params, and the caller must add it to a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static QuesListItemInputRadioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<QuesListItemInputRadioBinding>inflateInternal(inflater, R.layout.ques_list_item_input_radio, null, false, component);
  }

  public static QuesListItemInputRadioBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static QuesListItemInputRadioBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Looks up the binding by this layout id and casts it, so the view must come from this layout.
    return (QuesListItemInputRadioBinding)bind(component, view, R.layout.ques_list_item_input_radio);
  }
}
