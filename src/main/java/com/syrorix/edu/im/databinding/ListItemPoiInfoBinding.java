/*
 * Declares the bindable PoiInfoViewModel and the three row views (a radio button, a name text and
 * an address text) that a concrete binding subclass supplies and updates.
 */
package com.syrorix.edu.im.databinding;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.syrorix.edu.im.ui.viewmodel.PoiInfoViewModel;

public abstract class ListItemPoiInfoBinding extends ViewDataBinding {
  // variables
  @Bindable public PoiInfoViewModel mViewModel;

  /**
   * The subclass passes in the views it located. They are stored in final fields and never
   * replaced afterwards.
   */
  public ListItemPoiInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RadioButton radioButton, TextView nameView, TextView addressView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.radioButton = radioButton;
    this.nameView = nameView;
    this.addressView = addressView;
  }

  @NonNull
  public final RadioButton radioButton;

  @NonNull
  public final TextView nameView;

  @NonNull
  public final TextView addressView;
}
