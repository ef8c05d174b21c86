/*
 * Binds the dashboard: a refresh layout at the root wraps a linear layout that includes news,
 * notice and list layouts, plus a mapped scroll view. The dashboard view model arrives through
 * setViewModel and is watched under local field 2. Its nested news and notice view models are
 * watched under fields 1 and 4 and are re-registered each time executeBindings reads them. Each
 * watched source sets its own dirty bit, and executeBindings tests the bits against masks so that
 * only the affected includes and refresh-layout settings are recomputed. It then runs pending
 * bindings on all three includes.
 */
package cn.com.syrorix.edu.databinding;

import cn.com.syrorix.edu.R;
import com.syrorix.databindingtools.BindingConstants;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.com.syrorix.edu.ui.main.viewmodel.DashboardViewModel;

import com.syrorix.databindingtools.databinding.LayoutListLiveBindingBinding;
import com.syrorix.edu.im.databinding.LayoutDashboardNoticeBinding;
import com.syrorix.edu.im.databinding.LayoutNewsBinding;
import com.syrorix.edu.im.ui.notice.viewmodel.DashboardNoticeViewModel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;


public class FragmentDashboardBindingImpl extends FragmentDashboardBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Six slots: the root refresh layout at 0, the content layout at 1 holding the news,
        // notice and list includes in slots 2, 3 and 4, and the scroll view in slot 5.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(1,
            new String[] {"layout_news", "layout_dashboard_notice", "layout_list_live_binding"},
            new int[] {2, 3, 4},
            new int[] {R.layout.layout_news,
                R.layout.layout_dashboard_notice,
                R.layout.layout_list_live_binding});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.scroll_dashboard, 5);
    }
    // views
    @NonNull
    public final LinearLayout contentLayout;

    public FragmentDashboardBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public FragmentDashboardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 6
            , (LayoutListLiveBindingBinding) bindings[4]
            , (LayoutNewsBinding) bindings[2]
            , (SmartRefreshLayout) bindings[0]
            , (NestedScrollView) bindings[5]
            , (LayoutDashboardNoticeBinding) bindings[3]
            );
        this.refreshLayout.setTag(null);
        this.contentLayout = (LinearLayout) bindings[1];
        this.contentLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x80 is the full-refresh bit; every mask tested in executeBindings includes it,
                // so after invalidation every step runs.
                mDirtyFlags = 0x80L;
        }
        layoutNews.invalidateAll();
        layoutNotice.invalidateAll();
        layoutListLive.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (layoutNews.hasPendingBindings()) {
            return true;
        }
        if (layoutNotice.hasPendingBindings()) {
            return true;
        }
        if (layoutListLive.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (73 == variableId) {
            setViewModel((DashboardViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable DashboardViewModel viewModel) {
        // Slot 2 matches onFieldChange case 2; registering the new model replaces the listener
        // left on any previous view model.
        updateRegistration(2, viewModel);
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(73);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.layoutNews.setLifecycleOwner(lifecycleOwner);
        this.layoutNotice.setLifecycleOwner(lifecycleOwner);
        this.layoutListLive.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Bit map: 0x1 notice include, 0x2 news view model, 0x4 dashboard view model, 0x8 news
        // include, 0x10 notice view model, 0x20 list include. Bits 0x1, 0x8 and 0x20 appear in no
        // mask in executeBindings, so they select no step there.
        switch (localFieldId) {
            case 0 :
                return onLayoutNoticeChanged((LayoutDashboardNoticeBinding) object, fieldId);
            case 1 :
                return onNewsViewModelChanged((DashboardViewModel.TeacherSchoolNewsViewModel) object, fieldId);
            case 2 :
                return onDashboardViewModelChanged((DashboardViewModel) object, fieldId);
            case 3 :
                return onLayoutNewsChanged((LayoutNewsBinding) object, fieldId);
            case 4 :
                return onNoticeViewModelChanged((DashboardNoticeViewModel) object, fieldId);
            case 5 :
                return onLayoutListLiveChanged((LayoutListLiveBindingBinding) object, fieldId);
        }
        return false;
    }
    public final boolean onLayoutNoticeChanged(LayoutDashboardNoticeBinding LayoutNotice, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    public final boolean onNewsViewModelChanged(DashboardViewModel.TeacherSchoolNewsViewModel NewsViewModel, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    public final boolean onDashboardViewModelChanged(DashboardViewModel DashboardViewModel, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
            // The header height sets 0x40. Only the header-height mask 0xc4 includes that bit, so this
            // change recomputes only the refresh-cancel height.
            case com.syrorix.databindingtools.BR.headerHeight: {
                synchronized(this) {
                    mDirtyFlags |= 0x40L;
                }
                return true;
            }
        }
        return false;
    }
    public final boolean onLayoutNewsChanged(LayoutNewsBinding LayoutNews, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    public final boolean onNoticeViewModelChanged(DashboardNoticeViewModel NoticeViewModel, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }
    public final boolean onLayoutListLiveChanged(LayoutListLiveBindingBinding LayoutListLive, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Locals default to null or 0, so a null view model clears the includes' models, drops the
        // nested registrations and passes height 0 to cancelRefresh.
        DashboardViewModel viewModel = mViewModel;
        DashboardViewModel.TeacherSchoolNewsViewModel newsViewModel = null;
        SwipeRefreshLayout.OnRefreshListener viewModelRefreshListener = null;
        int viewModelHeaderHeight = 0;
        DashboardNoticeViewModel viewModelNoticeViewModel = null;

        // 0xd6 is the union of the four masks below (0x86, 0xc4, 0x84, 0x94), so all nested reads
        // are skipped when none of them applies.
        if ((dirtyFlags & 0xd6L) != 0) {

            // 0x86 covers the full-refresh, dashboard and news-view-model bits.
            if ((dirtyFlags & 0x86L) != 0) {

                    if (viewModel != null) {
                        newsViewModel = viewModel.schoolNewsViewModel;
                    }
                    // Re-registering on every read keeps field 1 listening to whichever news view
                    // model the dashboard currently holds.
                    updateRegistration(1, newsViewModel);
            }
            if ((dirtyFlags & 0xc4L) != 0) {

                    if (viewModel != null) {
                        viewModelHeaderHeight = viewModel.getHeaderHeight();
                    }
            }
            // 0x84 fires only on a full refresh or a new dashboard view model; the refresh
            // listener itself is not observed for changes.
            if ((dirtyFlags & 0x84L) != 0) {

                    if (viewModel != null) {
                        viewModelRefreshListener = viewModel.getRefreshListener();
                    }
            }
            // Example: when the notice view model notifies, only 0x10 is set. Both 0x10 & 0xd6 and
            // 0x10 & 0x94 are nonzero while 0x86, 0xc4 and 0x84 miss, so only the notice view
            // model is re-read and handed to the notice include.
            if ((dirtyFlags & 0x94L) != 0) {

                    if (viewModel != null) {
                        viewModelNoticeViewModel = viewModel.noticeViewModel;
                    }
                    updateRegistration(4, viewModelNoticeViewModel);
            }
        }
        if ((dirtyFlags & 0x84L) != 0) {
            // The list include receives the whole dashboard view model, not one of its nested
            // models.
            this.layoutListLive.setViewModel(viewModel);
            BindingConstants.setRefreshListener(this.refreshLayout, viewModelRefreshListener);
        }
        if ((dirtyFlags & 0x86L) != 0) {
            this.layoutNews.setViewModel(newsViewModel);
        }
        if ((dirtyFlags & 0xc4L) != 0) {
            BindingConstants.cancelRefresh(this.refreshLayout, viewModelHeaderHeight);
        }
        if ((dirtyFlags & 0x94L) != 0) {
            this.layoutNotice.setViewModel(viewModelNoticeViewModel);
        }
        // Pending bindings in the three includes run in this same pass, after their view models
        // were set above.
        executeBindingsOn(layoutNews);
        executeBindingsOn(layoutNotice);
        executeBindingsOn(layoutListLive);
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
