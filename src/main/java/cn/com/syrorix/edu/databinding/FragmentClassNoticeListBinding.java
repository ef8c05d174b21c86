/*
 * Base binding for a class notice list screen: it keeps the floating add button found in the
 * layout and the bindable ClassNoticeListViewModel for a subclass to bind.
 */
package cn.com.syrorix.edu.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import cn.com.syrorix.edu.ui.notice.viewmodel.ClassNoticeListViewModel;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public abstract class FragmentClassNoticeListBinding extends ViewDataBinding {

    @NonNull
    public final FloatingActionButton addButton;
    @Bindable
    public ClassNoticeListViewModel mViewModel;
    public FragmentClassNoticeListBinding(Object _bindingComponent, View _root,
            int _localFieldCount,
            FloatingActionButton addButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.addButton = addButton;
    }

}
