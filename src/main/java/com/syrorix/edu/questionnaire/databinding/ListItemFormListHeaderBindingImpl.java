/*
 * Binds a list header row to a CreationListHeaderViewModel: title text and visibility, greeting
 * text and colour, and a click handler on the inner ConstraintLayout. Setters and property-change
 * callbacks only set bits in mDirtyFlags and request a rebind. executeBindings later takes and
 * clears those bits under the object lock and writes into the views only the values whose bits are
 * set. Bit 0x1 means the whole view model changed, bits 0x2 to 0x10 each mean one property
 * changed, and 0x20 forces a full refresh after construction or invalidateAll.
 */
package com.syrorix.edu.questionnaire.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syrorix.edu.questionnaire.R;
import com.syrorix.edu.questionnaire.creation.list.CreationListHeaderViewModel;

import unnamed.BindingVariables;

public class ListItemFormListHeaderBindingImpl extends ListItemFormListHeaderBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.iv_form_list_header_pop, 4);
    }
    // views
    @NonNull
    public final android.widget.FrameLayout frameLayout;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout constraintLayout;
    // variables
    @Nullable
    public HeaderClickListener clickListener;

    public ListItemFormListHeaderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    /**
     * Slots map as 0 root FrameLayout, 1 ConstraintLayout, 2 greeting text, 3 title text, 4 header
     * image. The 1 passed to super is the local observable count, because only the view model is
     * observed. Clearing the tags removes the layout's binding markers, and invalidateAll then
     * schedules the first full bind.
     */
    public ListItemFormListHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[2]
            );
        this.titleText.setTag(null);
        this.frameLayout = (android.widget.FrameLayout) bindings[0];
        this.frameLayout.setTag(null);
        this.constraintLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.constraintLayout.setTag(null);
        this.greetingText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the all-ones start value with only the refresh bit 0x20. Every mask
                // tested in executeBindings includes 0x20, so the next pass reads every property.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the refresh bit, counts as pending until executeBindings
            // clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns false for any variable id other than headerViewModel and stores nothing in that
     * case.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BindingVariables.headerViewModel == variableId) {
            setViewModel((CreationListHeaderViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable CreationListHeaderViewModel ViewModel) {
        // Moves the property-change listener in local slot 0 from the previous view model to this
        // one, or drops it when null. Later change notices then arrive in onFieldChange with
        // localFieldId 0.
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingVariables.headerViewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is registered, so any other slot id is reported as not handled.
        switch (localFieldId) {
            case 0 :
                return onViewModelChanged((CreationListHeaderViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Maps a changed property id to its own dirty bit. For example, a title change sets 0x8, which
     * matches only the 0x29 masks in executeBindings, so only the title text is rewritten. Unknown
     * ids return false and request no rebind.
     */
    public final boolean onViewModelChanged(CreationListHeaderViewModel ViewModel, int fieldId) {
        if (fieldId == BindingVariables._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        if (fieldId == BindingVariables.displayGreeting) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        if (fieldId == BindingVariables.greetingEmpty) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        if (fieldId == BindingVariables.title) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        if (fieldId == BindingVariables.titleVisibility) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Copies and clears the flags under the lock, so a change that arrives while the views are
        // being updated sets fresh bits and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int androidxDatabindingViewDataBindingSafeUnboxViewModelGetTitleVisibility = 0;
        java.lang.String viewModelDisplayGreeting = null;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelGreetingEmptyViewR_color_colorGrayViewR_color_colorBlackLight = 0;
        com.syrorix.edu.questionnaire.creation.list.CreationListHeaderViewModel viewModel = this.viewModel;
        java.lang.String viewModelTitle = null;
        HeaderClickListener viewModelOnEditGreetingClickAndroidOnClickViewModel = null;
        boolean viewModelGreetingEmpty = false;
        int viewModelGetTitleVisibility = 0;

        // 0x3f is the union of bits 0x1 through 0x20, so any pending change enters the read phase.
        if ((dirtyFlags & 0x3fL) != 0) {


            // Each mask is the property's own bit plus 0x1 and 0x20: 0x23 greeting text, 0x29
            // title, 0x21 click handler, 0x25 greeting colour, 0x31 title visibility. With a null
            // view model the locals stay at null, false or 0.
            if ((dirtyFlags & 0x23L) != 0) {

                if (viewModel != null) {
                    // read viewModel.getDisplayGreeting()
                    viewModelDisplayGreeting = viewModelDisplayGreeting = viewModel.getDisplayGreeting();
                }
            }
            if ((dirtyFlags & 0x29L) != 0) {

                if (viewModel != null) {
                    // read viewModel.getTitle()
                    viewModelTitle = viewModelTitle = viewModel.getTitle();
                }
            }
            // Reuses one HeaderClickListener and retargets it to the current view model. With a
            // null view model the handler is null, which removes the ConstraintLayout's click
            // listener.
            if ((dirtyFlags & 0x21L) != 0) {

                    // read (viewModel::onEditGreetingClick)
                    viewModelOnEditGreetingClickAndroidOnClickViewModel = ((viewModel == null) ? null : clickListener == null ? (clickListener = new HeaderClickListener().withViewModel(viewModel)) : clickListener.withViewModel(viewModel));
            }
            if ((dirtyFlags & 0x25L) != 0) {

                if (viewModel != null) {
                    // read viewModel.isGreetingEmpty()
                    viewModelGreetingEmpty = viewModelGreetingEmpty = viewModel.isGreetingEmpty();
                }
                if((dirtyFlags & 0x25L) != 0) {
                    if(viewModelGreetingEmpty) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }


                    // An empty greeting is shown in colorGray, otherwise in colorBlackLight. With
                    // a null view model greetingEmpty stays false, so the text gets
                    // colorBlackLight.
                    androidxDatabindingViewDataBindingSafeUnboxViewModelGreetingEmptyViewR_color_colorGrayViewR_color_colorBlackLight = viewModelGreetingEmpty ? androidx.databinding.ViewDataBinding.getColorFromResource(greetingText, R.color.colorGray) : androidx.databinding.ViewDataBinding.getColorFromResource(greetingText, R.color.colorBlackLight);
            }
            if ((dirtyFlags & 0x31L) != 0) {

                if (viewModel != null) {
                    // read viewModel.getTitleVisibility()
                    viewModelGetTitleVisibility = viewModel.getTitleVisibility();
                }

                    // Stays 0 when the view model is null; 0 is View.VISIBLE, so the title stays
                    // shown with null text.
                    androidxDatabindingViewDataBindingSafeUnboxViewModelGetTitleVisibility = (viewModelGetTitleVisibility);
            }
        }
        // Views are written under the same masks used for reading. A change of one property, such
        // as 0x10 alone, touches only the title visibility.
        if ((dirtyFlags & 0x29L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewModelTitle);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            this.titleText.setVisibility(androidxDatabindingViewDataBindingSafeUnboxViewModelGetTitleVisibility);
        }
        if ((dirtyFlags & 0x21L) != 0) {

            this.constraintLayout.setOnClickListener(viewModelOnEditGreetingClickAndroidOnClickViewModel);
        }
        if ((dirtyFlags & 0x23L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.greetingText, viewModelDisplayGreeting);
        }
        if ((dirtyFlags & 0x25L) != 0) {

            this.greetingText.setTextColor(androidxDatabindingViewDataBindingSafeUnboxViewModelGreetingEmptyViewR_color_colorGrayViewR_color_colorBlackLight);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.displayGreeting
        flag 2 (0x4L): viewModel.greetingEmpty
        flag 3 (0x8L): viewModel.title
        flag 4 (0x10L): viewModel.titleVisibility
        flag 5 (0x20L): null
        flag 6 (0x40L): viewModel.greetingEmpty ? colorGray : colorBlackLight
        flag 7 (0x80L): viewModel.greetingEmpty ? colorGray : colorBlackLight
    flag mapping end*/

    public static class HeaderClickListener implements android.view.View.OnClickListener {
        /**
         * Target view model, set by withViewModel and read on every click.
         */
        public CreationListHeaderViewModel value;

        /**
         * Returns null for a null target, so the result can go straight to setOnClickListener and
         * clear the handler.
         */
        public HeaderClickListener withViewModel(CreationListHeaderViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View view) {
            // Forwards the tapped view to onEditGreetingClick on whichever view model was last
            // passed to withViewModel.
            this.value.onEditGreetingClick(view);
        }
    }
}
