/*
 * Declares the base binding for a simple grid item: an icon image, a badge image, a title and a
 * count text, each supplied by a subclass constructor, plus a bindable NotifyTypeGroup that stays
 * null until set.
 */
package cn.com.syrorix.edu.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;

import unnamed.NotifyTypeGroup;

public abstract class GridItemSimpleBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final ImageView badgeImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView countText;

  @Bindable
  public NotifyTypeGroup mViewModel;

  public GridItemSimpleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconImage, ImageView badgeImage, TextView titleText, TextView countText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconImage = iconImage;
    this.badgeImage = badgeImage;
    this.titleText = titleText;
    this.countText = countText;
  }
}
