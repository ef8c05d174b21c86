/*
 * Keeps a form-data screen in step with a FormDataViewModel. Its four child list models go to the
 * included grid layout and the included list layout, and the class filter's emptyVisibility drives
 * a plain overlay view. Setting the view model, or a change raised by any observed child, only ORs
 * a bit into mDirtyFlags and asks for a rebind; executeBindings later takes and clears those bits
 * under the object lock and reruns only the affected setters. The five observed slots, ids 0 to 4,
 * match the cases in onFieldChange and the updateRegistration calls in executeBindings. The
 * included bindings get their invalidate, lifecycle owner and binding pass through this one.
 */
package com.syrorix.edu.questionnaire.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.syrorix.databindingtools.LiveListViewModel;
import com.syrorix.databindingtools.databinding.LayoutListLiveBindingBinding;
import com.syrorix.edu.questionnaire.R;
import com.syrorix.edu.questionnaire.data.ClassLimitFilterViewModel;
import com.syrorix.edu.questionnaire.data.FormDataViewModel;

import unnamed.BindingVariables;

public class FragmentFormDataBindingImpl extends FragmentFormDataBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // Four binding slots: 0 is the root ConstraintLayout, 1 a plain View, and 2 and 3 are the
        // grid and list layouts included inside slot 0. No view is bound by id alone, so
        // sViewsWithIds stays null.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0,
                new String[]{"layout_form_data_excel", "layout_list_live_binding"},
                new int[]{2, 3},
                new int[]{R.layout.layout_form_data_excel, com.syrorix.databindingtools.R.layout.layout_list_live_binding});
        sViewsWithIds = null;
    }

    // views
    @NonNull
    public final ConstraintLayout mboundView0;
    @NonNull
    public final View mboundView1;

    // included layouts
    @Nullable
    public final LayoutFormDataExcelBinding excelLayout;
    @Nullable
    public final LayoutListLiveBindingBinding listLayout;

    public FragmentFormDataBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree from root and fills a four-element array using the
        // include table; the second constructor casts its entries by index, so those indexes must
        // match the static table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    public FragmentFormDataBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the number of observed local fields, ids 0 to 4, which onFieldChange switches
        // on.
        super(bindingComponent, root, 5);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // The tag was only needed for mapBindings to find the view, so it is cleared once the view
        // is in its field.
        this.mboundView0.setTag(null);
        this.mboundView1 = (View) bindings[1];
        this.mboundView1.setTag(null);

        this.excelLayout = (LayoutFormDataExcelBinding) bindings[2];
        // setContainedBinding ties the included binding to this one so that it follows the
        // parent's rebinding.
        this.setContainedBinding(excelLayout);
        this.listLayout = (LayoutListLiveBindingBinding) bindings[3];
        this.setContainedBinding(listLayout);

        setRootTag(root);
        // Leaves only the invalidate-all bit 0x40 set; every mask in executeBindings contains it,
        // so the first pass runs every setter.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning rather than ORing drops any narrower bits, which 0x40 already covers.
            mDirtyFlags = 0x40L;
        }
        excelLayout.invalidateAll();
        listLayout.invalidateAll();
        requestRebind();
    }

    /**
     * True when this binding or either included binding still has changes to apply; the own flags
     * are read under the same lock that every writer takes.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (excelLayout.hasPendingBindings()) {
            return true;
        }
        if (listLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Returns false for any id other than formDataViewModel, and the binding is left unchanged.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BindingVariables.formDataViewModel == variableId) {
            setFormDataViewModel((FormDataViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setFormDataViewModel(@Nullable FormDataViewModel ViewModel) {
        // Moves the observer in slot 0 from the old view model to the new one, or drops it when
        // the new one is null, so later _all notifications reach onFormDataChanged.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that the variable changed; requestRebind schedules
        // executeBindings instead of running it now.
        notifyPropertyChanged(BindingVariables.formDataViewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        excelLayout.setLifecycleOwner(lifecycleOwner);
        listLayout.setLifecycleOwner(lifecycleOwner);

    }

    /**
     * Routes a change from observed slot localFieldId to its handler; the result says whether a
     * rebind is needed, and an unknown slot returns false.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {

            case 0:
                return onFormDataChanged((FormDataViewModel) object, fieldId);

            case 1:
                // Slots 1 and 4 both hold a HorizontalLiveListViewModel: executeBindings registers
                // columnHeaderList in slot 1 and dataList in slot 4.
                return onHorizontalListChanged((FormDataViewModel.HorizontalLiveListViewModel) object, fieldId);
            case 2:
                return onClassLimitChanged((ClassLimitFilterViewModel) object, fieldId);
            case 3:
                return onLiveListChanged((LiveListViewModel) object, fieldId);
            case 4:
                return onHorizontalLiveListChanged((FormDataViewModel.HorizontalLiveListViewModel) object, fieldId);
        }
        return false;
    }

    public final boolean onFormDataChanged(FormDataViewModel formDataViewModel, int fieldId) {
        if (fieldId == BindingVariables._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    public final boolean onHorizontalLiveListChanged(FormDataViewModel.HorizontalLiveListViewModel HorizontalLiveListViewModel, int fieldId) {
        if (fieldId == BindingVariables._all) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Only the class filter has a second watched property. An emptyVisibility change sets 0x20, so
     * executeBindings can update the overlay without passing the list layout its view model again.
     */
    public final boolean onClassLimitChanged(ClassLimitFilterViewModel ClassLimitFilterViewModel, int fieldId) {
        if (fieldId == BindingVariables._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        if (fieldId == BindingVariables.emptyVisibility) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    public final boolean onHorizontalListChanged(FormDataViewModel.HorizontalLiveListViewModel HorizontalLiveListViewModel, int fieldId) {
        if (fieldId == BindingVariables._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    public final boolean onLiveListChanged(LiveListViewModel LiveListViewModel, int fieldId) {
        if (fieldId == BindingVariables._all) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Example: if only emptyVisibility changed, dirtyFlags is 0x20. It passes 0x7f and 0x65, so
     * classFilterViewModel and its visibility are re-read and mboundView1 is updated, while 0x43,
     * 0x49, 0x51 and 0x45 all fail and the grid and list layouts are left alone.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared in one locked step. A change that arrives during this
        // pass sets fresh bits and gets a later pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        FormDataViewModel formDataViewModel = mViewModel;
        FormDataViewModel.HorizontalLiveListViewModel columnHeaderListViewModel = null;
        LiveListViewModel classLimitViewModel = null;
        int classLimitViewModelEmptyVisibility = 0;
        LiveListViewModel rowHeaderListViewModel = null;
        FormDataViewModel.HorizontalLiveListViewModel dataListViewModel = null;

        // Each mask is the child's own bit plus 0x1 (view model replaced) and 0x40 (invalidate
        // all). A null view model makes every child null and the visibility 0, which is
        // View.VISIBLE.
        if ((dirtyFlags & 0x7fL) != 0) {
            if ((dirtyFlags & 0x43L) != 0) {
                columnHeaderListViewModel = (formDataViewModel != null) ? formDataViewModel.columnHeaderList : null;
                // Re-registering slot 1 points its observer at the current columnHeaderList,
                // dropping the old one when the parent view model has changed.
                this.updateRegistration(1, columnHeaderListViewModel);
            }
            if ((dirtyFlags & 0x65L) != 0) {
                classLimitViewModel = (formDataViewModel != null) ? formDataViewModel.classFilterViewModel : null;
                this.updateRegistration(2, classLimitViewModel);

                classLimitViewModelEmptyVisibility = (classLimitViewModel != null) ? classLimitViewModel.getEmptyVisibility() : 0;
            }
            if ((dirtyFlags & 0x49L) != 0) {
                rowHeaderListViewModel = (formDataViewModel != null) ? formDataViewModel.rowHeaderList : null;
                this.updateRegistration(3, rowHeaderListViewModel);
            }
            if ((dirtyFlags & 0x51L) != 0) {
                dataListViewModel = (formDataViewModel != null) ? formDataViewModel.dataList : null;
                this.updateRegistration(4, dataListViewModel);
            }
        }
        if ((dirtyFlags & 0x49L) != 0) {
            this.excelLayout.setSecondaryViewModel(rowHeaderListViewModel);
        }
        if ((dirtyFlags & 0x43L) != 0) {
            this.excelLayout.setPrimaryViewModel(columnHeaderListViewModel);
        }
        if ((dirtyFlags & 0x51L) != 0) {
            this.excelLayout.setTertiaryViewModel(dataListViewModel);
        }
        if ((dirtyFlags & 0x45L) != 0) {
            // This mask leaves out 0x20, so a change that is only to emptyVisibility does not
            // reset the list layout's view model.
            this.listLayout.setViewModel(classLimitViewModel);
        }
        if ((dirtyFlags & 0x65L) != 0) {
            this.mboundView1.setVisibility(classLimitViewModelEmptyVisibility);
        }

        // Runs the included bindings' pending work in this same pass, so they show the view models
        // they were just given.
        executeBindingsOn(excelLayout);
        executeBindingsOn(listLayout);
    }

    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): formDataViewModel
        flag 1 (0x2L): formDataViewModel.columnHeaderList
        flag 2 (0x4L): formDataViewModel.classFilterViewModel
        flag 3 (0x8L): formDataViewModel.rowHeaderList
        flag 4 (0x10L): formDataViewModel.dataList
        flag 5 (0x20L): formDataViewModel.classFilterViewModel.emptyVisibility
        flag 6 (0x40L): invalidate all
    flag mapping end*/
}
