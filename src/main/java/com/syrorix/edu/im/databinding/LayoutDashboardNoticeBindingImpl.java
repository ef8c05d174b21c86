/*
 * Binds a notice view model to a layout with a clickable root and two TextSwitchers. The root
 * forwards clicks to the model. The first switcher shows the model's content and the second shows
 * its title, each through a view factory taken from the model. Setters and property callbacks
 * record changes as bits in mDirtyFlags and request a rebind. executeBindings takes and clears
 * those bits under the lock, then updates only the views whose mask meets a recorded bit. Bit 0x8
 * marks a full rebind and is part of every mask.
 */
package com.syrorix.edu.im.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.syrorix.edu.im.R;

import com.syrorix.databindingtools.BR;

public class LayoutDashboardNoticeBindingImpl extends LayoutDashboardNoticeBinding {

    /**
     * Null because this layout includes no other binding layouts.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // The two image views carry ids but no binding expressions, so they are mapped to slots 3
        // and 4, after the root (0) and the switchers (1 and 2).
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_dashboard_notice, 3);
        sViewsWithIds.put(R.id.iv_dashboard_notice_pop, 4);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Created on the first bind that has a model and reused afterwards; each bind only resets the
     * model it points at.
     */
    public DashboardNoticeViewModelClickListenerImpl mViewModelClickListenerImpl;

