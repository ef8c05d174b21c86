/*
 * Declares the view references and the @Bindable view model field that the generated detail
 * binding fills in. The concrete subclass finds views by slot index and passes them here; this
 * constructor stores the text, image and include references and links the two included bindings as
 * children.
 */
package cn.com.syrorix.edu.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import cn.com.syrorix.edu.ui.homework.viewmodel.HomeworkDetailViewModel;

import com.syrorix.edu.im.databinding.LayoutAttachmentBinding;
import com.syrorix.edu.im.databinding.LayoutGridLiveBindingBinding;

public abstract class FragmentHomeworkDetailBinding extends ViewDataBinding {

    /**
     * Written by the subclass's setViewModel and read during executeBindings.
     */
    @Bindable
    public HomeworkDetailViewModel mViewModel;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final TextView descriptionView;
    @NonNull
    public final TextView dateView;
    @NonNull
    public final LayoutAttachmentBinding attachmentBinding;
    @NonNull
    public final LayoutGridLiveBindingBinding gridLiveBinding;
    @NonNull
    public final TextView countView;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final TextView statusView;

    /**
     * The parameter order must match the subclass's super call, which casts each argument from its
     * slot in the bindings array.
     */
    public FragmentHomeworkDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView titleView
        , TextView descriptionView
        , TextView headTitleView
        , TextView dateView
        , LayoutAttachmentBinding attachmentBinding
        , LayoutGridLiveBindingBinding gridLiveBinding
        , View secondDivider
        , View thirdDivider
        , TextView countView
        , ImageView imageView
        , TextView statusView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
        this.descriptionView = descriptionView;
        this.dateView = dateView;
        this.attachmentBinding = attachmentBinding;
        // Marks the include as contained, so its rebind requests are handled by this binding
        // instead of scheduling a separate pass.
        setContainedBinding(this.attachmentBinding);
        this.gridLiveBinding = gridLiveBinding;
        setContainedBinding(this.gridLiveBinding);
        this.countView = countView;
        this.imageView = imageView;
        this.statusView = statusView;
    }
}
