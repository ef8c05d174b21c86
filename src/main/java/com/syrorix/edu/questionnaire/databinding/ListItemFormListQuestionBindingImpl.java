/*
 * Binds a question row to a CreationListQuestionViewModel. The view model's display input
 * observable goes to BindAdapterConstants.childView with the inner DispatchedFrameLayout; a tap on
 * the content frame calls onEditClick and a tap on the image calls onOptionsClick. Two objects are
 * observed: slot 1 is the view model, and slot 0 is its current display input, registered again on
 * each pass so the listener follows the instance the view model returns. Bit 0x1 marks the display
 * input, 0x2 the view model and 0x4 a full refresh.
 */
package com.syrorix.edu.questionnaire.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syrorix.edu.questionnaire.creation.list.CreationListQuestionViewModel;

import unnamed.BindingVariables;
import com.syrorix.edu.questionnaire.BindAdapterConstants;

public class ListItemFormListQuestionBindingImpl extends ListItemFormListQuestionBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    public final android.widget.FrameLayout frameLayout2;
    @NonNull
    public final android.widget.FrameLayout contentFrame;
    @NonNull
    public final android.widget.ImageView imageView;
    // variables
    @Nullable
    public SecondClickListener secondClickListener;
    @Nullable
    public FirstClickListener firstClickListener;

    public ListItemFormListQuestionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    /**
     * Slots map as 0 root FrameLayout, 1 content frame, 2 DispatchedFrameLayout, 3 image. The
     * local field count of 2 covers the view model and its display input.
     */
    public ListItemFormListQuestionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
            , (com.syrorix.commontools.ui.DispatchedFrameLayout) bindings[2]
            );
        this.frameLayout.setTag(null);
        this.frameLayout2 = (android.widget.FrameLayout) bindings[0];
        this.frameLayout2.setTag(null);
        this.contentFrame = (android.widget.FrameLayout) bindings[1];
        this.contentFrame.setTag(null);
        this.imageView = (android.widget.ImageView) bindings[3];
        this.imageView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is in both the 0x7 and 0x6 masks, so the first pass binds the child view and
                // both click handlers.
                mDirtyFlags = 0x4L;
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

    /**
     * Any id other than questionViewModel returns false without storing anything.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BindingVariables.questionViewModel == variableId) {
            setViewModel((CreationListQuestionViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable CreationListQuestionViewModel ViewModel) {
        // Registers in slot 1, not 0, because slot 0 is held for the display input, which
        // executeBindings registers itself.
        updateRegistration(1, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingVariables.questionViewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 events come from the display input observable, and slot 1 events come from the
        // view model.
        switch (localFieldId) {
            case 0 :
                return onObservableChanged((com.syrorix.databindingtools.ViewModelObservable) object, fieldId);
            case 1 :
                return onViewModelChanged((CreationListQuestionViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * A displayInput property change sets 0x1, the same bit the display input object sets when it
     * reports a change. Either way the child view is rebound and the click handlers are left
     * alone.
     */
    public final boolean onViewModelChanged(CreationListQuestionViewModel ViewModel, int fieldId) {
        if (fieldId == BindingVariables._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        if (fieldId == BindingVariables.displayInput) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Only whole-object notices from the display input mark it dirty; other ids return false.
     */
    public final boolean onObservableChanged(com.syrorix.databindingtools.ViewModelObservable observable, int fieldId) {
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
        // Snapshot and clear under the lock, so changes made during binding set new bits for a
        // later pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SecondClickListener viewModelOnOptionsClickAndroidOnClickViewModel = null;
        FirstClickListener viewModelOnEditClickAndroidOnClickViewModel = null;
        com.syrorix.edu.questionnaire.creation.list.CreationListQuestionViewModel viewModel = this.viewModel;
        com.syrorix.databindingtools.ViewModelObservable viewModelDisplayInput = null;

        if ((dirtyFlags & 0x7L) != 0) {


            // The click handlers depend only on the view model, so they are rebuilt under 0x6 and
            // skipped when only 0x1 is set.
            if ((dirtyFlags & 0x6L) != 0) {

                // The two cached listeners are retargeted to the current view model. With a null
                // view model both locals stay null, and both views lose their click listeners.
                if (viewModel != null) {
                    // read (viewModel::onOptionsClick)
                    viewModelOnOptionsClickAndroidOnClickViewModel = secondClickListener == null ? (secondClickListener = new SecondClickListener().withViewModel(viewModel)) : secondClickListener.withViewModel(viewModel);
                    // read (viewModel::onEditClick)
                    viewModelOnEditClickAndroidOnClickViewModel = firstClickListener == null ? (firstClickListener = new FirstClickListener().withViewModel(viewModel)) : firstClickListener.withViewModel(viewModel);
                }
            }
            // The display input is read on every pass, including one where only 0x1 is set.
            if (viewModel != null) {
                // read viewModel.getDisplayInput()
                viewModelDisplayInput = viewModelDisplayInput = viewModel.getDisplayInput();
            }
            // Moves the slot-0 listener to the current display input. A null value, such as from a
            // null view model, leaves slot 0 unobserved.
            updateRegistration(0, viewModelDisplayInput);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Runs for any dirty bit and passes null when there is no display input.
            BindAdapterConstants.childView(this.frameLayout, viewModelDisplayInput);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // A tap on the content frame goes to onEditClick, and a tap on the image goes to
            // onOptionsClick.
            this.contentFrame.setOnClickListener(viewModelOnEditClickAndroidOnClickViewModel);
            this.imageView.setOnClickListener(viewModelOnOptionsClickAndroidOnClickViewModel);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.displayInput
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/

    public static class FirstClickListener implements android.view.View.OnClickListener {
        public CreationListQuestionViewModel value;

        /**
         * Returns null for a null target, so the result can be passed to setOnClickListener to
         * clear it.
         */
        public FirstClickListener withViewModel(CreationListQuestionViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View view) {
            // Forwards the tapped view to onEditClick on the last view model set.
            this.value.onEditClick(view);
        }
    }

    public static class SecondClickListener implements android.view.View.OnClickListener {
        public CreationListQuestionViewModel value;

        /**
         * Returns null for a null target, so the result can be passed to setOnClickListener to
         * clear it.
         */
        public SecondClickListener withViewModel(CreationListQuestionViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View view) {
            // Forwards the tapped view to onOptionsClick on the last view model set.
            this.value.onOptionsClick(view);
        }
    }
}
