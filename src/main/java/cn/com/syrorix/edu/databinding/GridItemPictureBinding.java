/*
 * Declares the base binding for a picture grid item, holding the pictureImage and selectImage
 * views passed in by a subclass constructor and a bindable PictureItemViewModel that stays null
 * until set.
 */
package cn.com.syrorix.edu.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;

import com.syrorix.edu.im.ui.display.viewmodel.PictureItemViewModel;

public abstract class GridItemPictureBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final ImageView pictureImage;

  @NonNull
  public final ImageView selectImage;

  @Bindable
  public PictureItemViewModel mViewModel;

  public GridItemPictureBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView pictureImage, ImageView selectImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pictureImage = pictureImage;
    this.selectImage = selectImage;
  }
}
