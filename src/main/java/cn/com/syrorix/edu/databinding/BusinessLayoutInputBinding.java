/*
 * Base for the input row's binding: it keeps the image view and the bindable InputViewModel, and a
 * subclass does the binding.
 */
package cn.com.syrorix.edu.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import cn.com.syrorix.edu.ui.business.InputViewModel;

public abstract class BusinessLayoutInputBinding extends ViewDataBinding {

    @NonNull
    public final ImageView imageView;
    /**
     * Read by the subclass when it fills the two text fields and the image click.
     */
    @Bindable
    public InputViewModel mViewModel;

    public BusinessLayoutInputBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView imageView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
    }

}
