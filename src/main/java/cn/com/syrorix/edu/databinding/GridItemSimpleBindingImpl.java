/*
 * Fills a simple grid item from a NotifyTypeGroup: icon, title, count text and the visibility of
 * the count and the badge. Only setViewModel and invalidateAll set bits, because the view model is
 * never registered for observation. Changes inside an already bound NotifyTypeGroup therefore
 * appear only after setViewModel is called again or the binding is invalidated. executeBindings
 * snapshots and clears mDirtyFlags under the lock, then writes every view property in one branch
 * whenever any bit is set.
 */
package cn.com.syrorix.edu.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import unnamed.NotifyTypeGroup;
import unnamed.ViewBindingAdapters;

public class GridItemSimpleBindingImpl extends GridItemSimpleBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public GridItemSimpleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots are mapped, all found by tag.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public GridItemSimpleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0 means no observer slots, which is why onFieldChange has nothing to
        // dispatch.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            );
        this.iconImage.setTag(null);
        this.badgeImage.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.titleText.setTag(null);
        this.countText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the setup bit; together with 0x1 it forms the single mask 0x3 used in
                // executeBindings.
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
        // Only variable id 257 is accepted; other ids return false.
        boolean variableSet = true;
        // 257: viewModel
        if (257 == variableId) {
            setViewModel((NotifyTypeGroup) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable NotifyTypeGroup ViewModel) {
        // No updateRegistration here: the object is only stored and bit 0x1 set.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(257);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observer slots, every notice returns false and schedules nothing.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and reset under the lock, so bits set during the writes below cause a later
        // pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelTitle = null;
        java.lang.String viewModelCountEnabledTypesToString = null;
        int viewModelCountEnabledTypes = 0;
        int viewModelCountEnabledTypesInt0Int8 = 0;
        boolean viewModelCountEnabledTypesInt0 = false;
        int viewModelName = 0;
        int viewModelCountEnabledTypesInt8Int0 = 0;
        boolean viewModelCountEnabledTypesInt1 = false;
        NotifyTypeGroup viewModel = mViewModel;

        if ((dirtyFlags & 0x3L) != 0) {


                // label feeds the title and index is passed to setImageSource for the icon. With
                // no view model, the title is null, the icon value is 0 and the count is 0.
                if (viewModel != null) {
                    // read viewModel.title
                    viewModelTitle = viewModel.label;
                    // read viewModel.iconResId
                    viewModelName = viewModel.index;
                    // read viewModel.countEnabledTypes()
                    viewModelCountEnabledTypes = viewModel.countEnabledTypes();
                }


                // read viewModel.countEnabledTypes() > 0
                viewModelCountEnabledTypesInt0 = (viewModelCountEnabledTypes) > (0);
                // read viewModel.countEnabledTypes() == 0
                viewModelCountEnabledTypesInt1 = (viewModelCountEnabledTypes) == (0);
                // read String.valueOf(viewModel.countEnabledTypes())
                viewModelCountEnabledTypesToString = java.lang.String.valueOf(viewModelCountEnabledTypes);
            // Bits 0x4 to 0x20 are set only in this local copy, marking which side of each
            // conditional was taken.
            if((dirtyFlags & 0x3L) != 0) {
                if(viewModelCountEnabledTypesInt0) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(viewModelCountEnabledTypesInt1) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


            // read viewModel.countEnabledTypes() > 0 ? View.VISIBLE : View.GONE
            viewModelCountEnabledTypesInt0Int8 = ((viewModelCountEnabledTypesInt0) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            // read viewModel.countEnabledTypes() == 0 ? View.VISIBLE : View.GONE
            viewModelCountEnabledTypesInt8Int0 = ((viewModelCountEnabledTypesInt1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Example: countEnabledTypes() of 3 puts "3" in a VISIBLE countText and hides badgeImage
        // (GONE); 0 hides countText and shows badgeImage. A negative count hides both, since
        // neither > 0 nor == 0 holds. countText receives its text even while hidden.
        if ((dirtyFlags & 0x3L) != 0) {

            ViewBindingAdapters.setImageSource(this.iconImage, viewModelName);
            this.badgeImage.setVisibility(viewModelCountEnabledTypesInt8Int0);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewModelTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.countText, viewModelCountEnabledTypesToString);
            this.countText.setVisibility(viewModelCountEnabledTypesInt0Int8);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
        flag 2 (0x4L): viewModel.countEnabledTypes() > 0 ? View.VISIBLE : View.GONE
        flag 3 (0x8L): viewModel.countEnabledTypes() > 0 ? View.VISIBLE : View.GONE
        flag 4 (0x10L): viewModel.countEnabledTypes() == 0 ? View.VISIBLE : View.GONE
        flag 5 (0x20L): viewModel.countEnabledTypes() == 0 ? View.VISIBLE : View.GONE
    flag mapping end*/
}
