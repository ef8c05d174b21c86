/*
 * Holds a frame layout, a recycler view, a title text view and a bindable view model for a gate
 * person-assignment settings screen. The views are stored as given, and since there are no
 * included layouts, nothing is attached with setContainedBinding.
 */
package cn.com.syrorix.edu.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.syrorix.edu.ui.settings.gate.viewmodel.GateAssignPersonSetViewModel;

public abstract class FragmentGateAssignPersonSetBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout frameLayout;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView titleView;

    @Bindable
    public GateAssignPersonSetViewModel mViewModel;

    public FragmentGateAssignPersonSetBinding(
        Object _bindingComponent,
        View _root,
        int _localFieldCount,
        LinearLayout rootLayout,
        FrameLayout frameLayout,
        RecyclerView recyclerView,
        TextView titleView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.frameLayout = frameLayout;
        this.recyclerView = recyclerView;
        this.titleView = titleView;
    }
}
