/*
 * Binds a form list screen to a FormListViewModel. The refresh layout, the RecyclerView, a
 * placeholder overlay and the empty-state text are each fed by view model getters through helpers
 * in BindingConstants or the library's TextViewBindingAdapter. The view model is the only observed
 * object, in slot 0, and each of its six watched properties owns one bit of mDirtyFlags, so a
 * change reruns only the setters whose mask covers that bit. Clicks on the placeholder and the
 * empty text come back through onItemClick with ids 1 and 2.
 */
package com.syrorix.edu.questionnaire.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.syrorix.databindingtools.LiveListViewModel;
import com.syrorix.edu.questionnaire.FormListViewModel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import unnamed.BindingVariables;
import com.syrorix.databindingtools.LiveDataHolder;
import unnamed.IndexClickListener;

public class FragmentFormListBindingImpl extends FragmentFormListBinding implements IndexClickListener.OnItemClickCallback {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // There are no included layouts and no views bound by id alone; all five bound views carry
        // binding expressions, and mapBindings finds them by those.
        sIncludes = null;
        sViewsWithIds = null;
    }

    // views
    @NonNull
    public final FrameLayout mboundView0;
    @NonNull
    public final FrameLayout mboundView3;
    // listeners
    @Nullable
    public final View.OnClickListener mCallback2;
    @Nullable
    public final View.OnClickListener mCallback1;

    public long mDirtyFlags = -1L;

    public FragmentFormListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Slots: 0 is the root FrameLayout, 1 smartRefresh, 2 recyclerView, 3 the placeholder
        // FrameLayout and 4 emptyText; the second constructor casts the entries by these indexes.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    public FragmentFormListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the single observed field, the view model in slot 0.
        super(bindingComponent, root, 1
                , (SmartRefreshLayout) bindings[1]
                , (RecyclerView) bindings[2]
                , (TextView) bindings[4]
        );
        this.smartRefresh.setTag(null);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (FrameLayout) bindings[3];
        this.mboundView3.setTag(null);

        this.recyclerView.setTag(null);
        this.emptyText.setTag(null);

        setRootTag(root);
        // listeners
        mCallback2 = new IndexClickListener(this, 2);
        // Each IndexClickListener, like mCallback2 above, holds this binding and a fixed id that
        // onItemClick switches on. They are made once and attached to the views only in an
        // invalidate-all pass.
        mCallback1 = new IndexClickListener(this, 1);
        // Leaves only 0x80 set. Every mask in executeBindings contains it, so the first pass runs
        // every setter, the click listeners included.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    /**
     * With no included bindings, only this object's own flags count.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Any other id returns false and the binding is left unchanged.
        if (BindingVariables.formListViewModel == variableId) {
            setViewModel((FormListViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable FormListViewModel ViewModel) {
        // Moves the observer in slot 0 to the new view model. Null drops it, and later passes then
        // bind the default values.
        updateRegistration(0, ViewModel);
        this.mviewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingVariables.formListViewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {

            case 0:
                return onFormListChanged((FormListViewModel) object, fieldId);
        }
        return false;
    }

    public final boolean onFormListChanged(FormListViewModel FormListViewModel, int fieldId) {
        // _all marks the whole view model as replaced through 0x1. Any property other than _all
        // and the six listed returns false, so no rebind is asked for.
        if (fieldId == BindingVariables._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == BindingVariables.headerHeight) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == BindingVariables.layoutManager) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == BindingVariables.adapterConfig) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        } else if (fieldId == BindingVariables.placeholderVisibility) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        } else if (fieldId == BindingVariables.emptyStateImageRes) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        } else if (fieldId == BindingVariables.emptyStateText) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Assigning mviewModel to a LiveListViewModel local requires FormListViewModel to be a
        // LiveListViewModel subtype; every getter below is read through that type.
        LiveListViewModel viewModel = mviewModel;
        SwipeRefreshLayout.OnRefreshListener viewModelRefreshListener = null;
        int viewModelHeaderHeight = 0;
        int viewModelPlaceholderVisibility = 0;
        String viewModelEmptyStateText = null;
        RecyclerView.LayoutManager viewModelLayoutManager = null;
        RecyclerView.ItemDecoration viewModelItemDecoration = null;
        LiveDataHolder viewModelAdapterConfig = null;
        int viewModelEmptyStateImageRes = 0;

        if ((dirtyFlags & 0xffL) != 0) {


            // Example: a headerHeight change gives dirtyFlags 0x2. It passes 0xff and 0x83 only,
            // so headerHeight alone is re-read and passed to cancelRefresh, and every other setter
            // is skipped. With a null view model each value falls back to 0 or null.
            if ((dirtyFlags & 0x81L) != 0) {


                // The refresh listener has no bit of its own, so it is re-read only when the view
                // model is replaced or everything is invalidated.
                viewModelRefreshListener = (viewModel != null) ? viewModel.getRefreshListener() : null;
            }
            if ((dirtyFlags & 0x83L) != 0) {


                viewModelHeaderHeight = (viewModel != null) ? viewModel.getHeaderHeight() : 0;
            }
            if ((dirtyFlags & 0x91L) != 0) {


                viewModelPlaceholderVisibility = (viewModel != null) ? viewModel.getPlaceholderVisibility() : 0;
            }
            if ((dirtyFlags & 0xc1L) != 0) {


                viewModelEmptyStateText = (viewModel != null) ? viewModel.getEmptyStateText() : null;
            }
            if ((dirtyFlags & 0x85L) != 0) {


                // itemDecoration has no bit of its own; it is read with layoutManager, and the two
                // go to setDecoration in one call.
                if (viewModel != null) {
                    // read viewModel.layoutManager
                    viewModelLayoutManager = viewModel.getLayoutManager();
                    // read viewModel.itemDecoration
                    viewModelItemDecoration = viewModel.getItemDecoration();
                }
            }
            if ((dirtyFlags & 0xa1L) != 0) {


                viewModelEmptyStateImageRes = (viewModel != null) ? viewModel.getEmptyStateImageRes() : 0;
            }
            if ((dirtyFlags & 0x89L) != 0) {


                viewModelAdapterConfig = (viewModel != null) ? viewModel.getAdapterConfig() : null;
            }
        }
        if ((dirtyFlags & 0x83L) != 0) {
            com.syrorix.databindingtools.BindingConstants.cancelRefresh(this.smartRefresh, viewModelHeaderHeight);
        }
        if ((dirtyFlags & 0x81L) != 0) {
            com.syrorix.databindingtools.BindingConstants.setRefreshListener(this.smartRefresh, viewModelRefreshListener);
            // The load-more hookup receives the whole view model, so it is redone only when the
            // view model itself changes.
            com.syrorix.databindingtools.BindingConstants.setOnLoadMoreListener(this.recyclerView, viewModel);
        }
        // Only the invalidate-all bit: the two listeners never change, so they are attached once
        // per invalidate.
        if ((dirtyFlags & 0x80L) != 0) {
            this.mboundView3.setOnClickListener(mCallback1);
            this.emptyText.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0x91L) != 0) {
            this.mboundView3.setVisibility(viewModelPlaceholderVisibility);
        }
        if ((dirtyFlags & 0x89L) != 0) {
            // Only an adapterConfig change, a new view model or an invalidate passes the config to
            // bindView again.
            com.syrorix.databindingtools.BindingConstants.bindView(this.recyclerView, viewModelAdapterConfig);
        }
        if ((dirtyFlags & 0x85L) != 0) {
            com.syrorix.databindingtools.BindingConstants.setDecoration(this.recyclerView, viewModelLayoutManager, viewModelItemDecoration);
        }
        if ((dirtyFlags & 0xa1L) != 0) {
            com.syrorix.databindingtools.BindingConstants.setDrawableTop(this.emptyText, viewModelEmptyStateImageRes);
        }
        if ((dirtyFlags & 0xc1L) != 0) {
            // The text is null when there is no view model.
            TextViewBindingAdapter.setText(this.emptyText, viewModelEmptyStateText);
        }
    }

    // both the placeholder and the empty text trigger a refresh
    @Override
    public final void onItemClick(int position, View callbackArg_0) {
        // position is the id fixed when each listener was made: 1 for the placeholder mboundView3
        // and 2 for emptyText. With a null view model, either click does nothing.
        LiveListViewModel viewModel = mviewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        switch (position) {
            case 1: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.refresh();
                }
                break;
            }
            case 2: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.refresh();
                }
                break;
            }
        }
    }
    // dirty flag
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.headerHeight
        flag 2 (0x4L): viewModel.layoutManager
        flag 3 (0x8L): viewModel.adapterConfig
        flag 4 (0x10L): viewModel.placeholderVisibility
        flag 5 (0x20L): viewModel.emptyStateImageRes
        flag 6 (0x40L): viewModel.emptyStateText
        flag 7 (0x80L): invalidate all
    flag mapping end*/
}
