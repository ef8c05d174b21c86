/*
 * Binds a date-time count list item to a CountDateTimeItemViewModel. It sets the title text and
 * the answer-count text, and puts a click listener on the answer-count view that forwards taps to
 * the model's onAnswerDetailClick. setViewModel and property callbacks only set dirty bits. Both
 * bits fall inside the 0x3 mask, so executeBindings rereads every value whenever either bit is
 * set. A single DateTimeClickListener is cached and pointed at each new model.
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

import com.syrorix.edu.questionnaire.count.CountDateTimeItemViewModel;

import unnamed.BindingVariables;

public class ListItemFormCountDateTimeBindingImpl extends ListItemFormCountDateTimeBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts and no views found by id: all three views are found by
        // tag.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final TextView tvFormCountDateTime;
    // listeners
    public DateTimeClickListener mViewModelOnAnswerDetailClickAndroidxRecyclerWidgetRecyclerViewViewHolderOnClickAndroidViewViewOnClickListener;

    public ListItemFormCountDateTimeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public ListItemFormCountDateTimeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local observable field, number 0, holds the view model. Slot 1 becomes the title
        // text, slot 2 the answer-count text and slot 0 the root layout.
        super(bindingComponent, root, 1
            , (TextView) bindings[1]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvFormCountDateTime = (TextView) bindings[2];
        this.tvFormCountDateTime.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 marks a full rebind. It lies inside the 0x3 mask, so the whole item is
                // redrawn.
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
        // Any id other than countDateTimeItemViewModel is rejected with false.
        if (BindingVariables.countDateTimeItemViewModel == variableId) {
            setViewModel((CountDateTimeItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable CountDateTimeItemViewModel ViewModel) {
        // Points local field 0 at the new model, so that model's notifications reach
        // onFieldChange.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingVariables.countDateTimeItemViewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onViewModelChange((CountDateTimeItemViewModel) object, fieldId);
        }
        return false;
    }
    public final boolean onViewModelChange(CountDateTimeItemViewModel ViewModel, int fieldId) {
        // Only whole-object notifications mark the item dirty. Any single property id returns
        // false and schedules nothing.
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
        // The bits are taken and cleared under the lock, so bits set during the pass are kept for
        // the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CharSequence viewModelTitle = null;
        CountDateTimeItemViewModel viewModel = mViewModel;
        String viewModelAnswerCountText = null;
        DateTimeClickListener viewModelOnAnswerDetailClickAndroidxRecyclerWidgetRecyclerViewViewHolderOnClickAndroidViewViewOnClickListener = null;

        if ((dirtyFlags & 0x3L) != 0) {
                // With no model every value stays null: both texts are cleared and the click
                // listener is removed from the view.
                if (viewModel != null) {
                    // read viewModel.title
                    viewModelTitle = viewModel.getTitle();
                    // read viewModel.answerCountText
                    viewModelAnswerCountText = viewModel.getAnswerCountText();
                    // read viewModel::onAnswerDetailClick
                    if (mViewModelOnAnswerDetailClickAndroidxRecyclerWidgetRecyclerViewViewHolderOnClickAndroidViewViewOnClickListener == null) {
                        // Created lazily and then reused. Each pass points it at the current model
                        // instead of allocating a new listener.
                        mViewModelOnAnswerDetailClickAndroidxRecyclerWidgetRecyclerViewViewHolderOnClickAndroidViewViewOnClickListener = new DateTimeClickListener();
                    }
                    mViewModelOnAnswerDetailClickAndroidxRecyclerWidgetRecyclerViewViewHolderOnClickAndroidViewViewOnClickListener.bindViewModel(viewModel);
                    viewModelOnAnswerDetailClickAndroidxRecyclerWidgetRecyclerViewViewHolderOnClickAndroidViewViewOnClickListener = mViewModelOnAnswerDetailClickAndroidxRecyclerWidgetRecyclerViewViewHolderOnClickAndroidViewViewOnClickListener;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The listener, the count text and the title are always updated together, because a
            // single mask guards all three.
            this.tvFormCountDateTime.setOnClickListener(viewModelOnAnswerDetailClickAndroidxRecyclerWidgetRecyclerViewViewHolderOnClickAndroidViewViewOnClickListener);
            TextViewBindingAdapter.setText(this.tvFormCountDateTime, viewModelAnswerCountText);
            TextViewBindingAdapter.setText(this.titleText, viewModelTitle);
        }
    }

    /**
     * Forwards a view click to the bound model. executeBindings attaches it only after binding it
     * to a non-null model.
     */
    public static class DateTimeClickListener implements View.OnClickListener{
        public CountDateTimeItemViewModel value;
        @Override
        public void onClick(View arg0) {
            this.value.onAnswerDetailClick(arg0);
        }
        public DateTimeClickListener bindViewModel(CountDateTimeItemViewModel value) {
            this.value = value;
            // Returns null for a null model, so the result can go straight to setOnClickListener.
            // executeBindings does not use the result.
            return value == null ? null : this;
        }

    }
    // dirty flags: 0x1 view model, 0x2 full rebind
    public long mDirtyFlags = 0xffffffffffffffffL;
}
