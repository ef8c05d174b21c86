/*
 * Declares a leave row's card, chip group, image and three TextViews as public final fields, with
 * a LeaveItemViewModel as its bindable variable. A subclass supplies the views through the
 * constructor and implements setViewModel. getViewModel only returns mViewModel, null until a
 * model is stored.
 */
package cn.com.syrorix.edu.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Base of the generated ListItemLeaveBindingImpl: the views it binds and its variables.
 */
public abstract class ListItemLeaveBinding extends ViewDataBinding {
    @NonNull
    public final com.google.android.material.card.MaterialCardView card;
    @NonNull
    public final com.google.android.material.chip.ChipGroup chipGroup;
    @NonNull
    public final android.widget.ImageView image;
    @NonNull
    public final android.widget.TextView text;
    @NonNull
    public final android.widget.TextView text1;
    @NonNull
    public final android.widget.TextView text2;

    @Bindable
    public cn.com.syrorix.edu.ui.leave.viewmodel.LeaveItemViewModel mViewModel;

    /**
     * text, text1 and text2 share a type, so their order must match the subclass's call; swapping
     * them compiles but misassigns the fields.
     */
    public ListItemLeaveBinding(Object _bindingComponent, View _root, int _localFieldCount, com.google.android.material.card.MaterialCardView card, com.google.android.material.chip.ChipGroup chipGroup, android.widget.ImageView image, android.widget.TextView text, android.widget.TextView text1, android.widget.TextView text2) {
        super(_bindingComponent, _root, _localFieldCount);
        this.card = card;
        this.chipGroup = chipGroup;
        this.image = image;
        this.text = text;
        this.text1 = text1;
        this.text2 = text2;
    }

    public abstract void setViewModel(@Nullable cn.com.syrorix.edu.ui.leave.viewmodel.LeaveItemViewModel viewModel);

    @Nullable
    public cn.com.syrorix.edu.ui.leave.viewmodel.LeaveItemViewModel getViewModel() {
        return mViewModel;
    }
}
