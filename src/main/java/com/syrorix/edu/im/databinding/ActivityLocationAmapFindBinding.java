/*
 * Abstract data-binding class for the activity_location_amap_find layout. It holds the map view
 * and the two image views, plus a bindable LocationFindViewModel whose setter a subclass
 * implements. Every inflate and bind overload reaches ViewDataBinding with this layout id, using
 * the default binding component unless one is passed in.
 */
package com.syrorix.edu.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.baidu.mapapi.map.MapView;
import com.syrorix.edu.im.R;
import com.syrorix.edu.im.ui.viewmodel.LocationFindViewModel;

public abstract class ActivityLocationAmapFindBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivLocationFindCenter;

  @NonNull
  public final ImageView ivLocationFindRequest;

  @NonNull
  public final MapView mapLocationFind;

  /**
   * Read by getLocationFindVM; only the subclass setter writes it.
   */
  @Bindable
  public LocationFindViewModel mLocationFindVM;

  /**
   * The views arrive already looked up, so the fields are final and set once here.
   */
  public ActivityLocationAmapFindBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivLocationFindCenter, ImageView ivLocationFindRequest, MapView mapLocationFind) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivLocationFindCenter = ivLocationFindCenter;
    this.ivLocationFindRequest = ivLocationFindRequest;
    this.mapLocationFind = mapLocationFind;
  }

  /**
   * Implemented by the concrete Impl subclass.
   */
  public abstract void setLocationFindVM(@Nullable LocationFindViewModel locationFindVM);

  @Nullable
  public LocationFindViewModel getLocationFindVM() {
    return mLocationFindVM;
  }

  @NonNull
  public static ActivityLocationAmapFindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; the deprecated overload below takes one explicitly.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityLocationAmapFindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityLocationAmapFindBinding>inflateInternal(inflater, R.layout.activity_location_amap_find, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLocationAmapFindBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent given, the layout is inflated unattached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityLocationAmapFindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityLocationAmapFindBinding>inflateInternal(inflater, R.layout.activity_location_amap_find, null, false, component);
  }

  public static ActivityLocationAmapFindBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLocationAmapFindBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an existing inflated view of this layout instead of inflating a new one.
    return (ActivityLocationAmapFindBinding)bind(component, view, R.layout.activity_location_amap_find);
  }
}