    public LayoutDashboardNoticeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an array of 5 slots, and the casts in the next constructor must match
        // this count and the id table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public LayoutDashboardNoticeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves observer slot 0, which setViewModel points at the
        // current model.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextSwitcher) bindings[2]
            , (android.widget.TextSwitcher) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tags that were used to find the views during mapping; only the root gets a
        // binding tag, through setRootTag.
        this.mboundView0.setTag(null);
        this.secondSwitcher.setTag(null);
        this.firstSwitcher.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first executeBindings fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: the single full-rebind bit appears in masks 0x9, 0xb
                // and 0xd, so every view update runs.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means executeBindings still has work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only the noticeViewModel id is accepted, and a value of another type fails the cast; any
        // other id returns false, telling the caller the variable is not part of this layout.
        boolean variableSet = true;
        if (BR.noticeViewModel == variableId) {
            setViewModel((com.syrorix.edu.im.ui.notice.viewmodel.DashboardNoticeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.syrorix.edu.im.ui.notice.viewmodel.DashboardNoticeViewModel ViewModel) {
        // Moves observer slot 0 to the new model, so the old model's property changes no longer
        // reach onFieldChange.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.noticeViewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observed object, so any other slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.syrorix.edu.im.ui.notice.viewmodel.DashboardNoticeViewModel) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeViewModel(com.syrorix.edu.im.ui.notice.viewmodel.DashboardNoticeViewModel ViewModel, int fieldId) {
        // BR._all means every property changed, so the whole-model bit is set. Content maps to 0x2
        // for the first switcher and title to 0x4 for the second; other properties return false
        // and trigger no rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.content) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.title) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The bits are copied and cleared in one locked step, so a change that arrives while
        // binding sets fresh bits for the next pass and is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelIconUrl = null;
        java.lang.String viewModelLabelUrl = null;
        com.syrorix.edu.im.ui.notice.viewmodel.DashboardNoticeViewModel viewModel = mViewModel;
        DashboardNoticeViewModelClickListenerImpl viewModelClickListenerImpl = null;
        boolean viewModelIconUrlNonNull = false;
        ViewSwitcher.ViewFactory viewModelGetTextSwitcherFactory2 = null;
        ViewSwitcher.ViewFactory viewModelGetTextSwitcherFactory = null;
        int viewModelIconUrlNonNullViewVISIBLEViewGONE = 0;

        if ((dirtyFlags & 0xfL) != 0) {



                // 0xd = model (0x1) | title (0x4) | full (0x8). For example, after a content
                // change the dirty value 0x2 gives 0x2 & 0xd = 0, so the title switcher is
                // skipped, while 0x2 & 0xb = 0x2 rebinds the first switcher.
                if ((dirtyFlags & 0xdL) != 0) {
                    // With no model bound the title stays null, so the second switcher is set to
                    // GONE below.
                    if (viewModel != null) {
                        // read viewModel.viewFactory2
                        viewModelGetTextSwitcherFactory2 = viewModel.titleFactory;
                        // read viewModel.iconUrl
                        viewModelIconUrl = viewModel.getTitle();
                    }
                    // read viewModel.iconUrl != null
                    viewModelIconUrlNonNull = (viewModelIconUrl) != (null);
                    if((dirtyFlags & 0xdL) != 0) {
                        if(viewModelIconUrlNonNull) {
                                dirtyFlags |= 0x20L;
                        }
                        else {
                                dirtyFlags |= 0x10L;
                        }
                    }


                        // read [viewModel.iconUrl != null] ? [View.VISIBLE] : [View.GONE]
                        viewModelIconUrlNonNullViewVISIBLEViewGONE = ((viewModelIconUrlNonNull) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
                // 0xb = model (0x1) | content (0x2) | full (0x8).
                if ((dirtyFlags & 0xbL) != 0) {
                    if (viewModel != null) {
                        // read viewModel.labelUrl
                        viewModelLabelUrl = viewModel.getContent();
                        // read viewModel.viewFactory
                        viewModelGetTextSwitcherFactory = viewModel.contentFactory;
                    }
                }
            // 0x9 = model | full: the listener depends only on which model is bound, not on any of
            // its properties.
            if ((dirtyFlags & 0x9L) != 0) {
                if (viewModel != null) {
                    // read viewModel::onNoticeClick
                    viewModelClickListenerImpl = (((mViewModelClickListenerImpl == null) ? (mViewModelClickListenerImpl = new DashboardNoticeViewModelClickListenerImpl()) : mViewModelClickListenerImpl).setValue(viewModel));
                }
            }
        }
        if ((dirtyFlags & 0x9L) != 0) {
            // When no model is bound the value is null, which removes the click listener from the
            // root.
            this.mboundView0.setOnClickListener(viewModelClickListenerImpl);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // GONE whenever the title is null, including when no model is bound; VISIBLE
            // otherwise.
            this.secondSwitcher.setVisibility(viewModelIconUrlNonNullViewVISIBLEViewGONE);
            // Updates the second switcher with the title factory and the title text read under
            // mask 0xd.
            unnamed.ViewBindingAdapters.bindSwitcherText(this.secondSwitcher, viewModelGetTextSwitcherFactory2, viewModelIconUrl);
        }
        if ((dirtyFlags & 0xbL) != 0) {

            // Updates the first switcher with the content factory and the content text read under
            // mask 0xb.
            unnamed.ViewBindingAdapters.bindSwitcherText(this.firstSwitcher, viewModelGetTextSwitcherFactory, viewModelLabelUrl);
        }
    }
    /**
     * A single reusable click listener that points at the current model.
     */
    public static class DashboardNoticeViewModelClickListenerImpl implements android.view.View.OnClickListener{
        public com.syrorix.edu.im.ui.notice.viewmodel.DashboardNoticeViewModel value;
        public DashboardNoticeViewModelClickListenerImpl setValue(com.syrorix.edu.im.ui.notice.viewmodel.DashboardNoticeViewModel value) {
            this.value = value;
            // Returning null for a null model means the caller installs no listener at all, rather
            // than one whose target is null.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view to the model's onNoticeClick.
            value.onNoticeClick(arg0); 
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.labelUrl
        flag 2 (0x4L): viewModel.iconUrl
        flag 3 (0x8L): null
        flag 4 (0x10L): viewModel.iconUrl != null ? View.VISIBLE : View.GONE
        flag 5 (0x20L): viewModel.iconUrl != null ? View.VISIBLE : View.GONE
    flag mapping end*/
}
