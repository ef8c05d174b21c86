/*
 * Base class for the teacher department list binding; it holds only the bindable
 * TeacherDeptListViewModel reference and passes the component, root and observed-field count to
 * ViewDataBinding.
 */
package cn.com.syrorix.edu.databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import cn.com.syrorix.edu.ui.dept.TeacherDeptListViewModel;

public abstract class FragmentTeacherDeptListBinding extends ViewDataBinding {
    @Bindable
    public TeacherDeptListViewModel mViewModel;

    public FragmentTeacherDeptListBinding(Object _bindingComponent, View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
