/*
 * Keeps the five views of a notice row in final fields: a picture, the row's ConstraintLayout and
 * three texts. A concrete subclass passes them to the constructor once. The NoticeItemViewModel
 * comes in through the abstract setViewModel.
 */
package com.syrorix.edu.im.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.syrorix.edu.im.ui.notice.viewmodel.NoticeItemViewModel;

/**
 * Holds the views of one notice row (list_item_system_notice).
 */
public abstract class ListItemSystemNoticeBinding extends ViewDataBinding {
    @NonNull
    public final ImageView imageView;
    /**
     * The ConstraintLayout that holds the row's other views. Keeping it gives direct access for
     * things such as the row background.
     */
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final TextView title;
    @NonNull
    public final TextView subTitle;
    @NonNull
    public final TextView text;

    @Bindable
    public NoticeItemViewModel viewModel;

    public ListItemSystemNoticeBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ImageView imageView
            , ConstraintLayout rootLayout
            , TextView title
            , TextView subTitle
            , TextView text
    ) {
        // The base class is given the binding component, root and local field count before the
        // five view references are assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
        this.rootLayout = rootLayout;
        this.title = title;
        this.subTitle = subTitle;
        this.text = text;
    }

    public abstract void setViewModel(@Nullable NoticeItemViewModel viewModel);
}
