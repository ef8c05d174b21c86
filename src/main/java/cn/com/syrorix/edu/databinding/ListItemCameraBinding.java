package cn.com.syrorix.edu.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;

import cn.com.syrorix.edu.ui.camera.CameraItemViewModel;

import com.google.android.material.card.MaterialCardView;

/**
 * Base binding for a camera list item. It exposes only photoImage and nameText; mModel holds
 * the bound CameraItemViewModel and may be null.
 */
public abstract class ListItemCameraBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final ImageView photoImage;

  @NonNull
  public final TextView nameText;

  @Bindable
  public CameraItemViewModel mModel;

  public ListItemCameraBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialCardView mainCard, ImageView photoImage, TextView nameText, View photoMask) {
    super(_bindingComponent, _root, _localFieldCount);
    this.photoImage = photoImage;
    this.nameText = nameText;
  }
}
