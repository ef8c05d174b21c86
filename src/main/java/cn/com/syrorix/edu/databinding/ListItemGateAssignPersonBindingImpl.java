/*
 * Binds one row of the gate-assignment tree to an AssignTreeItemViewModel: a checkbox, name and
 * summary texts, a status icon, a loading ViewSwitcher and an expand arrow. setViewModel and
 * onFieldChange only set bits in mDirtyFlags and request a rebind, and executeBindings takes and
 * clears those bits under the lock and writes only the views whose masks match. Input flows back
 * the other way: checkListener, built with this binding as its Callback, is set on the checkbox,
 * and onItemChecked passes the new state to the model's setChecked. Two cached click listeners
 * forward taps on contentLayout and the status switcher to onSelectClick and onExpandClick.
 */
package cn.com.syrorix.edu.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import unnamed.ViewBindingAdapters;

/**
 * Indices 3 and 5 of bindings go to the base class as deptText and nameText, and the fields here
 * take the rest, so nameText2 (index 2) and the inherited nameText are different views.
 */
public class ListItemGateAssignPersonBindingImpl extends ListItemGateAssignPersonBinding implements unnamed.CheckedChangeForwarder.Callback {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    public final android.widget.LinearLayout rootLayout;
    @NonNull
    public final android.widget.CheckBox checkBox;
    @NonNull
    public final android.widget.TextView nameText2;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout contentLayout;
    @NonNull
    public final android.widget.ImageView avatarImage;
    @NonNull
    public final android.widget.ViewSwitcher statusSwitcher;
    @NonNull
    public final android.widget.ImageView arrowImage;
    /**
     * Created on the first bind with a non-null model and reused; this PersonClickListener calls
     * onExpandClick and is set on statusSwitcher.
     */
    public cn.com.syrorix.edu.databinding.ListItemGateAssignPersonBindingImpl.PersonClickListener rowClickListener;
    /**
     * This GroupClickListener calls onSelectClick and is set on contentLayout.
     */
    public cn.com.syrorix.edu.databinding.ListItemGateAssignPersonBindingImpl.GroupClickListener itemClickListener;
    // listeners
    @Nullable
    public final android.widget.CompoundButton.OnCheckedChangeListener checkListener;

    /**
     * Guarded by synchronized(this); it starts at -1 so the binding reads as pending until
     * invalidateAll sets it to 0x200.
     */
    public long mDirtyFlags = -1L;

    public ListItemGateAssignPersonBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Collects the 9 tagged views under root into bindings[0..8].
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    public ListItemGateAssignPersonBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, 0, for the view model; the two casts follow the base constructor's
        // order, deptText then nameText.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
        );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.checkBox = (android.widget.CheckBox) bindings[1];
        this.checkBox.setTag(null);
        this.nameText2 = (android.widget.TextView) bindings[2];
        this.nameText2.setTag(null);
        this.contentLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[4];
        this.contentLayout.setTag(null);
        this.avatarImage = (android.widget.ImageView) bindings[6];
        this.avatarImage.setTag(null);
        this.statusSwitcher = (android.widget.ViewSwitcher) bindings[7];
        this.statusSwitcher.setTag(null);
        this.arrowImage = (android.widget.ImageView) bindings[8];
        this.arrowImage.setTag(null);
        this.nameText.setTag(null);
        this.deptText.setTag(null);
        setRootTag(root);
        // listeners
        this.checkListener = new unnamed.CheckedChangeForwarder(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x200 is in every mask executeBindings tests and is the only bit that passes the
            // listener check. No setter sets it, so the checkbox listener is attached only after
            // an invalidate.
            mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Variable id 4 is the view model; any other id returns false and changes nothing.
        if (4 == variableId) {
            setViewModel((cn.com.syrorix.edu.ui.settings.gate.viewmodel.AssignTreeItemViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable cn.com.syrorix.edu.ui.settings.gate.viewmodel.AssignTreeItemViewModel ViewModel) {
        // Registering in slot 0 routes the model's property events to onFieldChange with
        // localFieldId 0; the 0x1 bit set next is in every model mask, so a swap refreshes all
        // model views.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Slot 0 is the only observable, so any other slot returns false.
                return updateDirtyFlags((cn.com.syrorix.edu.ui.settings.gate.viewmodel.AssignTreeItemViewModel) object, fieldId);
        }
        return false;
    }

    public final boolean updateDirtyFlags(cn.com.syrorix.edu.ui.settings.gate.viewmodel.AssignTreeItemViewModel viewModel, int fieldId) {
        // Property id 0 sets 0x1, the same bit as a model swap, and 239, 80, 17, 16, 18, 15, 165
        // and 102 set one bit each, from 0x2 up to 0x100 in that order. Unknown ids return false
        // and cause no rebind. For example, an event with id 17 sets 0x8; the next pass matches
        // only masks 0x3ff and 0x209, so just contentLayout's visibility and nameText's text
        // change.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 239) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 80) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 17) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 16) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 18) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 15) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 165) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 102) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Taking and clearing the bits under the lock lets events that land while views are being
        // written set fresh bits for another pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelName = null;
        boolean viewModelIsSelected = false;
        java.lang.String viewModelSummaryText = null;
        java.lang.String viewModelSummary = null;
        int viewModelIndent = 0;
        android.graphics.drawable.Drawable viewModelStatusIcon = null;
        int vIEWGONEVIEWVISIBLE = 0;
        int viewModelTextColor = 0;
        android.graphics.drawable.Drawable viewModelCheckIcon = null;
        boolean viewModelSummaryTextNull = false;
        boolean viewModelBulkType = false;
        cn.com.syrorix.edu.ui.settings.gate.viewmodel.AssignTreeItemViewModel viewModel = mViewModel;
        cn.com.syrorix.edu.databinding.ListItemGateAssignPersonBindingImpl.PersonClickListener viewModelOnExpandClickKotlinJvmFunctionsFunction2ImplViewModelOnExpandClickAndroidxDatabindingViewDataBindingOnRebindCallback = null;
        int vISIBLEVIEWGONE = 0;
        boolean viewModelSelectable = false;
        boolean viewModelLoading = false;
        int viewModelLoadingInt = 0;
        cn.com.syrorix.edu.databinding.ListItemGateAssignPersonBindingImpl.GroupClickListener viewModelOnSelectClickKotlinJvmFunctionsFunction2ImplViewModelOnSelectClickAndroidxDatabindingViewDataBindingOnRebindCallback = null;
        boolean viewModelExpanded = false;
        int iNVISIBLEViewModelSelectableVIEWVISIBLE = 0;
        int vIEWVISIBLEVIEWGONEViewModelLoading = 0;

        // Mask 0x3ff covers bits 0x1 to 0x200; the branch bits from 0x400 up are only ever set in
        // this local copy.
        if ((dirtyFlags & 0x3ffL) != 0) {


            // Name, bulkType, selectable, indent and both listeners have no property bit, so they
            // refresh only on a model swap or full invalidate. With a null model they stay null,
            // false or 0 and setValue is skipped, so both click handlers are cleared.
            if ((dirtyFlags & 0x201L) != 0) {
                if (viewModel != null) {
                    // read viewModel::onSelectClick
                    viewModelOnSelectClickKotlinJvmFunctionsFunction2ImplViewModelOnSelectClickAndroidxDatabindingViewDataBindingOnRebindCallback = (((itemClickListener == null) ? (itemClickListener = new cn.com.syrorix.edu.databinding.ListItemGateAssignPersonBindingImpl.GroupClickListener()) : itemClickListener).setValue(viewModel));
                    // read viewModel.name
                    viewModelName = viewModel.getName();
                    // read viewModel.bulkType
                    viewModelBulkType = viewModel.isBulkType();
                    // read viewModel.selectable
                    viewModelSelectable = viewModel.isSelectable();
                    // read viewModel::onExpandClick
                    viewModelOnExpandClickKotlinJvmFunctionsFunction2ImplViewModelOnExpandClickAndroidxDatabindingViewDataBindingOnRebindCallback = (((rowClickListener == null) ? (rowClickListener = new cn.com.syrorix.edu.databinding.ListItemGateAssignPersonBindingImpl.PersonClickListener()) : rowClickListener).setValue(viewModel));
                    // read viewModel.indent
                    viewModelIndent = viewModel.getIndent();
                }
                // bulkType decides the status switcher's visibility and selectable decides the
                // checkbox's; false gives INVISIBLE, so both views keep their space in the row.
                if((dirtyFlags & 0x201L) != 0) {
                    if(viewModelBulkType) {
                            dirtyFlags |= 0x80000L;
                    }
                    else {
                            dirtyFlags |= 0x40000L;
                    }
                }
                if((dirtyFlags & 0x201L) != 0) {
                    if(viewModelSelectable) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }


                    // read viewModel.bulkType ? View.VISIBLE : View.INVISIBLE
                    vIEWVISIBLEVIEWGONEViewModelLoading = ((viewModelBulkType) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
                    // read viewModel.selectable ? View.VISIBLE : View.INVISIBLE
                    iNVISIBLEViewModelSelectableVIEWVISIBLE = ((viewModelSelectable) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
            }
            if ((dirtyFlags & 0x203L) != 0) {
                    // read viewModel.selected
                    viewModelIsSelected = (viewModel != null) ? viewModel.isSelected() : false;
            }
            if ((dirtyFlags & 0x211L) != 0) {
                    // read viewModel.checkIcon
                    viewModelCheckIcon = (viewModel != null) ? viewModel.getCheckIcon() : null;
            }
            if ((dirtyFlags & 0x241L) != 0) {
                    // read viewModel.statusIcon
                    viewModelStatusIcon = (viewModel != null) ? viewModel.getStatusIcon() : null;
            }
            // A null summaryText makes contentLayout GONE; any non-null value makes it VISIBLE and
            // also becomes nameText's text.
            if ((dirtyFlags & 0x209L) != 0) {
                    // read viewModel.summaryText
                    viewModelSummaryText = (viewModel != null) ? viewModel.getSummaryText() : null;
                    // read viewModel.summaryText == null
                    viewModelSummaryTextNull = (viewModelSummaryText) == (null);
                if((dirtyFlags & 0x209L) != 0) {
                    if(viewModelSummaryTextNull) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }

                    // read viewModel.summaryText == null ? View.GONE : View.VISIBLE
                    vISIBLEVIEWGONE = ((viewModelSummaryTextNull) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            if ((dirtyFlags & 0x205L) != 0) {
                    // read viewModel.summary
                    viewModelSummary = (viewModel != null) ? viewModel.getSummary() : null;
            }
            // With a null model the color is 0, which setTextColor draws as fully transparent.
            if ((dirtyFlags & 0x221L) != 0) {
                    // read viewModel.textColor
                    viewModelTextColor = (viewModel != null) ? viewModel.getTextColor() : 0;
            }
            // Loading picks switcher child 1; otherwise child 0 is shown.
            if ((dirtyFlags & 0x281L) != 0) {
                    // read viewModel.loading
                    viewModelLoading = (viewModel != null) ? viewModel.isLoading() : false;
                if((dirtyFlags & 0x281L) != 0) {
                    if(viewModelLoading) {
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x10000L;
                    }
                }

                    // read viewModel.loading ? 1 : 0
                    viewModelLoadingInt = ((viewModelLoading) ? (1) : (0));
            }
            // Expanded turns arrowImage 180 degrees; collapsed turns it back to 0.
            if ((dirtyFlags & 0x301L) != 0) {

                    // read viewModel.expanded
                    viewModelExpanded = (viewModel != null) ? viewModel.isExpanded() : false;
                if((dirtyFlags & 0x301L) != 0) {
                    if(viewModelExpanded) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }

                    // read viewModel.expanded ? 180 : 0
                    vIEWGONEVIEWVISIBLE = ((viewModelExpanded) ? (180) : (0));
            }
        }
        if ((dirtyFlags & 0x201L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setPaddingStart(this.rootLayout, viewModelIndent);
            this.checkBox.setVisibility(iNVISIBLEViewModelSelectableVIEWVISIBLE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText2, viewModelName);
            // The adapter sets the listener and then calls setClickable with the third argument,
            // so contentLayout is clickable only when the row is not selectable; for example,
            // selectable true gives clickable false.
            androidx.databinding.adapters.ViewBindingAdapter.setOnClick(this.contentLayout, viewModelOnSelectClickKotlinJvmFunctionsFunction2ImplViewModelOnSelectClickAndroidxDatabindingViewDataBindingOnRebindCallback, !viewModelSelectable);
            this.statusSwitcher.setOnClickListener(viewModelOnExpandClickKotlinJvmFunctionsFunction2ImplViewModelOnExpandClickAndroidxDatabindingViewDataBindingOnRebindCallback);
            this.statusSwitcher.setVisibility(vIEWVISIBLEVIEWGONEViewModelLoading);
        }
        if ((dirtyFlags & 0x203L) != 0) {

            // The adapter writes only when the checked state differs from the current one.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.checkBox, viewModelIsSelected);
        }
        // Only 0x200 passes this check, so checkListener is attached on invalidate passes, not on
        // model swaps; the null inverse listener means no two-way binding.
        if ((dirtyFlags & 0x200L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.checkBox, checkListener, (androidx.databinding.InverseBindingListener)null);
        }
        if ((dirtyFlags & 0x209L) != 0) {

            // contentLayout's visibility and nameText's text both come from summaryText.
            this.contentLayout.setVisibility(vISIBLEVIEWGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, viewModelSummaryText);
        }
        if ((dirtyFlags & 0x241L) != 0) {

            // A null statusIcon leaves avatarImage without a drawable.
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.avatarImage, viewModelStatusIcon);
        }
        if ((dirtyFlags & 0x281L) != 0) {

            ViewBindingAdapters.setSwitcherDisplayedChild(this.statusSwitcher, viewModelLoadingInt);
        }
        if ((dirtyFlags & 0x301L) != 0) {
                // api target 11
            if (ViewDataBinding.getBuildSdkInt() >= 11) {

                this.arrowImage.setRotation(vIEWGONEVIEWVISIBLE);
            }
        }
        if ((dirtyFlags & 0x205L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.deptText, viewModelSummary);
        }
        if ((dirtyFlags & 0x211L) != 0) {

            // checkIcon becomes nameText's background, while textColor below sets its text color.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.nameText, viewModelCheckIcon);
        }
        if ((dirtyFlags & 0x221L) != 0) {

            this.nameText.setTextColor(viewModelTextColor);
        }
    }
    // callbacks
    @Override
    public final void onItemChecked(int sourceId , android.widget.CompoundButton callbackArg_0, boolean callbackArg_1) {
        // localize variables for thread safety
        // viewModel
        cn.com.syrorix.edu.ui.settings.gate.viewmodel.AssignTreeItemViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // Checking the local copy, not the field, keeps the null test and the call on the same
        // model; with no model the new checked state is dropped.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            // Passes the checkbox's new state straight to the model.
            viewModel.setChecked(callbackArg_1);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.selected
        flag 2 (0x4L): viewModel.summary
        flag 3 (0x8L): viewModel.summaryText
        flag 4 (0x10L): viewModel.checkIcon
        flag 5 (0x20L): viewModel.textColor
        flag 6 (0x40L): viewModel.statusIcon
        flag 7 (0x80L): viewModel.loading
        flag 8 (0x100L): viewModel.expanded
        flag 9 (0x200L): null
        flag 10 (0x400L): viewModel.selectable?View.VISIBLE:View.INVISIBLE
        flag 11 (0x800L): viewModel.selectable?View.VISIBLE:View.INVISIBLE
        flag 12 (0x1000L): viewModel.expanded ? 180 : 0
        flag 13 (0x2000L): viewModel.expanded ? 180 : 0
        flag 14 (0x4000L): viewModel.summaryText == null ? View.GONE : View.VISIBLE
        flag 15 (0x8000L): viewModel.summaryText == null ? View.GONE : View.VISIBLE
        flag 16 (0x10000L): viewModel.loading ? 1 : 0
        flag 17 (0x20000L): viewModel.loading ? 1 : 0
        flag 18 (0x40000L): viewModel.bulkType ? View.VISIBLE : View.INVISIBLE
        flag 19 (0x80000L): viewModel.bulkType ? View.VISIBLE : View.INVISIBLE
    flag mapping end*/
    public static class PersonClickListener implements android.view.View.OnClickListener{
        /**
         * The model the tap is forwarded to, replaced by setValue on each model-swap pass.
         */
        public cn.com.syrorix.edu.ui.settings.gate.viewmodel.AssignTreeItemViewModel value;
        public PersonClickListener setValue(cn.com.syrorix.edu.ui.settings.gate.viewmodel.AssignTreeItemViewModel value) {
            this.value = value;
            // Returning null for a null model lets setOnClickListener clear the handler instead of
            // installing one with no model to call.
            return (value == null) ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
             // Forwards to onExpandClick of the model stored by the last setValue.
             value.onExpandClick(arg0); 
        }
    }
    public static class GroupClickListener implements android.view.View.OnClickListener{
        /**
         * The model the tap is forwarded to, replaced alongside the expand listener's.
         */
        public cn.com.syrorix.edu.ui.settings.gate.viewmodel.AssignTreeItemViewModel value;
        public GroupClickListener setValue(cn.com.syrorix.edu.ui.settings.gate.viewmodel.AssignTreeItemViewModel value) {
            this.value = value;
            // Follows the same null rule as PersonClickListener.setValue.
            return (value == null) ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
             // Forwards to onSelectClick of the stored model.
             value.onSelectClick(arg0); 
        }
    }
}
