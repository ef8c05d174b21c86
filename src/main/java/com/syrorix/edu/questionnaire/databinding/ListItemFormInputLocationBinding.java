/*
 * Declares the title view and the bindable LocationInputViewModel shared by a location input row's
 * binding; a concrete subclass maps the views, passes titleText through this constructor and
 * implements setViewModel.
 */
package com.syrorix.edu.questionnaire.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.syrorix.edu.questionnaire.input.LocationInputViewModel;

public abstract class ListItemFormInputLocationBinding extends ViewDataBinding {
  @NonNull
  public final TextView titleText;

  @Bindable
  public LocationInputViewModel viewModel;

  public ListItemFormInputLocationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
  }

  public abstract void setViewModel(@Nullable LocationInputViewModel viewModel);
}
