/*
 * Abstract base for the left text chat item binding: it holds the bindable view model and the
 * three views that a concrete binding fills, and it passes the observed-field count on to
 * ViewDataBinding.
 */
package com.syrorix.edu.im.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.cpiz.android.bubbleview.BubbleTextView;
import com.syrorix.edu.im.ui.chat.adapter.viewmodel.BaseChatItemViewModel;

public abstract class ChatItemTextLeftBinding extends ViewDataBinding {

    // variables
    @Bindable
    public BaseChatItemViewModel viewModel;

    // views
    @NonNull
    public final BubbleTextView bubbleView;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final TextView statusView;

    /**
     * The subclass supplies views it has already located from its mapped slots; localFieldCount is
     * the number of observables the subclass tracks.
     */
    public ChatItemTextLeftBinding(Object bindingComponent, View root,
        int localFieldCount, BubbleTextView bubbleView,
        ImageView imageView,
        TextView statusView) {
        super(bindingComponent, root, localFieldCount);
        this.bubbleView = bubbleView;
        this.imageView = imageView;
        this.statusView = statusView;
    }

}
