/*
 * Binds one contact row: a ContactItemViewModel feeds an avatar image, three text views and a
 * status icon, and taps on the label or the status icon call the model back. setViewModel or
 * setVariable stores the model and sets a dirty bit, and requestRebind schedules executeBindings.
 * That method takes and clears the bits under the object lock and updates only the views those
 * bits cover. The dirtyFlags field is shared by every method, and the constructor must create the
 * listeners before its closing invalidateAll so that the first pass can attach them.
 */
package com.syrorix.edu.im.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.syrorix.edu.im.ui.search.viewmodel.ContactItemViewModel;

import com.syrorix.databindingtools.BR;
import unnamed.ViewBindingAdapters;
import com.syrorix.edu.im.generated.callback.OnClickListener;

public class ListItemContactBindingImpl extends ListItemContactBinding implements OnClickListener.Listener {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final ImageView avatarImage;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final TextView labelText;
    @NonNull
    public final ImageView statusImage;
    // listeners
    @Nullable
    public final View.OnClickListener clickListener2;
    @Nullable
    public final View.OnClickListener clickListener1;

    /**
     * Bit 0x1 means the model changed and 0x2 means a full invalidation. The starting all-ones
     * value never survives, because the constructor's invalidateAll overwrites it with 0x2.
     */
    public long dirtyFlags = -1L;

    public ListItemContactBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    /**
     * Slot 3 goes to the superclass constructor, and slots 0, 1, 2, 4 and 5 become this class's
     * view fields, so each cast relies on the layout putting that view type at that position among
     * the six mapped views.
     */
    public ListItemContactBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (TextView) bindings[3]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.avatarImage = (ImageView) bindings[1];
        this.avatarImage.setTag(null);
        this.nameText = (TextView) bindings[2];
        this.nameText.setTag(null);
        this.labelText = (TextView) bindings[4];
        this.labelText.setTag(null);
        this.statusImage = (ImageView) bindings[5];
        this.statusImage.setTag(null);
        this.nameView.setTag(null);
        setRootTag(root);
        // listeners
        clickListener2 = new OnClickListener(this, 2);
        clickListener1 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigned rather than ORed in, because a full rebind covers everything, and 0x2 falls
            // inside the 0x3 data mask as well as the listener mask.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // The contactModel and contact ids both bind the same model, and any other id returns
        // false.
        if (BR.contactModel == variableId || BR.contact == variableId) {
            setViewModel((ContactItemViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable ContactItemViewModel ViewModel) {
        // Observes the model as local field 0, the single local field declared to the superclass,
        // so its change events reach onFieldChange with id 0.
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.contactModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onModelChanged((ContactItemViewModel) object, fieldId);
        }
        return false;
    }

    public final boolean onModelChanged(ContactItemViewModel ViewModel, int fieldId) {
        // Only a whole-object change marks the row dirty; an event for a single named property
        // returns false and leaves the views untouched.
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Snapshot and reset happen under one lock, so a bit set while the views are being written
        // stays in the field and triggers another pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String viewModelAvatarUrl = null;
        CharSequence viewModelName = null;
        CharSequence viewModelPhoneNumber = null;
        CharSequence viewModelDeptName = null;
        ContactItemViewModel viewModel = this.viewModel;
        int statusImageVisibility = 0;

        // Entered for a new model or a full invalidation. With a null model all four values stay
        // null, which clears the texts and hides the status icon.
        if ((dirtyFlags & 0x3L) != 0) {

                if (viewModel != null) {
                    // read viewModel.phoneNumber
                    viewModelPhoneNumber = viewModel.phoneNumber;
                    // read viewModel.avatarUrl
                    viewModelAvatarUrl = viewModel.avatarUrl;
                    // read viewModel.name
                    viewModelName = viewModel.name;
                    // read viewModel.deptName
                    viewModelDeptName = viewModel.deptName;
                }

                // Only null hides the icon: an empty phone number is still non-null, so an empty
                // string gives VISIBLE and null gives GONE.
                boolean hasPhoneNumber = viewModelPhoneNumber != null;
            if((dirtyFlags & 0x3L) != 0) {
                if(hasPhoneNumber) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }

                // read viewModel.phoneNumber != null ? View.VISIBLE : View.GONE
                statusImageVisibility = hasPhoneNumber ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            ViewBindingAdapters.setAvatarUrl(this.avatarImage, viewModelAvatarUrl, false);
            TextViewBindingAdapter.setText(this.nameText, viewModelName);
            TextViewBindingAdapter.setText(this.labelText, viewModelPhoneNumber);
            this.statusImage.setVisibility(statusImageVisibility);
            TextViewBindingAdapter.setText(this.nameView, viewModelDeptName);
        }
        // Listeners are attached only on a full invalidation, not on each model change, since they
        // look up this.viewModel when clicked.
        if ((dirtyFlags & 0x2L) != 0) {
            this.labelText.setOnClickListener(clickListener1);
            this.statusImage.setOnClickListener(clickListener2);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // viewModel != null
        boolean viewModelNotNull = false;
        // The model is read at tap time, so after setViewModel(null) taps do nothing; both source
        // ids lead to the same call() on the model.
        ContactItemViewModel viewModel = this.viewModel;

        switch (sourceId) {
            case 1: {
                viewModelNotNull = (viewModel) != (null);
                if (viewModelNotNull) {
                    viewModel.call();
                }
                break;
            }
            case 2: {
                viewModelNotNull = (viewModel) != (null);
                if (viewModelNotNull) {
                    viewModel.call();
                }
                break;
            }
        }
    }
}
