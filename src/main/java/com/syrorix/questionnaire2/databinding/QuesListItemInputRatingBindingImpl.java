/*
 * Binds a RatingInputViewModel to the rating-question layout, showing its title, background and
 * bottom margin and driving a RecyclerView from the list view model the rating model holds. Two
 * observable slots are tracked: slot 1 is the rating model and slot 0 is its
 * ratingLiveListViewModel. executeBindings re-registers slot 0 from the model's current field on
 * each pass that reaches that step. Changes set bits in mDirtyFlags: 0x1 for the list model, 0x2
 * for the rating model, 0x4 for the layout manager, 0x8 for the adapter config and 0x10 for a full
 * invalidation. executeBindings masks these bits to refresh only the affected views.
 */
package com.syrorix.questionnaire2.databinding;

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

import com.syrorix.databindingtools.BindingConstants;
import com.syrorix.databindingtools.LiveDataHolder;
import com.syrorix.databindingtools.LiveListViewModel;
import com.syrorix.questionnaire2.BR;
import com.syrorix.questionnaire2.input.RatingInputViewModel;

public class QuesListItemInputRatingBindingImpl extends QuesListItemInputRatingBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    // views
    @NonNull
    public final LinearLayout mboundView0;

    public QuesListItemInputRatingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three bound views: 0 is the root LinearLayout, 1 the label and 2 the RecyclerView, as
        // the next constructor unpacks them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public QuesListItemInputRatingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
            , (RecyclerView) bindings[2]
            , (TextView) bindings[1]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rvCreationInputSelections.setTag(null);
        this.tvPaddingEditLabel.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 lies in every mask used by executeBindings, so an invalidation refreshes
                // all views.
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
        // For any id other than ratingInputVM, the value is ignored and false is returned.
        if (BR.ratingInputVM == variableId) {
            setRatingInputVM((RatingInputViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setRatingInputVM(@Nullable RatingInputViewModel RatingInputVM) {
        // Slot 1 now observes the new model. Slot 0 keeps watching the old list model until
        // executeBindings registers the new one.
        updateRegistration(1, RatingInputVM);
        this.mRatingInputVM = RatingInputVM;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.ratingInputVM);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the nested list view model and slot 1 the rating model; unknown slots return
        // false.
        switch (localFieldId) {
            case 0 :
                return onChangeRatingInputVMRatingLiveListViewModel((LiveListViewModel) object, fieldId);
            case 1 :
                return onChangeRatingInputVM((RatingInputViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeRatingInputVMRatingLiveListViewModel(LiveListViewModel RatingInputVMRatingLiveListViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.layoutManager) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == com.syrorix.databindingtools.BR.adapterConfig) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRatingInputVM(RatingInputViewModel RatingInputVM, int fieldId) {
        // Only a whole-object notification counts here. Property-level notifications from the
        // rating model return false and trigger no rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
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
        LiveListViewModel ratingLiveListViewModel = null;
        RatingInputViewModel ratingInputVM = mRatingInputVM;
        RecyclerView.LayoutManager RatingInputVMRatingLiveListViewModelLayoutManager = null;
        RecyclerView.ItemDecoration RatingInputVMRatingLiveListViewModelDecoration = null;
        LiveDataHolder RatingInputVMRatingLiveListViewModelLiveData = null;
        Drawable RatingInputVMBackground = null;
        CharSequence RatingInputVMTitle = null;
        int RatingInputVMMarginBottom = 0;
        boolean ratingInputVMTitleNotNull = false;
        int tvPaddingEditLabelVisibilityTitleVisibleGone = 0;

        // 0x1f is the union of all five change bits.
        if ((dirtyFlags & 0x1fL) != 0) {

            // 0x12 means a model change or an invalidation; only then are the title, background
            // and margin re-read.
            if ((dirtyFlags & 0x12L) != 0) {

                if (ratingInputVM != null) {
                    // read RatingInputVM.title
                    RatingInputVMTitle = ratingInputVM.getTitle();
                    // read RatingInputVM.background
                    RatingInputVMBackground = ratingInputVM.getBackground();
                    // read RatingInputVM.marginBottom
                    RatingInputVMMarginBottom = ratingInputVM.getMarginBottom();
                }

                // read RatingInputVM.title != null
                ratingInputVMTitleNotNull = RatingInputVMTitle != null;
                // Records in the local copy of the flags which branch the title test took, 0x40
                // for non-null and 0x20 for null. These bits are not written back to mDirtyFlags.
                if((dirtyFlags & 0x12L) != 0) {
                    if(ratingInputVMTitleNotNull) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }

                // read RatingInputVM.title != null ? View.VISIBLE : View.GONE
                tvPaddingEditLabelVisibilityTitleVisibleGone = ((ratingInputVMTitleNotNull) ? (View.VISIBLE) : (View.GONE));
            }

                // Read on every pass within 0x1f so the registration below follows the model's
                // current list view model. A null model yields null and ends that observation.
                if (ratingInputVM != null) {
                    // read RatingInputVM.ratingLiveListViewModel
                    ratingLiveListViewModel = ratingInputVM.ratingLiveListViewModel;
                }
            // Replaces whatever slot 0 observed before, so a list model swapped inside the rating
            // model starts notifying this binding once a pass reaches here.
            updateRegistration(0, ratingLiveListViewModel);

            // 0x1b leaves out 0x4, so a layout manager change does not rebind the adapter. The
            // value comes from getAdapterConfig.
            if ((dirtyFlags & 0x1bL) != 0 && ratingLiveListViewModel != null) {
                // read RatingInputVM.ratingLiveListViewModel.liveData
                RatingInputVMRatingLiveListViewModelLiveData = ratingLiveListViewModel.getAdapterConfig();
            }
            // 0x17 leaves out 0x8, so an adapter config change does not reapply the layout manager
            // or decoration. Example: a layoutManager notification sets 0x4, which passes 0x1f and
            // 0x17 but not 0x12 or 0x1b, so only setDecoration runs.
            if ((dirtyFlags & 0x17L) != 0 && ratingLiveListViewModel != null) {
                // read RatingInputVM.ratingLiveListViewModel.decoration
                RatingInputVMRatingLiveListViewModelDecoration = ratingLiveListViewModel.getItemDecoration();
                // read RatingInputVM.ratingLiveListViewModel.layoutManager
                RatingInputVMRatingLiveListViewModelLayoutManager = ratingLiveListViewModel.getLayoutManager();
            }
        }

        if ((dirtyFlags & 0x12L) != 0) {
            ViewBindingAdapter.setBackground(this.mboundView0, RatingInputVMBackground);
            BindingConstants.setLayoutMarginBottom(this.mboundView0, RatingInputVMMarginBottom);
            TextViewBindingAdapter.setText(this.tvPaddingEditLabel, RatingInputVMTitle);
            this.tvPaddingEditLabel.setVisibility(tvPaddingEditLabelVisibilityTitleVisibleGone);
        }
        if ((dirtyFlags & 0x1bL) != 0) {
                // Receives null when there is no list model or model.
                BindingConstants.bindView(this.rvCreationInputSelections, RatingInputVMRatingLiveListViewModelLiveData);
        }
            if ((dirtyFlags & 0x17L) != 0) {
                BindingConstants.setDecoration(this.rvCreationInputSelections, RatingInputVMRatingLiveListViewModelLayoutManager, RatingInputVMRatingLiveListViewModelDecoration);
            }
    }
}
