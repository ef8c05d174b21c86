/*
 * Declares the typed view fields and the view model slot for a list item that shows submitted and
 * unsubmitted counts next to a circular progress view. The generated subclass fills these fields
 * and applies the values.
 */
package com.syrorix.edu.questionnaire.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.syrorix.edu.questionnaire.count.CountSubmitViewModel;

public abstract class ListItemFormCountSubmitBinding extends ViewDataBinding {
  @NonNull
  public final com.syrorix.commontools.ui.CircleProgressView progressView;

  @NonNull
  public final TextView textTop;

  @NonNull
  public final TextView textBottom;

  @NonNull
  public final TextView textUnsubmit;

  /**
   * Assigned by the concrete binding's setViewModel.
   */
  @Bindable
  public CountSubmitViewModel mViewModel;

  public ListItemFormCountSubmitBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View formCountDivider, View countUnsubmitCircle, ConstraintLayout layoutFormCount,
      com.syrorix.commontools.ui.CircleProgressView progressView, TextView tvCountLabelSubmitted,
      TextView tvCountLabelUnsubmit, TextView tvCountSubmitted, TextView tvCountUnsubmit,
      TextView tvFormCountPercent) {
    // Of the views passed in, four are stored as fields: the progress view, tvCountSubmitted as
    // textTop, tvCountUnsubmit as textBottom and tvFormCountPercent as textUnsubmit.
    super(_bindingComponent, _root, _localFieldCount);
    this.progressView = progressView;
    this.textTop = tvCountSubmitted;
    this.textBottom = tvCountUnsubmit;
    this.textUnsubmit = tvFormCountPercent;
  }
}
