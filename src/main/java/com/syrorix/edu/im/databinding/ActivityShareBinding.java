/*
 * Base for the share screen's binding, exposing its text input and scroll container views and a
 * bindable ShareViewModel field for the subclass to fill.
 */
package com.syrorix.edu.im.databinding;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.syrorix.edu.im.ui.share.viewmodel.ShareViewModel;

public abstract class ActivityShareBinding extends ViewDataBinding {

    @NonNull
    public final EditText shareInput;
    @NonNull
    public final NestedScrollView contentScroll;

    @Bindable
    public ShareViewModel viewModel;

    public ActivityShareBinding(Object _bindingComponent, View _root, int _localFieldCount
                                   , EditText shareInput
                                   , NestedScrollView contentScroll
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.shareInput = shareInput;
        this.contentScroll = contentScroll;
    }

}
