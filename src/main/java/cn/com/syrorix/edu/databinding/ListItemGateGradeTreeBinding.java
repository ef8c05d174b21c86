/*
 * Holds the final title and subtitle text views of a grade-tree row, which a subclass passes in
 * through this constructor along with its local field count, plus a bindable
 * GradeTreeItemViewModel field that starts out null.
 */
package cn.com.syrorix.edu.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import cn.com.syrorix.edu.ui.settings.gate.viewmodel.GradeTreeItemViewModel;

public abstract class ListItemGateGradeTreeBinding extends ViewDataBinding {
    // views
    @NonNull
    public final TextView titleView;
    @NonNull
    public final TextView subtitleView;
    // variables
    @Bindable
    public GradeTreeItemViewModel mViewModel;

    public ListItemGateGradeTreeBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView titleView
        , TextView subtitleView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }
}
