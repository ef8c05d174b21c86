/*
 * Abstract base for the discussion row binding: it holds the avatar ImageView, one subtitle
 * TextView and the bindable DiscussItemViewModel that the subclass sets in setViewModel and reads
 * in executeBindings and its click callback.
 */
package com.syrorix.edu.im.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.syrorix.edu.im.ui.viewmodel.DiscussItemViewModel;

public abstract class ListItemDiscussBinding extends ViewDataBinding {
    @NonNull
    public final ImageView avatarImage;
    @NonNull
    public final TextView subTitleView;

    @Bindable
    public DiscussItemViewModel viewModel;

    public ListItemDiscussBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                  ImageView avatarImage, TextView subtitleText, TextView subTitleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatarImage = avatarImage;
        // subTitleView takes the subtitleText argument, which the subclass fills from bindings[2].
        this.subTitleView = subtitleText;
    }
}
