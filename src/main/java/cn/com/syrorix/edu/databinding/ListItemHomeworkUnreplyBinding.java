/*
 * Declares the image and text views and the bindable model field that
 * ListItemHomeworkUnreplyBindingImpl fills in; the constructor only stores the two views it is
 * given.
 */
package cn.com.syrorix.edu.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class ListItemHomeworkUnreplyBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView image;
    @NonNull
    public final android.widget.TextView text;
    /**
     * Assigned by the Impl's setViewModel and read by its executeBindings.
     */
    @Bindable
    public cn.com.syrorix.edu.ui.homework.viewmodel.HomeworkReplyItemViewModel mViewModel;

    public ListItemHomeworkUnreplyBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView image
        , android.widget.TextView text
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.image = image;
        this.text = text;
    }
}
