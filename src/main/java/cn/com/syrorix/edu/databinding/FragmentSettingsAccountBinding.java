/*
 * Base class for the account settings binding; it holds the bindable SettingsAccountViewModel
 * reference. The constructor takes four divider TextViews but stores none of them, passing only
 * the component, root and field count to ViewDataBinding.
 */
package cn.com.syrorix.edu.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import cn.com.syrorix.edu.ui.settings.viewmodel.SettingsAccountViewModel;

public abstract class FragmentSettingsAccountBinding extends ViewDataBinding {
    @Bindable
    public SettingsAccountViewModel mViewModel;

    public FragmentSettingsAccountBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView divider0
        , TextView divider1
        , TextView divider2
        , TextView divider3
        ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
