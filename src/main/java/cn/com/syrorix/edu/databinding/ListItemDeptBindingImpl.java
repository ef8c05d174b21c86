/*
 * Binds one tree row to a DeptTreeItemViewModel; the row shows either a department header or a
 * person. The model's isDept value makes one of two rows visible and hides the other, and both
 * rows take the model's indent as start padding. setModel and onModelChange set bits in
 * mDirtyFlags (0x1 new model, 0x2 field 165, 0x4 field 102, 0x8 field 77, 0x10 full invalidation),
 * and executeBindings refreshes only the views whose mask matches. A click on the phone text goes
 * through mCallback1 back into this binding, which asks the current model to dial.
 */
package cn.com.syrorix.edu.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.com.syrorix.edu.R;
import cn.com.syrorix.edu.ui.contacts.DeptTreeItemViewModel;

import unnamed.ClickCallback;

public class ListItemDeptBindingImpl extends ListItemDeptBinding implements ClickCallback.Listener {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // No views are looked up by id; all nine slots come from binding tags.
        sViewsWithIds = null;
    }
    @NonNull
    public final android.widget.FrameLayout mboundView0;
    @NonNull
    public final android.widget.LinearLayout mboundView1;
    @NonNull
    public final android.widget.ViewSwitcher mboundView2;
    @NonNull
    public final android.widget.ImageView mboundView3;
    @NonNull
    public final android.widget.LinearLayout mboundView5;
    @NonNull
    public final android.widget.ImageView mboundView6;
    @NonNull
    public final android.widget.TextView mboundView7;
    @NonNull
    public final android.widget.TextView mboundView8;
    /**
     * The only click callback, created in the constructor with this binding as its listener and
     * source id 1.
     */
    @Nullable
    public final android.view.View.OnClickListener mCallback1;

    public ListItemDeptBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: slot 4 is the title view handed to the base class, and the others are stored
        // here.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    public ListItemDeptBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.ViewSwitcher) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView5 = (android.widget.LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.ImageView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);
        // Created after setRootTag and before invalidateAll, so the first pass, which carries bit
        // 0x10, can attach it.
        mCallback1 = new ClickCallback(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 alone matches every mask, including the 0x10-only check that attaches the
                // click listener.
                mDirtyFlags = 0x10L;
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
        // Only variable id 78 is handled; any other id returns false.
        if (78 == variableId) {
            setModel((DeptTreeItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable DeptTreeItemViewModel Model) {
        // Re-registers slot 0 on the new model so its field notifications reach onFieldChange, and
        // drops the old model.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(78);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onModelChange((DeptTreeItemViewModel) object, fieldId);
        }
        return false;
    }
    public final boolean onModelChange(DeptTreeItemViewModel Model, int fieldId) {
        // Going by the masks that read them, field 165 drives loading, 102 the expand arrow and 77
        // the title; id 0 counts as a full model change.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 165) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 102) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 77) {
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
            // Flags are taken and cleared under the lock, so a change during binding is kept for
            // the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int modelDeptViewVISIBLEGONE = 0;
        java.lang.String modelTitle = null;
        java.lang.String userPhoneNumber = null;
        java.lang.String userPhotoUrl = null;
        boolean modelLoading = false;
        int modelLoadingDisplayedChild = 0;
        boolean modelExpanded = false;
        java.lang.String userName = null;
        android.graphics.drawable.Drawable modelExpandedViewncn_com_syrorix_edu_R_drawable_arrow_drop_upEndmodelExpandedViewncn_com_syrorix_edu_R_drawable_arrow_drop_down = null;
        int modelIndentInt0 = 0;
        boolean deptIsDept2 = false;
        unnamed.User dept = null;
        int deptIsDeptViewVISIBLEViewVISIBLEGONE = 0;
        cn.com.syrorix.edu.ui.contacts.DeptTreeItemViewModel model = mModel;

        if ((dirtyFlags & 0x1fL) != 0) {


            // Mask 0x11 (new model or full invalidation) covers the row choice, the indent and the
            // user's photo, name and phone; no single field id refreshes these.
            if ((dirtyFlags & 0x11L) != 0) {
                    if (model != null) {
                        // read model.isDept()
                        deptIsDept2 = model.isDept();
                        // read model.indent
                        modelIndentInt0 = model.getIndent();
                        // read model.user
                        dept = model.user;
                    }
                if((dirtyFlags & 0x11L) != 0) {
                    if(deptIsDept2) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
                if((dirtyFlags & 0x11L) != 0) {
                    if(deptIsDept2) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }
                    // read model.isDept() ? View.VISIBLE : View.GONE
                    modelDeptViewVISIBLEGONE = ((deptIsDept2) ? (android.view.View.VISIBLE) : (android.view.View.GONE));

                    // read model.isDept() ? View.GONE : View.VISIBLE
                    deptIsDeptViewVISIBLEViewVISIBLEGONE = ((deptIsDept2) ? (android.view.View.GONE) : (android.view.View.VISIBLE));


                // A null user leaves photo URL, name and phone null, and those nulls are still
                // pushed to the views.
                if (dept != null) {
                    // read model.user.photoUrl
                    userPhotoUrl = dept.photoUrl;
                    // read model.user.phoneNumber
                    userPhoneNumber = dept.phoneNumber;
                    // read model.user.name
                    userName = dept.name;
                }
            }
            // Loading state: the switcher shows child 1 while loading and child 0 otherwise.
            if ((dirtyFlags & 0x13L) != 0) {


                    if (model != null) {
                        // read model.isLoading()
                        modelLoading = model.isLoading();
                    }
                if((dirtyFlags & 0x13L) != 0) {
                    if(modelLoading) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
                modelLoadingDisplayedChild = ((modelLoading) ? (1) : (0));
            }
            // The arrow drawable is loaded through AppCompatResources with the arrow view's
            // context: one resource when expanded, another when collapsed.
            if ((dirtyFlags & 0x15L) != 0) {

                    if (model != null) {
                        // read model.isExpanded()
                        modelExpanded = model.isExpanded();
                    }
                if((dirtyFlags & 0x15L) != 0) {
                    if(modelExpanded) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
                    // arrow drawable for the expanded or collapsed state
                    modelExpandedViewncn_com_syrorix_edu_R_drawable_arrow_drop_upEndmodelExpandedViewncn_com_syrorix_edu_R_drawable_arrow_drop_down = androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView3.getContext(), modelExpanded ? R.drawable.ic_task_pending : R.drawable.ic_task_rejected);
            }
            // The title follows field 77 (bit 0x8) and whole-model changes.
            if ((dirtyFlags & 0x19L) != 0) {



                    if (model != null) {
                        // read model.getTitle()
                        modelTitle = model.getTitle();
                    }
            }
        }
        if ((dirtyFlags & 0x11L) != 0) {

            // Both rows get the same indent, so whichever one is visible shows it.
            this.mboundView1.setVisibility(modelDeptViewVISIBLEGONE);
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingStart(this.mboundView1, modelIndentInt0);
            this.mboundView5.setVisibility(deptIsDeptViewVISIBLEViewVISIBLEGONE);
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingStart(this.mboundView5, modelIndentInt0);
            unnamed.ViewBindingAdapters.setAvatarUrl(this.mboundView6, userPhotoUrl, false);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, userName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, userPhoneNumber);
        }
        if ((dirtyFlags & 0x13L) != 0) {

            unnamed.ViewBindingAdapters.setSwitcherDisplayedChild(this.mboundView2, modelLoadingDisplayedChild);
        }
        if ((dirtyFlags & 0x15L) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView3, modelExpandedViewncn_com_syrorix_edu_R_drawable_arrow_drop_upEndmodelExpandedViewncn_com_syrorix_edu_R_drawable_arrow_drop_down);
        }
        // Bit 0x10 is set only by invalidateAll, so the listener is attached on the first pass and
        // after full invalidations; mCallback1 never changes.
        if ((dirtyFlags & 0x10L) != 0) {

            this.mboundView8.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, modelTitle);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // The model is read when the click happens, so after setModel a click reaches the new
        // model; with no model the click does nothing.
        cn.com.syrorix.edu.ui.contacts.DeptTreeItemViewModel model = mModel;
        boolean modelJavaLangObjectNull = false;



        modelJavaLangObjectNull = (model) != (null);
        if (modelJavaLangObjectNull) {




            model.dialPhone();
        }
    }
    /**
     * All bits set until the constructor's invalidateAll replaces them with 0x10.
     */
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
