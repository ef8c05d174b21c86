/*
 * Binds a selectable tree row to a ClazzTreeSelectableItemViewModel: indent, checkbox, title, a
 * loading switcher and an expand arrow whose click goes back to the model. Changes arrive through
 * setModel or through onModelChange, which maps each observed field id to one bit of mDirtyFlags.
 * executeBindings then snapshots the bits and refreshes only the views whose mask matches. Bit 0x1
 * (new or wholly changed model) and bit 0x20 (full invalidation) are in every mask, so either one
 * refreshes everything. The per-field bits are 0x2 for id 165, 0x4 for 239, 0x8 for 184 and 0x10
 * for 102.
 */
package cn.com.syrorix.edu.databinding;

import com.syrorix.databindingtools.OnItemClickListener;
import com.syrorix.databindingtools.BindingConstants;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.com.syrorix.edu.ui.clazz.ClazzTreeSelectableItemViewModel;

public class ListItemClazzSelectableBindingImpl extends ListItemClazzSelectableBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;
    /**
     * Click adapter for the arrow that is reused across binds; it is created on the first bind
     * that has a model and repointed at each new model.
     */
    public OnItemClickListener mModelNotifyExpandToggleListener;
    @NonNull
    public final LinearLayout mboundView0;
    @NonNull
    public final CheckBox checkBox;
    @NonNull
    public final TextView textView;
    @NonNull
    public final ViewSwitcher viewSwitcher;
    @NonNull
    public final ImageView arrowImage;

    public ListItemClazzSelectableBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root row, checkbox, title, switcher and arrow, in that order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public ListItemClazzSelectableBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.checkBox = (CheckBox) bindings[1];
        this.checkBox.setTag(null);
        this.textView = (TextView) bindings[2];
        this.textView.setTag(null);
        this.viewSwitcher = (ViewSwitcher) bindings[3];
        this.viewSwitcher.setTag(null);
        this.arrowImage = (ImageView) bindings[4];
        this.arrowImage.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 alone matches every mask in executeBindings, so the next pass rewrites all
                // views.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 42 maps to the model; any other id is ignored and reported with false.
        if (42 == variableId) {
            setModel((ClazzTreeSelectableItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable ClazzTreeSelectableItemViewModel Model) {
        // Moves the observer to the new model under slot 0 before storing it, so onFieldChange
        // hears only from the current model.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(42);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onModelChange((ClazzTreeSelectableItemViewModel) object, fieldId);
        }
        return false;
    }
    public final boolean onModelChange(ClazzTreeSelectableItemViewModel Model, int fieldId) {
        // Each recognised field id sets its own bit; an unknown id returns false and schedules
        // nothing.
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
        else if (fieldId == 239) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 184) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 102) {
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
            // The flags are read and cleared under the lock, so updates that land mid-bind set new
            // bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int modelLoadingDisplayedChild = 0;
        int modelExpandedAniAnimationRotationCompatViewSwitcherState = 0;
        int modelCheckableViewVISIBLEGONE = 0;
        java.lang.String modelTitle = null;
        boolean modelIsLoading = false;
        boolean modelChecked = false;
        boolean modelExpanded = false;
        int modelIndentInt0 = 0;
        boolean modelIsClazz = false;
        int modelClazzViewVISIBLEGONE = 0;
        boolean modelCheckable = false;
        cn.com.syrorix.edu.ui.clazz.ClazzTreeSelectableItemViewModel model = mModel;
        OnItemClickListener modelNotifyExpandToggleModelAndroidViewViewOnClickListenerModel = null;

        if ((dirtyFlags & 0x3fL) != 0) {


            // Mask 0x31 covers a new model, field 102 or a full invalidation; the arrow turns to
            // 180 degrees when expanded and to 0 otherwise.
            if ((dirtyFlags & 0x31L) != 0) {
                    if (model != null) {
                        // read model.isExpanded()
                        modelExpanded = model.isExpanded();
                    }
                if((dirtyFlags & 0x31L) != 0) {
                    if(modelExpanded) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }
                    // read (model.isExpanded()) ? 180 : 0
                    modelExpandedAniAnimationRotationCompatViewSwitcherState = ((modelExpanded) ? (180) : (0));
            }
            // The title follows field 184 (bit 0x8) as well as whole-model changes.
            if ((dirtyFlags & 0x29L) != 0) {



                    if (model != null) {
                        // read model.getTitle()
                        modelTitle = model.getTitle();
                    }
            }
            // Mask 0x21 fires only for a new model or a full invalidation, so indent, class flag,
            // checkability and the click adapter are never refreshed by a single field
            // notification.
            if ((dirtyFlags & 0x21L) != 0) {


                    if (model != null) {
                        // the click listener instance is created once and reused for later models
                        if (mModelNotifyExpandToggleListener == null) {
                            mModelNotifyExpandToggleListener = new OnItemClickListener();
                        }
                        // setViewModel returns the adapter itself here because model is non-null.
                        // With a null model this branch is skipped, the local stays null, and the
                        // arrow's click listener is cleared.
                        modelNotifyExpandToggleModelAndroidViewViewOnClickListenerModel = mModelNotifyExpandToggleListener.setViewModel(model);
                        // read model.indent
                        modelIndentInt0 = model.getIndent();
                        // read model.isClazz()
                        modelIsClazz = model.isClass();
                        // read model.isCheckable()
                        modelCheckable = model.isCheckable();
                    }
                if((dirtyFlags & 0x21L) != 0) {
                    if(modelIsClazz) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
                if((dirtyFlags & 0x21L) != 0) {
                    if(modelCheckable) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
                    // read model.isClazz() ? View.GONE : View.VISIBLE
                    modelClazzViewVISIBLEGONE = ((modelIsClazz) ? (android.view.View.GONE) : (android.view.View.VISIBLE));

                    // read model.isCheckable() ? View.VISIBLE : View.GONE
                    modelCheckableViewVISIBLEGONE = ((modelCheckable) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // The checked state follows field 239 (bit 0x4).
            if ((dirtyFlags & 0x25L) != 0) {



                    if (model != null) {
                        // read model.isChecked()
                        modelChecked = model.isChecked();
                    }
            }
            // Loading follows field 165 (bit 0x2): the switcher shows child 1 while loading and
            // child 0 otherwise.
            if ((dirtyFlags & 0x23L) != 0) {


                    if (model != null) {
                        // read model.isLoading()
                        modelIsLoading = model.isLoading();
                    }
                if((dirtyFlags & 0x23L) != 0) {
                    if(modelIsLoading) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }
                modelLoadingDisplayedChild = ((modelIsLoading) ? (1) : (0));
                    // read !model.isLoading()
                modelIsLoading = !modelIsLoading;
            }
        }
        if ((dirtyFlags & 0x21L) != 0) {

            // The model's indent becomes start padding on the root row.
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingStart(this.mboundView0, modelIndentInt0);
            this.checkBox.setVisibility(modelCheckableViewVISIBLEGONE);
            this.viewSwitcher.setVisibility(modelClazzViewVISIBLEGONE);
            this.arrowImage.setOnClickListener(modelNotifyExpandToggleModelAndroidViewViewOnClickListenerModel);
        }
        if ((dirtyFlags & 0x23L) != 0) {

            this.checkBox.setEnabled(modelIsLoading);
            unnamed.ViewBindingAdapters.setSwitcherDisplayedChild(this.viewSwitcher, modelLoadingDisplayedChild);
        }
        if ((dirtyFlags & 0x25L) != 0) {

            // The checkbox adapter receives the model along with the checked value.
            com.syrorix.databindingtools.BindingConstants.setCheckBoxChecked(this.checkBox, modelChecked, model);
        }
        if ((dirtyFlags & 0x29L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView, modelTitle);
        }
        // setRotation needs API level 11, hence the build-level check.
        if ((dirtyFlags & 0x31L) != 0 && androidx.databinding.ViewDataBinding.getBuildSdkInt() >= 11) {

            this.arrowImage.setRotation(modelExpandedAniAnimationRotationCompatViewSwitcherState);
        }
    }
    /**
     * Click adapter that forwards the clicked view to the current model's notifyExpandToggle.
     */
    public static class OnItemClickListener implements android.view.View.OnClickListener{
        public cn.com.syrorix.edu.ui.clazz.ClazzTreeSelectableItemViewModel value;
        public OnItemClickListener setViewModel(cn.com.syrorix.edu.ui.clazz.ClazzTreeSelectableItemViewModel value) {
            this.value = value;
            // Returning null for a null model lets the caller clear the listener instead of
            // attaching one with no target.
            return ((value == null) ? null : this);
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.notifyExpandToggle(arg0); 
        }
    }
    /**
     * Starts with all bits set until the constructor's invalidateAll narrows it to 0x20.
     */
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
