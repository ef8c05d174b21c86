/*
 * Base for the location find screen's binding. It exposes the center and request images, the map
 * view and the included list binding, plus the bindable view model field. The constructor stores
 * these views and registers listBinding as a contained binding of this one.
 */
package com.syrorix.edu.im.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.baidu.mapapi.map.MapView;
import com.syrorix.databindingtools.databinding.LayoutListLiveBindingBinding;
import com.syrorix.edu.im.ui.viewmodel.LocationFindViewModel;

public abstract class ActivityLocationFindBinding extends ViewDataBinding {

    @NonNull
    public final ImageView centerImage;
    @NonNull
    public final ImageView requestImage;
    @NonNull
    public final MapView mapView;
    @NonNull
    public final LayoutListLiveBindingBinding listBinding;

    @Bindable
    public LocationFindViewModel viewModel;

    public ActivityLocationFindBinding(Object _bindingComponent, View _root, int _localFieldCount
                                          , Group group
                                          , ImageView centerImage
                                          , ImageView requestImage, MapView mapView
                                          , LayoutListLiveBindingBinding listBinding
                                          , Space space
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.centerImage = centerImage;
        this.requestImage = requestImage;
        this.mapView = mapView;
        this.listBinding = listBinding;
        // Makes this binding the parent of listBinding, so the included layout's binding is tied
        // to this one.
        setContainedBinding(this.listBinding);
    }

    @Nullable
    public LocationFindViewModel getViewModel() {
        return viewModel;
    }

}
