/*
 * Binds a selectable input row. A selected item shows the title and divider and hides the edit
 * field, and an unselected one does the reverse. The view model's text flows into the edit field,
 * and edits flow back through inputChangeListener, which a text watcher installs on the full pass.
 * Clicks on the icon go through a reused SelectionClickListener that forwards to the current view
 * model. Bit 0x1 marks a view model change and 0x2 marks the full pass from invalidateAll.
 */
package com.syrorix.edu.questionnaire.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import unnamed.BindingVariables;

public class ListItemFormCreationInputSelectionBindingImpl extends ListItemFormCreationInputSelectionBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // There are no includes and no id-only views, so all five slots are tagged views.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    public final android.view.View dividerView;
    // listeners
    public SelectionClickListener clickListener;

    public ListItemFormCreationInputSelectionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Maps the view tree into five slots before calling the main constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public ListItemFormCreationInputSelectionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, the view model, is observed. Slot 2 is the title, 1 the edit field, 4
        // the icon and 3 the divider.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[1]
            , (android.widget.ImageView) bindings[4]
            );
        this.textTitle.setTag(null);
        this.editInput.setTag(null);
        this.iconView.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.dividerView = (android.view.View) bindings[3];
        this.dividerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is inside both masks, so the full pass also installs the text watcher.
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
        // Only selectionViewModel is accepted. Other ids return false.
        if (BindingVariables.selectionViewModel == variableId) {
            setViewModel((com.syrorix.edu.questionnaire.creation.CreationInputSelectionItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.syrorix.edu.questionnaire.creation.CreationInputSelectionItemViewModel ViewModel) {
        // Observes the new view model under local field 0 and stops observing the previous one.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingVariables.selectionViewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onViewModelChanged((com.syrorix.edu.questionnaire.creation.CreationInputSelectionItemViewModel) object, fieldId);
        }
        return false;
    }
    public final boolean onViewModelChanged(com.syrorix.edu.questionnaire.creation.CreationInputSelectionItemViewModel ViewModel, int fieldId) {
        // Only an all-properties change triggers a rebind. A change to a single named property
        // returns false.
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copies and clears the flags under the lock, so edits written back during a pass
            // schedule a new one.
            mDirtyFlags = 0;
        }
        com.syrorix.edu.questionnaire.creation.CreationInputSelectionItemViewModel viewModel = mViewModel;
        java.lang.String viewModelText = null;
        int titleVisibility = 0;
        int inputVisibility = 0;
        boolean viewModelIsSelected = false;
        SelectionClickListener viewModelClickListenerAndroidViewViewOnClickListener = null;

        if ((dirtyFlags & 0x3L) != 0) {



                if (viewModel != null) {
                    viewModelIsSelected = viewModel.isSelected();
                    viewModelText = viewModel.getText();

                    // Created once and reused. Each pass points it at the current view model.
                    if (clickListener == null) {
                        clickListener = new SelectionClickListener();
                    }
                    // setValue returns null for a null view model, but here it is only called with
                    // a non-null one. With no view model the local stays null and the icon's click
                    // listener is cleared.
                    viewModelClickListenerAndroidViewViewOnClickListener = clickListener.setValue(viewModel);
                }
                if ((dirtyFlags & 0x3L) != 0) {
                    if (viewModelIsSelected) {
                            dirtyFlags |= 0x8L | 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x4L | 0x10L;
                    }
                }
                // read viewModel.isSelected() ? View.VISIBLE : View.GONE
                titleVisibility = ((viewModelIsSelected) ? (View.VISIBLE) : (View.GONE));
                // read viewModel.isSelected() ? View.INVISIBLE : View.VISIBLE
                inputVisibility = ((viewModelIsSelected) ? (View.INVISIBLE) : (View.VISIBLE));
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.textTitle.setVisibility(titleVisibility);
            // The text adapter skips text that is unchanged. Writing an edit back and rebinding
            // therefore does not reset the field's content or cursor.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editInput, viewModelText);
            this.editInput.setVisibility(inputVisibility);
            this.iconView.setOnClickListener(viewModelClickListenerAndroidViewViewOnClickListener);
            // The divider follows the title's visibility.
            this.dividerView.setVisibility(titleVisibility);
        }
        if ((dirtyFlags & 0x2L) != 0) {
            // Installed only on the full pass. The before-change and on-change hooks are null, and
            // inputChangeListener is called on each text change.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, inputChangeListener);
        }
    }
    // Listener Stub Implementations
    public static class SelectionClickListener implements android.view.View.OnClickListener{
        public com.syrorix.edu.questionnaire.creation.CreationInputSelectionItemViewModel value;
        public SelectionClickListener setValue(com.syrorix.edu.questionnaire.creation.CreationInputSelectionItemViewModel value) {
            this.value = value;
            return (value == null) ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // value is always set when this listener is attached, because the binding attaches it
            // only after setValue with a non-null view model.
            this.value.onClick(arg0); 
        }
    }
    /**
     * Reads the edit field's current text and stores it on the view model if one is set. Edits
     * made while no view model is bound are not stored anywhere.
     */
    public androidx.databinding.InverseBindingListener inputChangeListener = new androidx.databinding.InverseBindingListener() {

        @Override
        public void onChange() {
            // writes the edited text back into the view model
            java.lang.String testViewModelGetText = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(editInput);
            // localize variables for thread safety
            com.syrorix.edu.questionnaire.creation.CreationInputSelectionItemViewModel viewModelJavaLangObjectNull = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull1 = false;
            viewModelJavaLangObjectNull1 = (viewModelJavaLangObjectNull) != (null);
            if (viewModelJavaLangObjectNull1) {



                viewModelJavaLangObjectNull.setText(testViewModelGetText);
            }
        }
    };
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
