/*
 * Binds the homework list screen to a HomeworkListViewModel and its nested classFilterViewModel.
 * Setting the view model, or a change reported by an observed object, raises bits in mDirtyFlags;
 * executeBindings later snapshots those bits and updates only the views whose inputs changed.
 * Three sources are observed by local field id: the selectedItem LiveData (0), the view model (1)
 * and the class filter (2). Two included list layouts share the lifecycle owner, invalidation and
 * pending state with this binding and are bound at the end of each pass. Clicks on the add button
 * and the action view come back through _internalCallbackOnClick, while the icon and empty text
 * use a reusable FilterClickListener.
 */
package cn.com.syrorix.edu.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import unnamed.ClassFilterItem;
import unnamed.ClickCallback;

public class FragmentHomeworkListBindingImpl extends FragmentHomeworkListBinding implements ClickCallback.Listener {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sized 8 to match the binding array that mapBindings fills in the constructor;
        // setIncludes(0, ...) places both included list layouts under the root view at index 0,
        // and their bindings land at indices 5 and 6.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0,
                new String[] {"layout_list_live_binding_swipe_smart", "layout_list_live_binding"},
                new int[] {5, 6},
                new int[] {com.syrorix.databindingtools.R.layout.layout_list_live_binding_swipe_smart,
                        com.syrorix.databindingtools.R.layout.layout_list_live_binding});
        sViewsWithIds = new android.util.SparseIntArray();
        // cl_filter has an id but no binding expression, so it is found by id and stored at index
        // 7, which the constructor hands to the base class.
        sViewsWithIds.put(cn.com.syrorix.edu.R.id.cl_filter, 7);
    }
    // views
    @NonNull
    public final android.view.View actionView;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @Nullable
    public final com.syrorix.databindingtools.databinding.LayoutListLiveBindingSwipeSmartBinding layoutListSwipeSmart;
    @Nullable
    public final com.syrorix.databindingtools.databinding.LayoutListLiveBindingBinding layoutListLiveBinding;
    // listeners
    public FragmentHomeworkListBindingImpl.FilterClickListener mFilterClickListener;
    /**
     * Created once in the constructor; the number each is built with is the viewId that
     * _internalCallbackOnClick switches on, 1 for the add button and 2 for the action view.
     */
    public final android.view.View.OnClickListener mClickCallback44;
    public final android.view.View.OnClickListener mClickCallback45;

    public FragmentHomeworkListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    public FragmentHomeworkListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the count of locally observed slots, matching ids 0 to 2 used with
        // updateRegistration and onFieldChange; the casts fix which array slot each base-class
        // view comes from.
        super(bindingComponent, root, 3
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (android.widget.TextView) bindings[1]
            );
        // Clearing the tags removes the markers mapBindings used to locate these views.
        this.addButton.setTag(null);
        this.iconView.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.layoutListSwipeSmart = (com.syrorix.databindingtools.databinding.LayoutListLiveBindingSwipeSmartBinding) bindings[5];
        // Links the include to this binding so its rebind requests go through this one; the
        // include is also invalidated, checked and executed from the matching methods below.
        setContainedBinding(this.layoutListSwipeSmart);
        this.layoutListLiveBinding = (com.syrorix.databindingtools.databinding.LayoutListLiveBindingBinding) bindings[6];
        setContainedBinding(this.layoutListLiveBinding);
        this.actionView = (android.view.View) bindings[4];
        this.actionView.setTag(null);
        this.emptyText.setTag(null);
        setRootTag(root);
        // listeners
        mClickCallback44 = new ClickCallback(this, 1);
        mClickCallback45 = new ClickCallback(this, 2);
        // Runs only after both click callbacks are assigned, because the first full pass installs
        // them on the views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces all bits with 0x10 alone; every mask tested in executeBindings (0x1f,
                // 0x17, 0x1e, 0x16, 0x12, 0x10) contains 0x10, so the next pass rebinds every
                // view.
                mDirtyFlags = 0x10L;
        }
        // The includes are invalidated too, so their own views refresh when executeBindingsOn runs
        // them at the end of the pass.
        layoutListSwipeSmart.invalidateAll();
        layoutListLiveBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Own bits are read under the same lock the writers use; the includes are asked
            // afterwards, and any one with work makes the result true.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (layoutListSwipeSmart.hasPendingBindings()) {
            return true;
        }
        if (layoutListLiveBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 134 is accepted; any other id leaves the binding untouched and returns
        // false.
        if (134 == variableId) {
            setViewModel((cn.com.syrorix.edu.ui.homework.HomeworkListFragment.HomeworkListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable cn.com.syrorix.edu.ui.homework.HomeworkListFragment.HomeworkListViewModel ViewModel) {
        // Slot 1 now observes the new view model, so its notifications reach onViewModelChange;
        // bit 0x2 falls in masks 0x1f, 0x17, 0x1e, 0x16 and 0x12.
        updateRegistration(1, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(134);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // The owner is passed on to both includes so any LiveData they observe follows the same
        // lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        layoutListSwipeSmart.setLifecycleOwner(lifecycleOwner);
        layoutListLiveBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The localFieldId is the slot given to updateRegistration or updateLiveDataRegistration;
        // true means a bit was raised and a rebind is wanted, false means the change is ignored.
        switch (localFieldId) {
            case 0 :
                return onLiveDataChange((androidx.lifecycle.MutableLiveData<ClassFilterItem>) object, fieldId);
            case 1 :
                return onViewModelChange((cn.com.syrorix.edu.ui.homework.HomeworkListFragment.HomeworkListViewModel) object, fieldId);
            case 2 :
                return onFilterChange((cn.com.syrorix.edu.ui.viewmodel.ClassFilterViewModel) object, fieldId);
        }
        return false;
    }
    public final boolean onLiveDataChange(androidx.lifecycle.MutableLiveData<ClassFilterItem> ViewModelSelectedItem, int fieldId) {
        // Any change of the selectedItem LiveData raises 0x1, which reaches only the 0x17 text
        // path inside the outer 0x1f block.
        if (fieldId == cn.com.syrorix.edu.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onViewModelChange(cn.com.syrorix.edu.ui.homework.HomeworkListFragment.HomeworkListViewModel ViewModel, int fieldId) {
        if (fieldId == cn.com.syrorix.edu.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onFilterChange(cn.com.syrorix.edu.ui.viewmodel.ClassFilterViewModel ViewModelClassFilterViewModel, int fieldId) {
        // A whole-object change raises 0x4, which re-reads the text, visibility, rotation and
        // listeners; a change of only emptyVisibility raises 0x8, which lies in 0x1e alone and so
        // updates just rotation and actionView visibility.
        if (fieldId == cn.com.syrorix.edu.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == com.syrorix.databindingtools.BR.emptyVisibility) {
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
        synchronized(this) {
            // Copied and cleared under the lock so that notifications arriving while views are
            // updated raise bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String javaLangStringViewModelSelectedItemToString = null;
        int viewModelEmptyVisibility = 0;
        cn.com.syrorix.edu.ui.homework.HomeworkListFragment.HomeworkListViewModel viewModel = mViewModel;
        boolean viewModelEmptyVisibilityInt0 = false;
        cn.com.syrorix.edu.ui.viewmodel.ClassFilterViewModel viewModelClassFilter = null;
        int rotation = 0;
        androidx.lifecycle.MutableLiveData<ClassFilterItem> viewModelSelectedItem = null;
        ClassFilterItem viewModelSelectedItemValue = null;
        FilterClickListener filterClickListener = null;

        if ((dirtyFlags & 0x1fL) != 0) {

                // read viewModel.classFilterViewModel
                viewModelClassFilter = ((viewModel) != null) ? viewModel.classFilterViewModel : null;
                // Re-pointing slot 2 at the current classFilterViewModel moves the observer when
                // the view model or its filter is replaced; with null the slot observes nothing.
                updateRegistration(2, viewModelClassFilter);

            if ((dirtyFlags & 0x17L) != 0) {

                    if (viewModelClassFilter != null) {
                        // read viewModel.classFilterViewModel.selectedItem
                        viewModelSelectedItem = viewModelClassFilter.selectedItem;
                    }
                    // The LiveData is watched through slot 0 and delivers values through the
                    // lifecycle owner given to setLifecycleOwner.
                    updateLiveDataRegistration(0, viewModelSelectedItem);

                    // read viewModel.classFilterViewModel.selectedItem.value
                    viewModelSelectedItemValue = ((viewModelSelectedItem != null) ? viewModelSelectedItem.getValue() : null);

                    // With no filter, no LiveData or no value, the string stays null, so setText
                    // below clears emptyText.
                    if (viewModelSelectedItemValue != null) {
                        // read viewModel.classFilterViewModel.selectedItem.value.toString()
                        javaLangStringViewModelSelectedItemToString = viewModelSelectedItemValue.toString();
                    }
            }
            if ((dirtyFlags & 0x1eL) != 0) {

                    // read viewModel.classFilterViewModel != null ? viewModel.classFilterViewModel.emptyVisibility : 0
                    viewModelEmptyVisibility = (viewModelClassFilter != null) ? viewModelClassFilter.getEmptyVisibility() : 0;

                    // read viewModel.classFilterViewModel.emptyVisibility == 0
                    viewModelEmptyVisibilityInt0 = (viewModelEmptyVisibility) == (0);
                // Marks the chosen branch in the local copy only (0x40 when visibility is 0, 0x20
                // otherwise); mDirtyFlags is not touched.
                if((dirtyFlags & 0x1eL) != 0) {
                    if(viewModelEmptyVisibilityInt0) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }

                    // read viewModel.classFilterViewModel.emptyVisibility == 0 ? 180 : 0
                    rotation = (viewModelEmptyVisibilityInt0) ? 180 : 0;
            }
            // The single FilterClickListener is reused and only re-targeted; with no filter it is
            // left alone and filterClickListener stays null, so iconView and emptyText get no
            // click handler below.
            if ((dirtyFlags & 0x16L) != 0 && viewModelClassFilter != null) {
                if (mFilterClickListener == null) {
                    mFilterClickListener = new FilterClickListener();
                }
                filterClickListener = mFilterClickListener.setValue(viewModelClassFilter);
            }
        }
        if ((dirtyFlags & 0x10L) != 0) {
            // These listeners never change, so they are set only on full invalidation; the add
            // button is also handed to the swipe-list include.
            this.addButton.setOnClickListener(mClickCallback44);
            this.layoutListSwipeSmart.setView(this.addButton);
            this.actionView.setOnClickListener(mClickCallback45);
        }
        // Mask 0x16 (view model, filter or full) re-targets clicks on iconView and emptyText and
        // gives the list include the current filter.
        if ((dirtyFlags & 0x16L) != 0) {
            this.iconView.setOnClickListener(filterClickListener);
            this.layoutListLiveBinding.setViewModel(viewModelClassFilter);
            this.emptyText.setOnClickListener(filterClickListener);
        }
        if ((dirtyFlags & 0x1eL) != 0) {
            // setRotation exists only from API 11, so older platforms keep the icon unrotated
            // while visibility still updates.
            if (getBuildSdkInt() >= 11) {
                this.iconView.setRotation(rotation);
            }
            this.actionView.setVisibility(viewModelEmptyVisibility);
        }
        // Only a new view model (0x2) or a full invalidation rebinds the swipe-list include;
        // filter changes leave it alone.
        if ((dirtyFlags & 0x12L) != 0) {
            this.layoutListSwipeSmart.setViewModel(viewModel);
        }
        if ((dirtyFlags & 0x17L) != 0) {
            // The text is whatever toString of the selected ClassFilterItem returns, or empty when
            // nothing is selected.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.emptyText, javaLangStringViewModelSelectedItemToString);
        }
        // Includes run last so they see the variables set on them in this pass.
        executeBindingsOn(layoutListSwipeSmart);
        executeBindingsOn(layoutListLiveBinding);
    }
    // Listener Stub Implementations
    public static class FilterClickListener implements android.view.View.OnClickListener{
        public cn.com.syrorix.edu.ui.viewmodel.ClassFilterViewModel value;
        public FilterClickListener setValue(cn.com.syrorix.edu.ui.viewmodel.ClassFilterViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.toggleItemList(arg0); 
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.classFilterViewModel.selectedItem
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): viewModel.classFilterViewModel
        flag 3 (0x8L): viewModel.classFilterViewModel.emptyVisibility
        flag 4 (0x10L): null
        flag 5 (0x20L): viewModel.classFilterViewModel.emptyVisibility == 0 ? 180 : 0 (false)
        flag 6 (0x40L): viewModel.classFilterViewModel.emptyVisibility == 0 ? 180 : 0 (true)
    flag mapping end*/

    @Override
    public final void _internalCallbackOnClick(int viewId, android.view.View view) {
        // Case 1 comes from the add button and calls openCreate; case 2 comes from the action view
        // and hides the filter item list. Each is skipped while the needed object is null, so
        // clicks before a view model is set do nothing.
        switch(viewId) {
            case 1:
                cn.com.syrorix.edu.ui.homework.HomeworkListFragment.HomeworkListViewModel viewModel = this.mViewModel;
                boolean viewModelJavaLangObjectNull = false;
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.openCreate();
                }
                break;
            case 2:
                cn.com.syrorix.edu.ui.homework.HomeworkListFragment.HomeworkListViewModel viewModel1 = this.mViewModel;
                boolean viewModelJavaLangObjectNull1 = false;
                cn.com.syrorix.edu.ui.viewmodel.ClassFilterViewModel viewModelClassFilter = null;
                viewModelJavaLangObjectNull1 = (viewModel1) != (null);
                if (viewModelJavaLangObjectNull1) {

                    // The filter is read at click time, not taken from the last pass, so a filter
                    // swapped since then is the one hidden.
                    viewModelClassFilter = viewModel1.classFilterViewModel;
                    boolean viewModelClassFilterJavaLangObjectNull = false;
                    viewModelClassFilterJavaLangObjectNull = (viewModelClassFilter) != (null);
                    if (viewModelClassFilterJavaLangObjectNull) {
                        viewModelClassFilter.hideItemList();
                    }
                }
                break;
        }
    }
}
