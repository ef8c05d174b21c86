/*
 * Declares the title text, edit field and icon views, plus the view model slot, of a selectable
 * input row.
 */
package com.syrorix.edu.questionnaire.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.syrorix.edu.questionnaire.creation.CreationInputSelectionItemViewModel;

public abstract class ListItemFormCreationInputSelectionBinding extends ViewDataBinding {
  @NonNull
  public final TextView textTitle;

  @NonNull
  public final AppCompatEditText editInput;

  @NonNull
  public final ImageView iconView;

  @Bindable
  public CreationInputSelectionItemViewModel mViewModel;

  /**
   * itemSelectionCreateTitle becomes textTitle, itemSelectionInput becomes editInput and
   * itemSelectionIcon becomes iconView.
   */
  public ListItemFormCreationInputSelectionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView itemSelectionCreateTitle, AppCompatEditText itemSelectionInput,
      ImageView itemSelectionIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textTitle = itemSelectionCreateTitle;
    this.editInput = itemSelectionInput;
    this.iconView = itemSelectionIcon;
  }
}
