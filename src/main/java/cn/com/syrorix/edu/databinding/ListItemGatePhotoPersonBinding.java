/*
 * Declares the four views of a gate photo person row (photo, description, name and status) and its
 * bindable GatePhotoPersonItemViewModel, which the subclass binding fills in.
 */
package cn.com.syrorix.edu.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import cn.com.syrorix.edu.ui.settings.gate.viewmodel.GatePhotoPersonItemViewModel;

public abstract class ListItemGatePhotoPersonBinding extends ViewDataBinding {
  @NonNull
  public final ImageView photoImage;

  @NonNull
  public final TextView descText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView statusText;

  @Bindable
  public GatePhotoPersonItemViewModel viewModel;

  public ListItemGatePhotoPersonBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView photoImage, TextView descText, TextView nameText,
      TextView statusText) {
    // The views arrive already found by the subclass's view mapping; this class only stores them.
    super(_bindingComponent, _root, _localFieldCount);
    this.photoImage = photoImage;
    this.descText = descText;
    this.nameText = nameText;
    this.statusText = statusText;
  }
}
