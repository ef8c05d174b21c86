/*
 * Binds the form-template list screen to a FormTemplateListViewModel. The refresh and load-more
 * listeners, the RecyclerView's adapter data, layout manager and decoration, the placeholder's
 * visibility, and the empty text's icon and label all come from the model. Each observed model
 * property has its own dirty bit, so one property change re-reads and re-applies just that
 * property, while setting the model or invalidating redoes everything. Clicks on the placeholder
 * frame and on the empty text reach onItemClick through two IndexClickListener instances and call
 * refresh on the model.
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
import com.syrorix.edu.questionnaire.template.FormTemplateListViewModel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import unnamed.BindingVariables;
import com.syrorix.databindingtools.LiveDataHolder;
import unnamed.IndexClickListener;

public class FragmentFormCreationTemplatesBindingImpl
        extends FragmentFormCreationTemplatesBinding implements IndexClickListener.OnItemClickCallback {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts and no id-only views, so all five slots are bound views.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // Stale state flags for reuse
    public long mDirtyFlags = -1L;
    // views
    @NonNull
    public final FrameLayout mboundView0;
    /**
     * Placeholder frame in slot 3; its visibility comes from the model, and a click on it
     * refreshes.
     */
    @NonNull
    public final FrameLayout mboundView3;
    // click callbacks
    @Nullable
    public final View.OnClickListener mCallback1;
    @Nullable
    public final View.OnClickListener mCallback2;

    public FragmentFormCreationTemplatesBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public FragmentFormCreationTemplatesBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
        , (SmartRefreshLayout) bindings[1]
        , (RecyclerView) bindings[2]
        , (TextView) bindings[4]
        );
        this.refreshLayout.setTag(null);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (FrameLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.recyclerView.setTag(null);
        this.emptyText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new IndexClickListener(this, 1);
        mCallback2 = new IndexClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x80 is in every mask below, so after this every value is re-read and both click
            // listeners are attached.
            mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // There is no included layout here, so only this object's bits decide the answer.
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BindingVariables.formTemplateListViewModel == variableId) {
            setViewModel((FormTemplateListViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable FormTemplateListViewModel ViewModel) {
        // Observing in slot 0 routes the model's property notifications to onFormTemplateChange.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingVariables.formTemplateListViewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onFormTemplateChange((FormTemplateListViewModel) object,
                        fieldId);
        }
        return false;
    }

    /**
     * Maps each property id to its own bit; an unknown id returns false and nothing is rebound.
     */
    public final boolean onFormTemplateChange(FormTemplateListViewModel FormTemplate,
            int fieldId) {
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
        RecyclerView.LayoutManager formTemplateLayoutManager = null;
        SwipeRefreshLayout.OnRefreshListener formTemplateRefreshListener = null;
        int formTemplateEmptyStateImageRes = 0;
        RecyclerView.ItemDecoration formTemplateItemDecoration = null;
        int formTemplateHeaderHeight = 0;
        LiveListViewModel formTemplateViewModel = mViewModel;
        int formTemplatePlaceholderVisibility = 0;
        LiveDataHolder formTemplateAdapterConfig = null;
        String formTemplateEmptyStateText = null;

        // Each read below is guarded by the same mask used when its value is applied, so values
        // are read only when they will be pushed. Example: a placeholderVisibility change sets
        // 0x10; only the 0x91 blocks match, so just the placeholder's visibility is re-read and
        // set.
        if ((dirtyFlags & 0xffL) != 0) {

            if ((dirtyFlags & 0x81L) != 0) {
                // With a null model every read is skipped, and the defaults of null and 0 are
                // applied to the views.
                if (formTemplateViewModel != null) {
                    // read formTemplateViewModel.refreshListener
                    formTemplateRefreshListener = formTemplateViewModel.getRefreshListener();
                }
            }
            if ((dirtyFlags & 0x89L) != 0) {
                if (formTemplateViewModel != null) {
                    formTemplateAdapterConfig = formTemplateViewModel.getAdapterConfig();
                }
            }
            // Layout manager and item decoration share bit 0x4, so both are read and applied
            // together.
            if ((dirtyFlags & 0x85L) != 0) {
                if (formTemplateViewModel != null) {
                    // read formTemplateViewModel.layoutManager
                    formTemplateLayoutManager = formTemplateViewModel.getLayoutManager();
                    // read formTemplateViewModel.itemDecoration
                    formTemplateItemDecoration = formTemplateViewModel.getItemDecoration();
                }
            }
            if ((dirtyFlags & 0xc1L) != 0) {
                if (formTemplateViewModel != null) {
                    // read formTemplateViewModel.emptyStateText
                    formTemplateEmptyStateText = formTemplateViewModel.getEmptyStateText();
                }
            }
            if ((dirtyFlags & 0xa1L) != 0) {
                if (formTemplateViewModel != null) {
                    // read formTemplateViewModel.emptyStateImageRes
                    formTemplateEmptyStateImageRes = formTemplateViewModel.getEmptyStateImageRes();
                }
            }
            if ((dirtyFlags & 0x91L) != 0) {
                if (formTemplateViewModel != null) {
                    // read formTemplateViewModel.placeholderVisibility
                    formTemplatePlaceholderVisibility = formTemplateViewModel.getPlaceholderVisibility();
                }
            }
            if ((dirtyFlags & 0x83L) != 0) {
                if (formTemplateViewModel != null) {
                    // read formTemplateViewModel.headerHeight
                    formTemplateHeaderHeight = formTemplateViewModel.getHeaderHeight();
                }
            }
        }
        if ((dirtyFlags & 0x83L) != 0) {
            // The header height read above is handed to cancelRefresh on the refresh layout; with
            // no model it is 0.
            com.syrorix.databindingtools.BindingConstants.cancelRefresh(this.refreshLayout, formTemplateHeaderHeight);
        }
        if ((dirtyFlags & 0x81L) != 0) {
            com.syrorix.databindingtools.BindingConstants.setRefreshListener(this.refreshLayout,
                    formTemplateRefreshListener);
            // The load-more hook receives the whole model and shares the refresh listener's bit,
            // so it is reset only when the model is set or the binding is invalidated.
            com.syrorix.databindingtools.BindingConstants.setOnLoadMoreListener(this.recyclerView, formTemplateViewModel);
        }
        if ((dirtyFlags & 0x80L) != 0) {
            // Click listeners are attached only on a full invalidation, since the callback objects
            // are final.
            this.mboundView3.setOnClickListener(mCallback1);
            this.emptyText.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0x91L) != 0) {
            // With no model this is 0, which is View.VISIBLE.
            this.mboundView3.setVisibility(formTemplatePlaceholderVisibility);
        }
        if ((dirtyFlags & 0x89L) != 0) {
            com.syrorix.databindingtools.BindingConstants.bindView(this.recyclerView, formTemplateAdapterConfig);
        }
        if ((dirtyFlags & 0x85L) != 0) {
            com.syrorix.databindingtools.BindingConstants.setDecoration(this.recyclerView,
                    formTemplateLayoutManager, formTemplateItemDecoration);
        }
        if ((dirtyFlags & 0xa1L) != 0) {
            com.syrorix.databindingtools.BindingConstants.setDrawableTop(this.emptyText,
                    formTemplateEmptyStateImageRes);
        }
        if ((dirtyFlags & 0xc1L) != 0) {
            TextViewBindingAdapter.setText(this.emptyText, formTemplateEmptyStateText);
        }
    }

    // Both the placeholder and the empty text refresh the list when clicked
    @Override
    public final void onItemClick(int sourceIndex, View callbackArg_0) {
        LiveListViewModel androidViewViewOnClickListenerImplRefresh = null;
        boolean formTemplateViewModelJavaLangObjectNull = false;
        // Reads the view model at click time, so a click while no model is set does nothing.
        LiveListViewModel formTemplateViewModel = mViewModel;

        // Index 1 comes from the placeholder frame's listener and index 2 from the empty text's;
        // any other index does nothing.
        switch (sourceIndex) {
        case 1: {
            formTemplateViewModelJavaLangObjectNull = (formTemplateViewModel) != (null);
            if (formTemplateViewModelJavaLangObjectNull) {

                androidViewViewOnClickListenerImplRefresh = formTemplateViewModel;
                androidViewViewOnClickListenerImplRefresh.refresh();
            }
            break;
        }
        case 2: {

            formTemplateViewModelJavaLangObjectNull = (formTemplateViewModel) != (null);
            if (formTemplateViewModelJavaLangObjectNull) {

                androidViewViewOnClickListenerImplRefresh = formTemplateViewModel;
                androidViewViewOnClickListenerImplRefresh.refresh();
            }
            break;
        }
        }
    }
}
