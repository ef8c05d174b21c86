/*
 * Declares the title text view and the ItemRecord view model slot for a list item. The title view
 * passed to the constructor is stored as titleText for the generated subclass to bind.
 */
package com.syrorix.edu.questionnaire.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import unnamed.ItemRecord;

public abstract class ListItemFormCreationTypeBinding extends ViewDataBinding {
  @NonNull
  public final TextView titleText;

  @Bindable
  public ItemRecord mViewModel;

  public ListItemFormCreationTypeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
  }
}
