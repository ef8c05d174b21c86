/*
 * Declares the views and bindable view model of the chat loading row for the generated
 * implementation, whose constructor passes in the root container and spinning image, adds the
 * retry image, and sets viewModel through setViewModel.
 */
package com.syrorix.edu.im.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.syrorix.edu.im.ui.chat.adapter.viewmodel.LoadingViewModel;

public abstract class ChatItemLoadingBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout container;
    @NonNull
    public final ImageView loadingImage;
    @Bindable
    public LoadingViewModel viewModel;

    public ChatItemLoadingBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FrameLayout container
        , ImageView loadingImage
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.loadingImage = loadingImage;
    }
}
