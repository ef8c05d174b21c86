/*
 * Holds the RecyclerView, the title TextView and the bindable RatingInputViewModel for a rating
 * question row. A concrete subclass supplies both views through this constructor and implements
 * setViewModel to bind the model.
 */
package com.syrorix.edu.questionnaire.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.syrorix.edu.questionnaire.input.RatingInputViewModel;

public abstract class ListItemFormInputRatingBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView titleText;

  @Bindable
  public RatingInputViewModel viewModel;

  public ListItemFormInputRatingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView recyclerView, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.titleText = titleText;
  }

  public abstract void setViewModel(@Nullable RatingInputViewModel viewModel);
}
