/*
 * Abstract base for the dashboard screen binding: it holds the three included-layout bindings, the
 * refresh layout and the bindable dashboard view model, and leaves all binding logic to its
 * subclass.
 */
package cn.com.syrorix.edu.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import cn.com.syrorix.edu.ui.main.viewmodel.DashboardViewModel;

import com.syrorix.databindingtools.databinding.LayoutListLiveBindingBinding;
import com.syrorix.edu.im.databinding.LayoutDashboardNoticeBinding;
import com.syrorix.edu.im.databinding.LayoutNewsBinding;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class FragmentDashboardBinding extends ViewDataBinding {

    @NonNull
    public final LayoutListLiveBindingBinding layoutListLive;
    @NonNull
    public final LayoutNewsBinding layoutNews;
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    @NonNull
    public final LayoutDashboardNoticeBinding layoutNotice;

    @Bindable
    public DashboardViewModel mViewModel;

    /**
     * Each included binding goes through setContainedBinding right after it is stored, attaching
     * it to this binding as its parent; the refresh layout is a plain view and needs no such call.
     */
    public FragmentDashboardBinding(
        Object _bindingComponent,
        View _root,
        int _localFieldCount,
        LayoutListLiveBindingBinding layoutListLive,
        LayoutNewsBinding layoutNews,
        SmartRefreshLayout refreshLayout,
        NestedScrollView svDashboard,
        LayoutDashboardNoticeBinding layoutNotice
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layoutListLive = layoutListLive;
        setContainedBinding(this.layoutListLive);
        this.layoutNews = layoutNews;
        setContainedBinding(this.layoutNews);
        this.refreshLayout = refreshLayout;
        this.layoutNotice = layoutNotice;
        setContainedBinding(this.layoutNotice);
    }
}
