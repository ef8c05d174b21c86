/*
 * Abstract base for the leave list binding, holding only the bindable LeaveListViewModel that its
 * subclass sets and reads.
 */
package cn.com.syrorix.edu.databinding;

import androidx.databinding.Bindable;

public abstract class FragmentLeaveAllListBinding extends androidx.databinding.ViewDataBinding {
    @Bindable
    public cn.com.syrorix.edu.ui.leave.viewmodel.LeaveListViewModel mViewModel;
    public FragmentLeaveAllListBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
