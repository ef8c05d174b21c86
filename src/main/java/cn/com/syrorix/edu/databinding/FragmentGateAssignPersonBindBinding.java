/*
 * Holds the root linear layout and a bindable view model for a gate person-binding screen, leaving
 * the binding logic to a subclass.
 */
package cn.com.syrorix.edu.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import cn.com.syrorix.edu.ui.settings.gate.viewmodel.GateAssignPersonBindViewModel;

public abstract class FragmentGateAssignPersonBindBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout rootLayout;

    /**
     * The subclass's setViewModel stores it here, then notifies observers and requests a rebind.
     */
    @Bindable
    public GateAssignPersonBindViewModel mViewModel;

    public FragmentGateAssignPersonBindBinding(
        Object _bindingComponent,
        View _root,
        int _localFieldCount,
        LinearLayout rootLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
    }
}
