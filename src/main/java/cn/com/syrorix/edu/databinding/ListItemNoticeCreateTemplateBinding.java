/*
 * Declares the observable item slot for the template-row layout. The concrete binding stores the
 * TemplateItemViewModel in mItem and reads it on every rebind.
 */
package cn.com.syrorix.edu.databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import cn.com.syrorix.edu.ui.notice.viewmodel.TemplateItemViewModel;

public abstract class ListItemNoticeCreateTemplateBinding extends ViewDataBinding {
    @Bindable
    public TemplateItemViewModel mItem;

    public ListItemNoticeCreateTemplateBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
