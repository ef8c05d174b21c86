/*
 * Binds an editable-answer count list item to a CountEditItemViewModel. It fills the title and the
 * answer-count text, and makes taps on the answer-count view call the model's onAnswerDetailClick.
 * A change to the model, or a full rebind, sets a bit inside mask 0x3. executeBindings then
 * rereads the title, the count text and the listener target in one pass. A single
 * EditClickListener instance is cached and pointed at each new model.
 */
package com.syrorix.edu.questionnaire.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.syrorix.edu.questionnaire.count.CountEditItemViewModel;

import unnamed.BindingVariables;

public class ListItemFormCountEditBindingImpl extends ListItemFormCountEditBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Every view is found by tag; there are neither included layouts nor views found by id.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final TextView tvFormCountEdit;
    // listeners
    public EditClickListener mViewModelOnAnswerDetailClickAndroidxRecyclerWidgetRecyclerViewViewHolderOnClickAndroidViewViewOnClickListener;

    public ListItemFormCountEditBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public ListItemFormCountEditBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A single local observable field holds the view model. Slot 1 is the title, slot 2 the
        // answer-count text and slot 0 the root.
        super(bindingComponent, root, 1
            , (TextView) bindings[1]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvFormCountEdit = (TextView) bindings[2];
        this.tvFormCountEdit.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting only 0x2 still passes the 0x3 check, so every view is refreshed on the
                // next pass.
                mDirtyFlags = 0x2L;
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
        // Other variable ids are refused and leave the binding unchanged.
        if (BindingVariables.countEditItemViewModel == variableId) {
            setViewModel((CountEditItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable CountEditItemViewModel ViewModel) {
        // Moves the watch on local field 0 to the new model before storing it, so later
        // notifications come from this model only.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingVariables.countEditItemViewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onViewModelChange((CountEditItemViewModel) object, fieldId);
        }
        return false;
    }
    public final boolean onViewModelChange(CountEditItemViewModel ViewModel, int fieldId) {
        // Reacts only to _all. A notification for a single property returns false and triggers no
        // rebind.
        if (fieldId == BindingVariables._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the bits under the lock keeps a change that arrives during the pass
        // for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CharSequence viewModelTitle = null;
        CountEditItemViewModel viewModel = mViewModel;
        String viewModelAnswerCountText = null;
        EditClickListener viewModelOnAnswerDetailClickAndroidxRecyclerWidgetRecyclerViewViewHolderOnClickAndroidViewViewOnClickListener = null;

        if ((dirtyFlags & 0x3L) != 0) {
                // A null model leaves the title, the count text and the listener null, which
                // clears both texts and detaches the click handler.
                if (viewModel != null) {
                    // read viewModel.title
                    viewModelTitle = viewModel.getTitle();
                    // read viewModel::onAnswerDetailClick
                    if (mViewModelOnAnswerDetailClickAndroidxRecyclerWidgetRecyclerViewViewHolderOnClickAndroidViewViewOnClickListener == null) {
                        // Allocated on first use only; later passes rebind the same object to the
                        // current model.
                        mViewModelOnAnswerDetailClickAndroidxRecyclerWidgetRecyclerViewViewHolderOnClickAndroidViewViewOnClickListener = new EditClickListener();
                    }
                    mViewModelOnAnswerDetailClickAndroidxRecyclerWidgetRecyclerViewViewHolderOnClickAndroidViewViewOnClickListener.bindViewModel(viewModel);
                    viewModelOnAnswerDetailClickAndroidxRecyclerWidgetRecyclerViewViewHolderOnClickAndroidViewViewOnClickListener = mViewModelOnAnswerDetailClickAndroidxRecyclerWidgetRecyclerViewViewHolderOnClickAndroidViewViewOnClickListener;
                    // read viewModel.answerCountText
                    viewModelAnswerCountText = viewModel.getAnswerCountText();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // All three views are updated under one mask, so they never show values from different
            // models.
            this.tvFormCountEdit.setOnClickListener(viewModelOnAnswerDetailClickAndroidxRecyclerWidgetRecyclerViewViewHolderOnClickAndroidViewViewOnClickListener);
            TextViewBindingAdapter.setText(this.tvFormCountEdit, viewModelAnswerCountText);
            TextViewBindingAdapter.setText(this.titleText, viewModelTitle);
        }
    }

    /**
     * Calls onAnswerDetailClick on the bound model for each click. executeBindings attaches it
     * only after binding a non-null model.
     */
    public static class EditClickListener implements View.OnClickListener{
        public CountEditItemViewModel value;
        @Override
        public void onClick(View arg0) {
            this.value.onAnswerDetailClick(arg0);
        }
        public EditClickListener bindViewModel(CountEditItemViewModel value) {
            this.value = value;
            // Null in gives null out, which suits setOnClickListener directly. executeBindings
            // does not use this return value.
            return value == null ? null : this;
        }

    }
    // dirty flags: 0x1 view model, 0x2 full rebind
    public long mDirtyFlags = 0xffffffffffffffffL;
}
