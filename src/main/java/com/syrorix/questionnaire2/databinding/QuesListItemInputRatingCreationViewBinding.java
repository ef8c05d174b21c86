/*
 * Declares the typed binding for the rating creation-view layout. Unlike the rating list item, it
 * exposes only a RecyclerView of selections and no label. It holds the RatingInputViewModel the
 * layout shows and sets it through an abstract setter that a subclass implements. The inflate
 * overloads inflate the layout through ViewDataBinding.inflateInternal, and the bind overloads
 * attach to a view already inflated from it. Overloads without a component argument pass
 * DataBindingUtil's default component.
 */
package com.syrorix.questionnaire2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.syrorix.questionnaire2.R;
import com.syrorix.questionnaire2.input.RatingInputViewModel;

public abstract class QuesListItemInputRatingCreationViewBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvCreationInputSelections;

  /**
   * Null until a model is supplied through setRatingInputVM; getRatingInputVM returns it
   * unchanged.
   */
  @Bindable
  public RatingInputViewModel mRatingInputVM;

  /**
   * The single view field is filled from a view the subclass found in the layout. _localFieldCount
   * sizes the base class's table of observed objects.
   */
  public QuesListItemInputRatingCreationViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView rvCreationInputSelections) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvCreationInputSelections = rvCreationInputSelections;
  }

  public abstract void setRatingInputVM(@Nullable RatingInputViewModel ratingInputVM);

  @Nullable
  public RatingInputViewModel getRatingInputVM() {
    return mRatingInputVM;
  }

  @NonNull
  public static QuesListItemInputRatingCreationViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static QuesListItemInputRatingCreationViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated view is added to root; when false, root, if given,
    // only supplies layout params.
    return ViewDataBinding.<QuesListItemInputRatingCreationViewBinding>inflateInternal(inflater, R.layout.ques_list_item_input_rating_creation_view, root, attachToRoot, component);
  }

  @NonNull
  public static QuesListItemInputRatingCreationViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static QuesListItemInputRatingCreationViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the caller adds the root view to a container itself.
    return ViewDataBinding.<QuesListItemInputRatingCreationViewBinding>inflateInternal(inflater, R.layout.ques_list_item_input_rating_creation_view, null, false, component);
  }

  public static QuesListItemInputRatingCreationViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static QuesListItemInputRatingCreationViewBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view came from this layout, since bind looks the binding up by this
    // layout id.
    return (QuesListItemInputRatingCreationViewBinding)bind(component, view, R.layout.ques_list_item_input_rating_creation_view);
  }
}
