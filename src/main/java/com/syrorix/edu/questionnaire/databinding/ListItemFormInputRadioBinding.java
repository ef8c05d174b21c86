/*
 * Holds the radio group, title view and bindable RadioInputViewModel for a single-choice question
 * row; a subclass finds the two views, hands them to this constructor and fills viewModel when it
 * binds.
 */
package com.syrorix.edu.questionnaire.databinding;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.syrorix.edu.questionnaire.input.RadioInputViewModel;

public abstract class ListItemFormInputRadioBinding extends ViewDataBinding {
  @NonNull
  public final RadioGroup checkGroup;

  @NonNull
  public final TextView titleText;

  @Bindable
  public RadioInputViewModel viewModel;

  public ListItemFormInputRadioBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RadioGroup checkGroup, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkGroup = checkGroup;
    this.titleText = titleText;
  }
}
