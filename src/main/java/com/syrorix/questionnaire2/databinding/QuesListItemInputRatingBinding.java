/*
 * Declares the typed binding for the rating-question list item layout. It exposes the RecyclerView
 * of selections and the label TextView, and holds the RatingInputViewModel shown. The inflate
 * overloads create the binding by inflating that layout through ViewDataBinding.inflateInternal,
 * and the bind overloads attach one to a view already inflated from it. Overloads without a
 * component use DataBindingUtil's default component. The concrete subclass implements the model
 * setter and decides which changes refresh which views.
 */
package com.syrorix.questionnaire2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.syrorix.questionnaire2.R;
import com.syrorix.questionnaire2.input.RatingInputViewModel;

public abstract class QuesListItemInputRatingBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvCreationInputSelections;

  @NonNull
  public final TextView tvPaddingEditLabel;

  /**
   * Null until a model is set through the subclass setter; the getter returns it as is.
   */
  @Bindable
  public RatingInputViewModel mRatingInputVM;

  /**
   * The subclass passes 2 as _localFieldCount: one slot for the model and one for the list view
   * model it holds.
   */
  public QuesListItemInputRatingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView rvCreationInputSelections, TextView tvPaddingEditLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvCreationInputSelections = rvCreationInputSelections;
    this.tvPaddingEditLabel = tvPaddingEditLabel;
  }

  /**
   * The implementation observes the new model and schedules a rebind in addition to storing the
   * field.
   */
  public abstract void setRatingInputVM(@Nullable RatingInputViewModel ratingInputVM);

  @Nullable
  public RatingInputViewModel getRatingInputVM() {
    return mRatingInputVM;
  }

  @NonNull
  public static QuesListItemInputRatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static QuesListItemInputRatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated view is added to root; when false, root, if given,
    // only supplies layout params.
    return ViewDataBinding.<QuesListItemInputRatingBinding>inflateInternal(inflater, R.layout.ques_list_item_input_rating, root, attachToRoot, component);
  }

  @NonNull
  public static QuesListItemInputRatingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static QuesListItemInputRatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the caller must add the root view to a container itself.
    return ViewDataBinding.<QuesListItemInputRatingBinding>inflateInternal(inflater, R.layout.ques_list_item_input_rating, null, false, component);
  }

  public static QuesListItemInputRatingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static QuesListItemInputRatingBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Delegates to ViewDataBinding.bind with this layout id and casts the result, so the view must
    // come from this layout.
    return (QuesListItemInputRatingBinding)bind(component, view, R.layout.ques_list_item_input_rating);
  }
}
