/*
 * Holds the bindable divider model that ListItemMainDashboardDividerBindingImpl binds; it declares
 * no views, so its constructor only forwards to ViewDataBinding.
 */
package cn.com.syrorix.edu.databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class ListItemMainDashboardDividerBinding extends ViewDataBinding {
    @Bindable
    public cn.com.syrorix.edu.ui.main.viewmodel.DashboardViewModel.DividerViewModel mDividerViewModel;

    public ListItemMainDashboardDividerBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
