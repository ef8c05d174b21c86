/*
 * Binds one selectable department row (checkbox, name, status ViewSwitcher, avatar) to a
 * DeptTreeSelectableItemViewModel. setModel and onFieldChange only set bits in mDirtyFlags and
 * request a rebind. executeBindings later takes and clears those bits under the lock and writes
 * only the views whose masks match. A cached OnItemClickListener holds the current model, so a tap
 * on the avatar reaches the model's onClick.
 */
package cn.com.syrorix.edu.databinding;

import com.syrorix.databindingtools.OnItemClickListener;
import com.syrorix.databindingtools.BindingConstants;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import unnamed.BindingAdapters;
import unnamed.ViewBindingAdapters;

/**
 * View fields come from the bindings array in order, from index 0, the root LinearLayout, to index
 * 4, the avatar, so the casts depend on the layout's binding indices.
 */
public class ListItemDeptSelectableBindingImpl extends ListItemDeptSelectableBinding {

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
    public final android.widget.TextView nameText;
    @NonNull
    public final android.widget.ViewSwitcher statusSwitcher;
    @NonNull
    public final android.widget.ImageView avatarImage;
    /**
     * Created on the first bind with a non-null model and reused afterwards; setValue only swaps
     * the model it forwards to.
     */
    public cn.com.syrorix.edu.databinding.ListItemDeptSelectableBindingImpl.OnItemClickListener clickListener;

    /**
     * Guarded by synchronized(this); it starts at -1 so the binding reads as pending until the
     * constructor's invalidateAll replaces it with 0x20.
     */
    public long mDirtyFlags = -1L;

