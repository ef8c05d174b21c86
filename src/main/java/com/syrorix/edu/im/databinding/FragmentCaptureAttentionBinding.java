/*
 * Abstract binding for the capture-attention fragment. It exposes the attention icon, image and
 * text views and a CaptureAttentionViewModel variable for a subclass to bind.
 */
package com.syrorix.edu.im.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.syrorix.edu.im.ui.chat.detail.CaptureAttentionViewModel;

public abstract class FragmentCaptureAttentionBinding extends ViewDataBinding {
    public FragmentCaptureAttentionBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView attentionIcon
        , ImageView attentionImage
        , TextView firstText
        , TextView secondText
        , TextView attentionText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.attentionIcon = attentionIcon;
        this.attentionImage = attentionImage;
        this.attentionText = attentionText;
    }
    @NonNull
    public final ImageView attentionIcon;
    @NonNull
    public final ImageView attentionImage;
    @NonNull
    public final TextView attentionText;

    /**
     * The view model is held here for the subclass's bindings; this class declares no setter for
     * it.
     */
    @Bindable
    public CaptureAttentionViewModel mViewModel;
}
