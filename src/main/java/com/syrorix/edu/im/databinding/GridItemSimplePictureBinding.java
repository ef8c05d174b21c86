/*
 * Abstract base for the simple picture cell binding: it holds the primary and secondary image
 * views and the bindable PictureItemViewModel that the generated subclass reads when binding.
 */
package com.syrorix.edu.im.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.syrorix.edu.im.ui.display.viewmodel.PictureItemViewModel;

public abstract class GridItemSimplePictureBinding extends ViewDataBinding {
  @NonNull
  public final ImageView secondaryImage;
  @NonNull
  public final ImageView primaryImage;

  @Bindable
  public PictureItemViewModel mViewModel;

  /**
   * Views arrive as secondaryImage then primaryImage, so subclasses must pass them in that order.
   */
  public GridItemSimplePictureBinding(Object _bindingComponent, View _root, int _localFieldCount
      , ImageView secondaryImage, ImageView primaryImage
      ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.secondaryImage = secondaryImage;
    this.primaryImage = primaryImage;
  }

}
