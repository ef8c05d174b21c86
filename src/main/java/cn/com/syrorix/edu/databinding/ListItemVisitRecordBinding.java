/*
 * Declares a visit record row's avatar and five TextViews as public final fields, with a
 * VisitRecordItemViewModel as its bindable variable. The views come in through the constructor,
 * and setViewModel is implemented by a subclass. getViewModel returns mViewModel, null while
 * nothing is stored.
 */
package cn.com.syrorix.edu.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Base of the generated ListItemVisitRecordBindingImpl: the views it binds and its variables.
 */
public abstract class ListItemVisitRecordBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView avatar;
    @NonNull
    public final android.widget.TextView stateView;
    @NonNull
    public final android.widget.TextView timeRangeView;
    @NonNull
    public final android.widget.TextView phoneView;
    @NonNull
    public final android.widget.TextView createTimeView;
    @NonNull
    public final android.widget.TextView nameView;

    @Bindable
    public cn.com.syrorix.edu.ui.visit.viewmodel.VisitRecordItemViewModel mViewModel;

    /**
     * The five TextView arguments cannot be told apart by type, so their order must match the
     * subclass's call exactly.
     */
    public ListItemVisitRecordBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView avatar, android.widget.TextView stateView, android.widget.TextView timeRangeView, android.widget.TextView phoneView, android.widget.TextView createTimeView, android.widget.TextView nameView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatar = avatar;
        this.stateView = stateView;
        this.timeRangeView = timeRangeView;
        this.phoneView = phoneView;
        this.createTimeView = createTimeView;
        this.nameView = nameView;
    }

    public abstract void setViewModel(@Nullable cn.com.syrorix.edu.ui.visit.viewmodel.VisitRecordItemViewModel viewModel);

    @Nullable
    public cn.com.syrorix.edu.ui.visit.viewmodel.VisitRecordItemViewModel getViewModel() {
        return mViewModel;
    }
}