    public ListItemDeptSelectableBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Collects the 5 tagged views under root into bindings[0..4].
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    public ListItemDeptSelectableBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, 0, which setModel fills with the model.
        super(bindingComponent, root, 1
        );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.checkBox = (android.widget.CheckBox) bindings[1];
        this.checkBox.setTag(null);
        this.nameText = (android.widget.TextView) bindings[2];
        this.nameText.setTag(null);
        this.statusSwitcher = (android.widget.ViewSwitcher) bindings[3];
        this.statusSwitcher.setTag(null);
        this.avatarImage = (android.widget.ImageView) bindings[4];
        this.avatarImage.setTag(null);
        setRootTag(root);
        // Makes the first executeBindings write every view; before a model is set that means
        // padding 0, a null name, an unchecked box and no avatar click.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Plain assignment is enough, because every mask in executeBindings includes 0x20.
            mDirtyFlags = 0x20L;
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
        // Variable id 79 is the model; any other id returns false and changes nothing.
        if (79 == variableId) {
            setModel((cn.com.syrorix.edu.ui.contacts.DeptTreeSelectableItemViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setModel(@Nullable cn.com.syrorix.edu.ui.contacts.DeptTreeSelectableItemViewModel Model) {
        // Registering in slot 0 routes the model's property events to onFieldChange with
        // localFieldId 0; bit 0x1 then forces every model-dependent view to refresh, since each
        // mask includes it.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(79);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return updateDirtyFlags((cn.com.syrorix.edu.ui.contacts.DeptTreeSelectableItemViewModel) object, fieldId);
        }
        return false;
    }

    public final boolean updateDirtyFlags(cn.com.syrorix.edu.ui.contacts.DeptTreeSelectableItemViewModel model, int fieldId) {
        // Property id 0 sets 0x1, the same bit a model swap sets, and 239, 255, 165 and 102 set
        // 0x2, 0x4, 0x8 and 0x10. For example, an event with id 165 sets 0x8, and the next pass
        // matches only mask 0x29 among the view masks, so just the switcher's displayed child
        // changes. Unknown ids return false and no rebind follows.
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
        else if (fieldId == 255) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 165) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 102) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Taking and clearing the bits under the lock means events that land while views are being
        // written set fresh bits for another pass instead of being wiped.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelName = null;
        boolean modelChecked = false;
        int modelExpandVisibility = 0;
        int modelIndent = 0;
        boolean modelStatusVisibility = false;
        int stringValueOfModelStatusVisibility = 0;
        cn.com.syrorix.edu.databinding.ListItemDeptSelectableBindingImpl.OnItemClickListener modelOnClickKotlinJvmFunctionsFunction2ImplModelOnClickAndroidxDatabindingViewDataBindingOnRebindCallback = null;
        int modelExpandedViewVISIBLEViewGONE = 0;
        cn.com.syrorix.edu.ui.contacts.DeptTreeSelectableItemViewModel model = mModel;
        boolean modelExpanded = false;

        if ((dirtyFlags & 0x3fL) != 0) {


            // A property is read only when its own bit, 0x1 or 0x20 is set; a null model yields
            // false, 0 or null.
            if ((dirtyFlags & 0x23L) != 0) {
                    // read model.checked
                    modelChecked = (model != null) ? model.isChecked() : false;
            }
            if ((dirtyFlags & 0x25L) != 0) {
                    // read model.expandVisibility
                    modelExpandVisibility = (model != null) ? model.getExpandVisibility() : 0;
            }
            if ((dirtyFlags & 0x29L) != 0) {
                    // read model.loading
                    modelStatusVisibility = (model != null) ? model.isLoading() : false;
                if((dirtyFlags & 0x29L) != 0) {
                    if(modelStatusVisibility) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }


                    // read model.loading ? 1 : 0
                    stringValueOfModelStatusVisibility = ((modelStatusVisibility) ? (1) : (0));
            }
            if ((dirtyFlags & 0x21L) != 0) {
                // Indent, name and the click listener have no property bit, so they refresh only
                // on a model swap or full invalidate (mask 0x21); with a null model the listener
                // stays null and the avatar's click handler is removed.
                if (model != null) {
                    // read model::onClick
                    modelOnClickKotlinJvmFunctionsFunction2ImplModelOnClickAndroidxDatabindingViewDataBindingOnRebindCallback = (((clickListener == null) ? (clickListener = new cn.com.syrorix.edu.databinding.ListItemDeptSelectableBindingImpl.OnItemClickListener()) : clickListener).setValue(model));
                    // read model.indent
                    modelIndent = model.getIndent();
                    // read model.name
                    modelName = model.getName();
                }
            }
            // Expanded turns the avatar 180 degrees; collapsed turns it back to 0.
            if ((dirtyFlags & 0x31L) != 0) {

                    // read model.expanded
                    modelExpanded = (model != null) ? model.isExpanded() : false;
                if((dirtyFlags & 0x31L) != 0) {
                    if(modelExpanded) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }

                    // read model.expanded ? 180 : 0
                    modelExpandedViewVISIBLEViewGONE = ((modelExpanded) ? (180) : (0));
            }
        }
        if ((dirtyFlags & 0x21L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setPaddingStart(this.rootLayout, modelIndent);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, modelName);
            this.avatarImage.setOnClickListener(modelOnClickKotlinJvmFunctionsFunction2ImplModelOnClickAndroidxDatabindingViewDataBindingOnRebindCallback);
        }
        if ((dirtyFlags & 0x23L) != 0) {

            BindingConstants.setCheckBoxChecked(this.checkBox, modelChecked, model);
        }
        if ((dirtyFlags & 0x25L) != 0) {

            this.statusSwitcher.setVisibility(modelExpandVisibility);
        }
        if ((dirtyFlags & 0x29L) != 0) {

            // Shows switcher child 1 while loading and child 0 otherwise.
            ViewBindingAdapters.setSwitcherDisplayedChild(this.statusSwitcher, stringValueOfModelStatusVisibility);
        }
        if ((dirtyFlags & 0x31L) != 0) {
                // api target 11
            if (ViewDataBinding.getBuildSdkInt() >= 11) {

                this.avatarImage.setRotation(modelExpandedViewVISIBLEViewGONE);
            }
        }
    }
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): model.checked
        flag 2 (0x4L): model.expandVisibility
        flag 3 (0x8L): model.loading
        flag 4 (0x10L): model.expanded
        flag 5 (0x20L): null
        flag 6 (0x40L): model.loading ? 1 : 0
        flag 7 (0x80L): model.loading ? 1 : 0
        flag 8 (0x100L): model.expanded ? 180 : 0
        flag 9 (0x200L): model.expanded ? 180 : 0
    flag mapping end*/
    public static class OnItemClickListener implements android.view.View.OnClickListener{
        public cn.com.syrorix.edu.ui.contacts.DeptTreeSelectableItemViewModel value;
        public OnItemClickListener setValue(cn.com.syrorix.edu.ui.contacts.DeptTreeSelectableItemViewModel value) {
            this.value = value;
            // Returning null for a null model makes setOnClickListener remove the handler rather
            // than install one with no model to call.
            return (value == null) ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
             // Forwards to onClick of the model stored by the last setValue.
             value.onClick(arg0); 
        }
    }
}
