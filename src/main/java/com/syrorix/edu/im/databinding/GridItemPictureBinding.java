/*
 * Declares the two image views of a picture grid item and holds its PictureGridItemViewModel for a
 * subclass that binds values into them.
 */
package com.syrorix.edu.im.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.syrorix.edu.im.ui.viewmodel.PictureGridItemViewModel;

public abstract class GridItemPictureBinding extends ViewDataBinding {

    @NonNull
    public final ImageView firstImage;

    @NonNull
    public final ImageView secondImage;

    /**
     * Holds the item's current model, which a subclass sets; null until then.
     */
    @Bindable
    public PictureGridItemViewModel mViewModel;

    public GridItemPictureBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView firstImage
        , ImageView secondImage
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstImage = firstImage;
        this.secondImage = secondImage;
    }
}
