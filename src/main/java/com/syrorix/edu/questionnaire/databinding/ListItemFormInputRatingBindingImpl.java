/*
 * Binds one rating row from a RatingInputViewModel: the container's background and bottom margin,
 * a title, and a RecyclerView set up from the view model's starList. Two observables are tracked:
 * the view model as local field 1 and its starList as local field 0. Their change callbacks set
 * bits in the shared mDirtyFlags word. executeBindings takes and clears that word under the
 * object's lock, then reapplies only the groups of views whose bit mask it touches.
 */
package com.syrorix.edu.questionnaire.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.syrorix.databindingtools.LiveListViewModel;
import com.syrorix.edu.questionnaire.input.RatingInputViewModel;

import unnamed.BindingVariables;
import com.syrorix.databindingtools.LiveDataHolder;

public class ListItemFormInputRatingBindingImpl extends ListItemFormInputRatingBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    public final LinearLayout ratingContainer;

    public ListItemFormInputRatingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills three slots, which the next constructor casts: 0 the container, 1 the
        // title, 2 the RecyclerView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public ListItemFormInputRatingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed local fields, the view model and its star list; the base
        // class keeps the RecyclerView and title views.
        super(bindingComponent, root, 2
            , (RecyclerView) bindings[2]
            , (TextView) bindings[1]
            );
        this.ratingContainer = (LinearLayout) bindings[0];
        this.ratingContainer.setTag(null);
        this.recyclerView.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // setRootTag links the root to this binding, and invalidateAll schedules the first full
        // bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x10 alone falls inside every mask in
                // executeBindings (0x12, 0x1b, 0x17), so this one bit forces a full refresh.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the ratingViewModel id is accepted; any other id returns false and changes nothing.
        if (BindingVariables.ratingViewModel == variableId) {
            setViewModel((RatingInputViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable RatingInputViewModel ViewModel) {
        // Observing the model as local field 1 sends its change events through onFieldChange case
        // 1 to onViewModelChange.
        updateRegistration(1, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingVariables.ratingViewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onListViewModelChange((LiveListViewModel) object, fieldId);
            case 1 :
                // Slot numbers follow the registrations: 0 is the star list, registered in
                // executeBindings, and 1 is the view model, registered in setViewModel; any other
                // slot reports false.
                return onViewModelChange((RatingInputViewModel) object, fieldId);
        }
        return false;
    }
    public final boolean onViewModelChange(RatingInputViewModel ViewModel, int fieldId) {
        // A whole-object change marks 0x2, which lies in all three masks, so title, background,
        // padding and both list bindings are redone.
        if (fieldId == BindingVariables.all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onListViewModelChange(LiveListViewModel ListViewModel, int fieldId) {
        // Each list field gets its own bit so only the affected call is redone: selectedPosition
        // (0x4) hits only mask 0x17 (setDecoration), and backgroundColor (0x8) hits only mask 0x1b
        // (bindView).
        if (fieldId == BindingVariables.all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BindingVariables.selectedPosition) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BindingVariables.backgroundColor) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing under the lock means a change that lands during this pass sets fresh
        // bits for the next rebind instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        RatingInputViewModel viewModel = this.viewModel;
        CharSequence viewModelTitle = null;
        int viewModelTitleViewVISIBLEViewGONE = 0;
        LiveDataHolder listViewModelAdapterConfig = null;
        int viewModelPaddingPx = 0;
        RecyclerView.ItemDecoration listViewModelItemDecoration = null;
        Drawable viewModelBackground = null;
        RecyclerView.LayoutManager listViewModelLayoutManager = null;

        if ((dirtyFlags & 0x1fL) != 0) {


            if ((dirtyFlags & 0x12L) != 0) {
                    // With a null view model the title stays null, the background null and the
                    // padding 0, so the title is hidden and the margin becomes 0.
                    if (viewModel != null) {
                        viewModelTitle = viewModel.getTitle();
                        viewModelBackground = viewModel.getBackground();
                        viewModelPaddingPx = viewModel.getPaddingPx();
                    }

                    boolean viewModelTitleJavaLangObjectNull = viewModelTitle != null;
                if((dirtyFlags & 0x12L) != 0) {
                    if(viewModelTitleJavaLangObjectNull) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
                    // the title is shown only when there is one
                    viewModelTitleViewVISIBLEViewGONE = viewModelTitleJavaLangObjectNull ? View.VISIBLE : View.GONE;
            }

            LiveListViewModel listViewModel = null;
            if (viewModel != null) {
                // The star list is read through the view model on each pass, so a replaced
                // starList is picked up on the next rebind; with a null view model,
                // updateRegistration(0, null) stops observing the previous list.
                listViewModel = viewModel.starList;
            }
            updateRegistration(0, listViewModel);

            // Example: a backgroundColor change gives dirtyFlags 0x8, which passes 0x1b but not
            // 0x17, so only the adapter config is fetched and rebound.
            if ((dirtyFlags & 0x1bL) != 0 && listViewModel != null) {
                listViewModelAdapterConfig = listViewModel.getAdapterConfig();
            }
            if ((dirtyFlags & 0x17L) != 0 && listViewModel != null) {
                listViewModelItemDecoration = listViewModel.getItemDecoration();
                listViewModelLayoutManager = listViewModel.getLayoutManager();
            }
        }

        // Each write uses the same mask as its fetch above, so a view is never set from a local
        // that still holds its null or 0 default from a skipped step.
        if ((dirtyFlags & 0x12L) != 0) {
            ViewBindingAdapter.setBackground(this.ratingContainer, viewModelBackground);
            com.syrorix.databindingtools.BindingConstants.setLayoutMarginBottom(this.ratingContainer, viewModelPaddingPx);
            TextViewBindingAdapter.setText(this.titleText, viewModelTitle);
            this.titleText.setVisibility(viewModelTitleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x1bL) != 0) {
            com.syrorix.databindingtools.BindingConstants.bindView(this.recyclerView, listViewModelAdapterConfig);
        }
        if ((dirtyFlags & 0x17L) != 0) {
            com.syrorix.databindingtools.BindingConstants.setDecoration(this.recyclerView, listViewModelLayoutManager, listViewModelItemDecoration);
        }
    }
    /**
     * Bits: 0x1 star list all-changed, 0x2 view model set or all-changed, 0x4 selectedPosition,
     * 0x8 backgroundColor, 0x10 full rebind. The field initializer runs after the super
     * constructor, and invalidateAll in the constructor then narrows this to 0x10.
     */
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
