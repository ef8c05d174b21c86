/*
 * Binds the share screen's layout to a ShareViewModel and keeps it in step with the model. The
 * layout has a scroll root, a keyword EditText, fixed views and five included child bindings.
 * Changes arrive through setShareViewModel or from five observed sub-objects (local fields 0 to 4)
 * and are recorded as bits in dirtyFlags. The next executeBindings reads and clears those bits,
 * recomputes only what the set bits require, hands sub-models to the child bindings and runs them.
 * Text typed into the keyword field flows back through textChangeListener to setKeyword, and
 * methods that update dirtyFlags hold the instance lock.
 */
package com.syrorix.edu.im.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import com.syrorix.databindingtools.LiveListViewModel;
import com.syrorix.edu.im.R;
import com.syrorix.edu.im.ui.share.viewmodel.ShareItemViewModel;
import com.syrorix.edu.im.ui.share.viewmodel.ShareViewModel;

import com.syrorix.databindingtools.BR;

public class ActivityShareBindingImpl extends ActivityShareBinding {

    /**
     * Describes the five included layouts. All sit inside the view at index 1 and fill slots 7 to
     * 11 of the 12-entry bindings array.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Null, so mapBindings gets no id-to-slot table for this layout.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    /**
     * Reverse half of the two-way keyword binding: it reads the EditText's current text and passes
     * it to setKeyword, and does nothing while no view model is set. It is attached to shareInput
     * only on a full rebind (bit 0x20) in executeBindings.
     */
    public InverseBindingListener textChangeListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String textString = TextViewBindingAdapter.getTextString(shareInput);
            ShareViewModel viewModelKeyword = viewModel;
            final boolean viewModelJavaLangObjectNull = (viewModelKeyword) != null;
            if (viewModelJavaLangObjectNull) {
                viewModelKeyword.setKeyword(textString);
            }
        }
    };
    /**
     * The LinearLayout at slot 1, which is also the parent of all five included layouts.
     */
    @NonNull
    public final android.widget.LinearLayout containerLayout;
    /**
     * Included item binding at slot 7; executeBindings gives it the model's contactItem.
     */
    @Nullable
    public final com.syrorix.edu.im.databinding.ListItemShareBinding shareItemBindingOne;
    /**
     * Included item binding at slot 8; executeBindings gives it the model's discussItem.
     */
    @Nullable
    public final com.syrorix.edu.im.databinding.ListItemShareBinding shareItemBindingTwo;
    /**
     * Included list bindings at slots 9, 10 and 11: the first gets friendsModule, the second
     * discussModule, and the third the ShareViewModel itself.
     */
    @Nullable
    public final com.syrorix.databindingtools.databinding.LayoutListLiveBindingBinding liveListBindingOne;
    @Nullable
    public final com.syrorix.databindingtools.databinding.LayoutListLiveBindingBinding liveListBindingTwo;
    @Nullable
    public final com.syrorix.databindingtools.databinding.LayoutListLiveBindingBinding liveListBindingThree;
    @NonNull
    public final android.view.View separatorView;
    @NonNull
    public final android.widget.TextView emptyTextView;
    @NonNull
    public final android.widget.TextView titleTextView;
    /**
     * Hidden while a keyword is present, together with the other default-content views.
     */
    @NonNull
    public final android.widget.TextView hintTextView;
    // state, used to decide whether to invalidate binding
    public long dirtyFlags = -1;

    static {
        // Three parallel arrays matched by position, one entry per include: the layout tag name,
        // its slot in bindings, and the layout resource.
        final String[] includedIds = new String[]{
                "list_item_share",
                "list_item_share",
                "layout_list_live_binding",
                "layout_list_live_binding",
                "layout_list_live_binding"
        };
        final int[] includedIndices = new int[]{
                7,
                8,
                9,
                10,
                11};
        final int[] includedLayouts = new int[]{
                R.layout.list_item_share,
                R.layout.list_item_share,
                com.syrorix.databindingtools.R.layout.layout_list_live_binding,
                com.syrorix.databindingtools.R.layout.layout_list_live_binding,
                com.syrorix.databindingtools.R.layout.layout_list_live_binding};
        // Sized 12 to match the bindings array; setIncludes registers all five includes under the
        // view at index 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(1,
                includedIds, includedIndices, includedLayouts);
        sViewsWithIds = null;

    }

    /**
     * Maps the inflated tree into 12 slots: 0 the scroll root, 1 the container, 2 the keyword
     * input, 3 to 6 plain views, 7 to 11 included bindings.
     */
    public ActivityShareBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    public ActivityShareBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Five observable local fields, ids 0 to 4, matching the cases of onFieldChange; slots 2
        // and 0 become the inherited shareInput and contentScroll.
        super(bindingComponent, root, 5
                , (android.widget.EditText) bindings[2]
                , (androidx.core.widget.NestedScrollView) bindings[0]
        );
        // Clearing the tag removes the marker that was left on the view so that mapBindings could
        // find it.
        this.shareInput.setTag(null);
        this.containerLayout = (android.widget.LinearLayout) bindings[1];
        this.containerLayout.setTag(null);
        this.shareItemBindingOne = (com.syrorix.edu.im.databinding.ListItemShareBinding) bindings[7];
        // setContainedBinding ties each child binding to this one; below, the children are
        // invalidated, checked and executed together with this binding.
        setContainedBinding(this.shareItemBindingOne);
        this.shareItemBindingTwo = (com.syrorix.edu.im.databinding.ListItemShareBinding) bindings[8];
        setContainedBinding(this.shareItemBindingTwo);
        this.liveListBindingOne = (com.syrorix.databindingtools.databinding.LayoutListLiveBindingBinding) bindings[9];
        setContainedBinding(this.liveListBindingOne);
        this.liveListBindingTwo = (com.syrorix.databindingtools.databinding.LayoutListLiveBindingBinding) bindings[10];
        setContainedBinding(this.liveListBindingTwo);
        this.liveListBindingThree = (com.syrorix.databindingtools.databinding.LayoutListLiveBindingBinding) bindings[11];
        setContainedBinding(this.liveListBindingThree);
        this.separatorView = (android.view.View) bindings[3];
        this.separatorView.setTag(null);
        this.emptyTextView = (android.widget.TextView) bindings[4];
        this.emptyTextView.setTag(null);
        this.titleTextView = (android.widget.TextView) bindings[5];
        this.titleTextView.setTag(null);
        this.hintTextView = (android.widget.TextView) bindings[6];
        this.hintTextView.setTag(null);
        this.contentScroll.setTag(null);
        setRootTag(root);
        // Starts with a full rebind so the first executeBindings sets every view and attaches the
        // text watcher.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Replaces the flags rather than ORing into them: 0x20 alone satisfies every mask tested
        // in executeBindings (0x3f, 0x22, 0x23, 0x26, 0x2a, 0x32 and 0x20). The children are
        // invalidated too, so they are fully redrawn on their next run.
        synchronized (this) {
            dirtyFlags = 0x20L;
        }
        shareItemBindingOne.invalidateAll();
        shareItemBindingTwo.invalidateAll();
        liveListBindingOne.invalidateAll();
        liveListBindingTwo.invalidateAll();
        liveListBindingThree.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (shareItemBindingOne.hasPendingBindings()) {
            return true;
        }
        if (shareItemBindingTwo.hasPendingBindings()) {
            return true;
        }
        if (liveListBindingOne.hasPendingBindings()) {
            return true;
        }
        if (liveListBindingTwo.hasPendingBindings()) {
            return true;
        }
        if (liveListBindingThree.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.shareModel == variableId) {
            setShareViewModel((ShareViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setShareViewModel(@Nullable ShareViewModel ShareViewModel) {
        // Moves observation of local field 1 to the new model, or drops it on null. Bit 0x2 then
        // makes the next pass reread every value taken from the model.
        updateRegistration(1, ShareViewModel);
        this.viewModel = ShareViewModel;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.shareModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes a change by the id used in updateRegistration: 0 discussItem (bit 0x1), 1 the
        // view model (0x2), 2 discussModule (0x4), 3 friendsModule (0x8), 4 contactItem (0x10).
        // Returning true leads the base class to request a rebind.
        switch (localFieldId) {
            case 0:
                return onShareItemOneChanged((ShareItemViewModel) object, fieldId);
            case 1:
                return onShareViewModelChanged((ShareViewModel) object, fieldId);
            case 2:
                return onLiveListTwoChanged((LiveListViewModel) object, fieldId);
            case 3:
                return onLiveListOneChanged((LiveListViewModel) object, fieldId);
            case 4:
                return onShareItemTwoChanged((ShareItemViewModel) object, fieldId);
        }
        return false;
    }

    public final boolean onShareItemOneChanged(ShareItemViewModel ShareViewModel, int fieldId) {
        // Only a whole-object change (BR._all) marks the bit; notifications for single properties
        // return false and cause no rebind, and the same holds for the four handlers below.
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    public final boolean onShareViewModelChanged(ShareViewModel ShareViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    public final boolean onLiveListTwoChanged(LiveListViewModel LiveListViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    public final boolean onLiveListOneChanged(LiveListViewModel LiveListViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    public final boolean onShareItemTwoChanged(ShareItemViewModel ShareViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        shareItemBindingOne.setLifecycleOwner(lifecycleOwner);
        shareItemBindingTwo.setLifecycleOwner(lifecycleOwner);
        liveListBindingOne.setLifecycleOwner(lifecycleOwner);
        liveListBindingTwo.setLifecycleOwner(lifecycleOwner);
        liveListBindingThree.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void executeBindings() {
        // Snapshots the dirty bits and clears them under the lock. A change that arrives during
        // this pass sets fresh bits and gets its own later pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ShareViewModel viewModel = this.viewModel;
        java.lang.String viewModelKeyword = null;
        int defaultContentVisibility = 0;
        int titleVisibility = 0;
        int emptyTextVisibility = 0;
        ShareItemViewModel viewModelSecondShareItem = null;
        LiveListViewModel viewModelSecondList = null;
        LiveListViewModel viewModelFirstList = null;
        ShareItemViewModel viewModelFirstShareItem = null;

        // Each inner mask is 0x20 (full rebind) plus 0x2 (new view model) plus the bit of the
        // sub-object it rereads. Example: a whole-object change on discussModule sets only 0x4.
        // The 0x22 mask is clear, so the keyword and visibilities are left as they are. The 0x26
        // mask is set, so discussModule is reread, re-registered at field 2 and handed to
        // liveListBindingTwo.
        if ((dirtyFlags & 0x3fL) != 0) {

            if ((dirtyFlags & 0x22L) != 0) {
                boolean viewModelSearching = false;
                boolean viewModelTitleVisible = false;
                boolean viewModelEmptyTextVisible = false;
                // With no view model the three flags stay false and the keyword stays null, so the
                // default content shows and the title and empty text are GONE.
                if (viewModel != null) {
                    viewModelSearching = viewModel.hasKeyword();
                    viewModelTitleVisible = viewModel.hasDiscussResults();
                    viewModelEmptyTextVisible = viewModel.hasFriendResults();
                    viewModelKeyword = viewModel.getKeyword();
                }
                if ((dirtyFlags & 0x22L) != 0) {
                    if (viewModelSearching) {
                        dirtyFlags |= 0x80L;
                    } else {
                        dirtyFlags |= 0x40L;
                    }
                }
                if ((dirtyFlags & 0x22L) != 0) {
                    if (viewModelTitleVisible) {
                        dirtyFlags |= 0x200L;
                    } else {
                        dirtyFlags |= 0x100L;
                    }
                }
                if ((dirtyFlags & 0x22L) != 0) {
                    if (viewModelEmptyTextVisible) {
                        dirtyFlags |= 0x800L;
                    } else {
                        dirtyFlags |= 0x400L;
                    }
                }

                // the default content is hidden while searching
                defaultContentVisibility = ((viewModelSearching) ? (View.GONE) : (View.VISIBLE));
                // Title follows hasDiscussResults and the empty text follows hasFriendResults;
                // each is VISIBLE when true and GONE when false.
                titleVisibility = ((viewModelTitleVisible) ? (View.VISIBLE) : (View.GONE));
                emptyTextVisibility = ((viewModelEmptyTextVisible) ? (View.VISIBLE) : (View.GONE));
            }
            if ((dirtyFlags & 0x23L) != 0) {

                viewModelSecondShareItem = (viewModel != null) ? viewModel.discussItem : null;

                // Re-registering field 0 moves observation to the current discussItem, or drops it
                // when null, so that its changes reach onShareItemOneChanged.
                updateRegistration(0, viewModelSecondShareItem);
            }
            if ((dirtyFlags & 0x26L) != 0) {

                viewModelSecondList = (viewModel != null) ? viewModel.discussModule : null;

                updateRegistration(2, viewModelSecondList);
            }
            if ((dirtyFlags & 0x2aL) != 0) {

                viewModelFirstList = (viewModel != null) ? viewModel.friendsModule : null;

                updateRegistration(3, viewModelFirstList);
            }
            if ((dirtyFlags & 0x32L) != 0) {

                viewModelFirstShareItem = (viewModel != null) ? viewModel.contactItem : null;

                updateRegistration(4, viewModelFirstShareItem);
            }
        }
        // Runs only on a full rebind or a new view model: it writes the keyword text and applies
        // the visibilities.
        if ((dirtyFlags & 0x22L) != 0) {
            TextViewBindingAdapter.setText(this.shareInput, viewModelKeyword);
            this.shareItemBindingOne.getRoot().setVisibility(defaultContentVisibility);
            this.shareItemBindingTwo.getRoot().setVisibility(defaultContentVisibility);
            this.liveListBindingThree.getRoot().setVisibility(defaultContentVisibility);
            this.liveListBindingThree.setViewModel(viewModel);
            this.separatorView.setVisibility(defaultContentVisibility);
            this.emptyTextView.setVisibility(emptyTextVisibility);
            this.titleTextView.setVisibility(titleVisibility);
            this.hintTextView.setVisibility(defaultContentVisibility);
        }
        // Attaches textChangeListener only on a full rebind, so the watcher is not replaced on
        // every pass.
        if ((dirtyFlags & 0x20L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.shareInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, textChangeListener);
        }
        // Each child gets its sub-model only when its own mask matches, so an unrelated change
        // does not reset another child's model.
        if ((dirtyFlags & 0x32L) != 0) {
            this.shareItemBindingOne.setViewModel(viewModelFirstShareItem);
        }
        if ((dirtyFlags & 0x23L) != 0) {
            this.shareItemBindingTwo.setViewModel(viewModelSecondShareItem);
        }
        if ((dirtyFlags & 0x2aL) != 0) {
            this.liveListBindingOne.setViewModel(viewModelFirstList);
        }
        if ((dirtyFlags & 0x26L) != 0) {
            this.liveListBindingTwo.setViewModel(viewModelSecondList);
        }
        // Children run last and synchronously, after they have received their models in this pass.
        executeBindingsOn(shareItemBindingOne);
        executeBindingsOn(shareItemBindingTwo);
        executeBindingsOn(liveListBindingOne);
        executeBindingsOn(liveListBindingTwo);
        executeBindingsOn(liveListBindingThree);
    }
}
