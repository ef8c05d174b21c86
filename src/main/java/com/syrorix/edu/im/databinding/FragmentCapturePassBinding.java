/*
 * Declares the binding type for the fragment_capture_pass layout, exposing its ImageView and a
 * bindable CapturePassViewModel field that subclasses set through setCapturePassVM. Each static
 * inflate and bind overload ends in inflateInternal or bind with this layout id, using
 * DataBindingUtil's default component when none is given, and casts the result to this type.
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

import com.syrorix.edu.im.R;
import com.syrorix.edu.im.ui.chat.detail.CapturePassViewModel;

/**
 * An abstract binding class.
 */
public abstract class FragmentCapturePassBinding extends ViewDataBinding{
    @Bindable
    public CapturePassViewModel mCapturePassVM;

    @NonNull
    public final ImageView imageView;
    // value setters

    public abstract void setCapturePassVM(@Nullable CapturePassViewModel capturePassVM);

    /**
     * Getter for the property that is bound to this view.
     * @return CapturePassVM - CapturePassViewModel
     */
    @Nullable
    public CapturePassViewModel getCapturePassVM() {
        return mCapturePassVM;
    }
    /**
     * _localFieldCount is the number of observed fields a subclass tracks; it is passed straight
     * to ViewDataBinding.
     */
    public FragmentCapturePassBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView imageView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
    }
    @NonNull
    public static FragmentCapturePassBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates to the overload that takes a component, using the process-wide default.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentCapturePassBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // A null parent with attachToRoot false inflates the view detached, with no parent layout
        // params.
        return (FragmentCapturePassBinding)inflateInternal(inflater, R.layout.fragment_capture_pass, null, false, bindingComponent);
    }
    @NonNull
    public static FragmentCapturePassBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentCapturePassBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (FragmentCapturePassBinding)inflateInternal(inflater, R.layout.fragment_capture_pass, root, attachToRoot, bindingComponent);
    }
    /**
     * Binds to a view already inflated from this layout, with the default component.
     */
    public static FragmentCapturePassBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentCapturePassBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (FragmentCapturePassBinding)bind(bindingComponent, view, R.layout.fragment_capture_pass);
    }
}
