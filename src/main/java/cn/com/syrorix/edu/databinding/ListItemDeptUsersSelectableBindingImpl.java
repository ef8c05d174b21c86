/*
 * Keeps one row of a department user tree in step with its DeptTreeUsersSelectableItemViewModel,
 * showing either a group layout or a user entry. setViewModel and onChangeViewModel set one bit in
 * mDirtyFlags per watched property. executeBindings then reads only the model values whose bits
 * are set and updates only the views those values feed. A ViewSwitcher follows the loading state,
 * and both check images show the status drawable. Clicks on mboundView3 go through ClickHandler to
 * toggle, while the check images use the model itself as their listener.
 */
package cn.com.syrorix.edu.databinding;

import unnamed.UserEntity2;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.com.syrorix.edu.ui.contacts.DeptTreeUsersSelectableItemViewModel;


public class ListItemDeptUsersSelectableBindingImpl extends ListItemDeptUsersSelectableBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Both are null, so mapBindings locates every view by its binding tag.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    public final android.widget.FrameLayout mboundView0;
    @NonNull
    public final android.widget.LinearLayout mboundView1;
    @NonNull
    public final android.widget.ViewSwitcher mboundView2;
    @NonNull
    public final android.widget.ImageView mboundView3;
    @NonNull
    public final android.widget.ImageView groupCheckImage;
    @NonNull
    public final android.widget.LinearLayout userInfoLayout;
    @NonNull
    public final android.widget.ImageView userInfoPhoto;
    @NonNull
    public final android.widget.TextView userInfoText;
    @NonNull
    public final android.widget.ImageView userCheckImage;
    // variables
    public ClickHandler viewModelClickHandle;

    // OnClickListener
    public static class ClickHandler implements android.view.View.OnClickListener {
        /**
         * bind stores the model and returns null when the model is null. setOnClickListener then
         * receives null and the view loses its listener instead of keeping one that would fail on
         * click.
         */
        public DeptTreeUsersSelectableItemViewModel value;
        public ClickHandler bind(DeptTreeUsersSelectableItemViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            // Forwards the clicked view to toggle on whichever model was bound last.
            this.value.toggle(view);
        }
    }

    public ListItemDeptUsersSelectableBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots, indices 0 to 9. Slot 4 is the title text handed to the base class, and the
        // rest are cast below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    public ListItemDeptUsersSelectableBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, index 0, holds the view model registered in setViewModel.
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
        this.groupCheckImage = (android.widget.ImageView) bindings[5];
        this.groupCheckImage.setTag(null);
        this.userInfoLayout = (android.widget.LinearLayout) bindings[6];
        this.userInfoLayout.setTag(null);
        this.userInfoPhoto = (android.widget.ImageView) bindings[7];
        this.userInfoPhoto.setTag(null);
        this.userInfoText = (android.widget.TextView) bindings[8];
        this.userInfoText.setTag(null);
        this.userCheckImage = (android.widget.ImageView) bindings[9];
        this.userCheckImage.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is the full-refresh bit, and every section mask in executeBindings (0x21,
                // 0x23, 0x25, 0x29, 0x31) includes it, so each view is rebound. It also replaces
                // the all-ones value that the field initialiser set before this body ran.
                mDirtyFlags = 0x20L;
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 86 is accepted, and other ids return false; setViewModel announces the same id
        // through notifyPropertyChanged.
        if (86 == variableId) {
            setViewModel((DeptTreeUsersSelectableItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable DeptTreeUsersSelectableItemViewModel ViewModel) {
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(86);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((DeptTreeUsersSelectableItemViewModel) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeViewModel(DeptTreeUsersSelectableItemViewModel ViewModel, int fieldId) {
        // Each recognised field id sets its own bit, as listed in the flag mapping below: 0 for
        // the whole model, then loading, expanded, countText and status. Unknown ids return false
        // and trigger no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 179) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 120) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 83) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 38) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags under the lock keeps any change that lands during this
            // pass for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelCheckBoxIcon = 0;
        int viewModelIndex = 0;
        ClickHandler viewModelClickHandleJavaLangObjectNullViewModelClickHandle = null;
        int viewModelCheckBoxIconViewBindingAdapterSetVisibilityGoneViewGONE = 0;
        boolean viewModelGroup = false;
        java.lang.String userInfoPhoto = null;
        java.lang.String userInfoName = null;
        int viewModelCheckBoxIconViewBindingAdapterSetVisibilityGoneViewGONEViewVISIBLEViewGONE = 0;
        boolean viewModelExpanded = false;
        cn.com.syrorix.edu.ui.contacts.DeptTreeUsersSelectableItemViewModel viewModel = mViewModel;
        boolean viewModelLoading = false;
        android.graphics.drawable.Drawable viewModelStatus = null;
        java.lang.String viewModelCountText = null;
        UserEntity2 viewModelUser = null;
        float viewModelExpandedFloat90ViewBindingAdapterRotationFloat0Float = 0;

        // 0x3f is the union of the six input bits, and each inner check reads a model value only
        // when a bit that feeds it is set. Example: a lone expanded change gives flags 0x4, which
        // passes only the 0x25 check, so only the rotation is recomputed and applied.
        if ((dirtyFlags & 0x3fL) != 0) {


            if ((dirtyFlags & 0x21L) != 0) {

                    // With a null model, group stays false, indent and icon stay 0 and user stays
                    // null, so the row shows the user layout with an empty photo and name.
                    if (viewModel != null) {
                        // read viewModel.group
                        viewModelGroup = viewModel.isGroup();
                        // read viewModel.checkBoxIcon
                        viewModelCheckBoxIcon = viewModel.getCheckBoxIcon();
                        // read viewModel.user
                        viewModelUser = viewModel.user;
                        // read viewModel.indent
                        viewModelIndex = viewModel.getIndent();
                    }
                if((dirtyFlags & 0x21L) != 0) {
                    if(viewModelGroup) {
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x100L;
                    }
                }
                    // read viewModel.group ? View.GONE : View.VISIBLE
                    viewModelCheckBoxIconViewBindingAdapterSetVisibilityGoneViewGONEViewVISIBLEViewGONE = ((viewModelGroup) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                    // read viewModel.group ? View.VISIBLE : View.GONE
                    viewModelCheckBoxIconViewBindingAdapterSetVisibilityGoneViewGONE = ((viewModelGroup) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // read viewModel.user
                    if (viewModelUser != null) {
                        // read viewModel.user.photo
                        userInfoPhoto = viewModelUser.photoUrl;
                        // read viewModel.user.name
                        userInfoName = viewModelUser.name;
                    }


                // The handler object is created once and reused across passes. With a null model
                // the local stays null, so the apply step below clears mboundView3's click
                // listener.
                if ((dirtyFlags & 0x21L) != 0) {

                        if (viewModel != null) {
                            // read viewModel::toggle
                            viewModelClickHandleJavaLangObjectNullViewModelClickHandle = ((viewModelClickHandle == null) ? (viewModelClickHandle = new ClickHandler()) : viewModelClickHandle).bind(viewModel);
                        }
                }
            }


            // Status is reread on a model change, a status change or a full refresh (0x31).
            if ((dirtyFlags & 0x31L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.status
                        viewModelStatus = viewModel.getStatusIcon();
                    }
            }


            if ((dirtyFlags & 0x29L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.countText
                        viewModelCountText = viewModel.getCountText();
                    }
            }


            if ((dirtyFlags & 0x25L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.expanded
                        viewModelExpanded = viewModel.isExpanded();
                    }
                if((dirtyFlags & 0x25L) != 0) {
                    if(viewModelExpanded) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }
                    // read viewModel.expanded ? 90.0f : 0.0f
                    viewModelExpandedFloat90ViewBindingAdapterRotationFloat0Float = ((viewModelExpanded) ? (90.0f) : (0.0f));


            }


            // Loading is reread only on a model change, a loading change or a full refresh;
            // otherwise the switcher keeps its current child.
            if ((dirtyFlags & 0x23L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.loading
                        viewModelLoading = viewModel.isLoading();
                    }
                if((dirtyFlags & 0x23L) != 0) {
                    if(viewModelLoading) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }
            }
        }
        // Example: for a group row, mboundView1 becomes VISIBLE and userInfoLayout GONE, and a
        // user row gets the reverse. Both layouts get start padding equal to the indent.
        if ((dirtyFlags & 0x21L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setPaddingStart(this.mboundView1, viewModelIndex);
            this.mboundView1.setVisibility(viewModelCheckBoxIconViewBindingAdapterSetVisibilityGoneViewGONE);
            this.mboundView3.setOnClickListener(viewModelClickHandleJavaLangObjectNullViewModelClickHandle);
            // The model itself is the click listener for both check images, so a null model clears
            // both.
            this.groupCheckImage.setOnClickListener(viewModel);
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingStart(this.userInfoLayout, viewModelIndex);
            this.userInfoLayout.setVisibility(viewModelCheckBoxIconViewBindingAdapterSetVisibilityGoneViewGONEViewVISIBLEViewGONE);
            com.syrorix.edu.base.GlideBindAdapter.loadAvatarImageByUrl(this.userInfoPhoto, userInfoPhoto, false, viewModelCheckBoxIcon);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.userInfoText, userInfoName);
            this.userCheckImage.setOnClickListener(viewModel);
        }
        if ((dirtyFlags & 0x23L) != 0) {

            // Shows switcher child 1 while loading and child 0 otherwise.
            com.syrorix.edu.base.BaseBindAdapter.setSwitcherDisplay(this.mboundView2, viewModelLoading ? 1 : 0);
        }
        if ((dirtyFlags & 0x25L) != 0) {

            // setRotation needs API level 11, hence the check.
            if(getBuildSdkInt() >= 11) {
                this.mboundView3.setRotation(viewModelExpandedFloat90ViewBindingAdapterRotationFloat0Float);
            }
        }
        if ((dirtyFlags & 0x31L) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.groupCheckImage, viewModelStatus);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.userCheckImage, viewModelStatus);
        }
        if ((dirtyFlags & 0x29L) != 0) {

            // The count text refreshes only on a model, countText or full-refresh change (0x29).
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewModelCountText);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.loading
        flag 2 (0x4L): viewModel.expanded
        flag 3 (0x8L): viewModel.countText
        flag 4 (0x10L): viewModel.status
        flag 5 (0x20L): null
        flag 6 (0x40L), flag 8 (0x100L): !group
        flag 7 (0x80L), flag 9 (0x200L): group
        flag 10 (0x400L): !expanded
        flag 11 (0x800L): expanded
        flag 12 (0x1000L): !loading
        flag 13 (0x2000L): loading
    flag mapping end*/
}
