/*
 * Binds a CountLocationItemViewModel to a list row that has two text views and a click target.
 * setViewModel registers the model in observer slot 0, sets dirty bit 0x1 and requests a rebind,
 * while invalidateAll sets bit 0x2 instead. executeBindings takes and clears the flags under the
 * object lock, reads the model's two texts and wraps the model in a reused click listener. A null
 * model blanks both texts and removes the click listener.
 */
package com.syrorix.edu.questionnaire.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.syrorix.edu.questionnaire.count.CountLocationItemViewModel;

import unnamed.BindingVariables;

public class ListItemFormCountLocationBindingImpl extends ListItemFormCountLocationBinding  {

    // IDs
    @Nullable
    public static final IncludedLayouts includedLayouts = null;
    @Nullable
    public static final SparseIntArray viewIdMap = null;
    /**
     * Starts at -1 so every bit is set before the first bind; 0x1 means the view model changed and
     * 0x2 means a full refresh.
     */
    public long dirtyFlags = -1;

    // views
    @NonNull
    public final LinearLayout locationLayout;
    @NonNull
    public final TextView locationText;

    public ListItemFormCountLocationBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The three slots are read by the next constructor: slot 0 is the root LinearLayout, slot
        // 1 the count text and slot 2 the location text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includedLayouts, viewIdMap));
    }

    public ListItemFormCountLocationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves the single observable-field slot that setViewModel uses to watch the
        // model.
        super(bindingComponent, root, 1
                , (TextView) bindings[1]
        );
        this.locationLayout = (LinearLayout) bindings[0];
        this.locationLayout.setTag(null);
        this.locationText = (TextView) bindings[2];
        this.locationText.setTag(null);
        this.countText.setTag(null);
        setRootTag(root);
        // Schedules the first bind, so the row is drawn even before a model is set, with blank
        // texts in that case.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so it replaces a pending 0x1; executeBindings treats both
            // bits the same through its 0x3 mask.
            dirtyFlags = 0x2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the locationViewModel id is accepted; any other id leaves the state unchanged and
        // returns false.
        if (BindingVariables.locationViewModel == variableId) {
            setViewModel((CountLocationItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable CountLocationItemViewModel ViewModel) {
        // Moves observation slot 0 to the new model so its notifications reach onFieldChange; a
        // null model only drops the old registration.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this) {
            dirtyFlags |= 0x1;
        }
        notifyPropertyChanged(BindingVariables.locationViewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Only slot 0 is ever registered, so any other id falls through to false and
                // causes no rebind.
                return onModelFieldChanged((CountLocationItemViewModel) object, fieldId);
        }
        return false;
    }

    public final boolean onModelFieldChanged(CountLocationItemViewModel object, int fieldId) {
        // Only an all-properties notice (_all) dirties the row; a notice for a single property id
        // returns false and leaves the flags untouched.
        if (fieldId == BindingVariables._all) {
            synchronized (this) {
                    dirtyFlags |= 0x1;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and clearing under the lock means a change that arrives during the bind sets
            // fresh bits and triggers another pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        CountLocationItemViewModel viewModel = mViewModel;
            ViewModelClickListener viewModelOnUsersClick = null;

        CharSequence viewModelTitle = null;
        java.lang.String viewModelAnswerCountText = null;

        // 0x3 covers both a model change and a full refresh; with neither bit set, the views are
        // left alone.
        if ((dirtyFlags & 0x3L) != 0) {

                if (viewModel != null) {
                    // read viewModel.answerCountText
                    viewModelAnswerCountText = viewModel.getAnswerCountText();
                    // read viewModel.title
                    viewModelTitle = viewModel.getTitle();
                }


                if (viewModel == null) {
                    viewModelOnUsersClick = null;
                } else {
                    // One listener instance is created lazily and then reused; setValue points it
                    // at the current model and returns it.
                    if (mViewModelOnUsersClickandroidViewViewOnClickListener == null) {
                        mViewModelOnUsersClickandroidViewViewOnClickListener = new ViewModelClickListener();
                    }
                        viewModelOnUsersClick =
                             mViewModelOnUsersClickandroidViewViewOnClickListener
                                 .setValue(viewModel);
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // With no model the listener is null, so any earlier click handler is removed.
            this.locationText.setOnClickListener(viewModelOnUsersClick);
            TextViewBindingAdapter.setText(this.locationText, viewModelAnswerCountText);
            TextViewBindingAdapter.setText(this.countText, viewModelTitle);
        }
    }

    // Forwards clicks to the bound view model; null when no model is bound
    public static class ViewModelClickListener implements android.view.View.OnClickListener{
        public CountLocationItemViewModel viewModel;
        public ViewModelClickListener setValue(CountLocationItemViewModel value) {
            this.viewModel = value;
            // Returning null for a null model means setOnClickListener receives null, so onClick
            // never runs with an empty viewModel field.
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View view) {
            this.viewModel.onUsersClick(view);
        }
    }
    public ViewModelClickListener mViewModelOnUsersClickandroidViewViewOnClickListener;
}
