/*
 * Binds one contact search row: a ContactNetworkItemViewModel supplies an avatar URL, name, phone
 * number and department name for an image, three text views and a status icon, and taps on the
 * phone label or the status icon call the model back. Setting the model raises dirty bit 0x1, and
 * invalidateAll sets 0x2. executeBindings copies and clears these bits under the lock, then pushes
 * model values when either bit is set and attaches listeners only when 0x2 is set. The listeners
 * must exist before the constructor's final invalidateAll, or the first pass would attach null.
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

import com.syrorix.edu.im.ui.search.viewmodel.ContactNetworkItemViewModel;

import com.syrorix.databindingtools.BR;
import unnamed.ViewBindingAdapters;
import com.syrorix.edu.im.generated.callback.OnClickListener;

public class ListItemContactSearchBindingImpl extends ListItemContactSearchBinding implements OnClickListener.Listener {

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
     * Two bits are used: 0x1 for a new or wholly changed model and 0x2 for a full invalidation.
     * The initial -1 is replaced by 0x2 in the constructor.
     */
    public long dirtyFlags = -1L;

    public ListItemContactSearchBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    /**
     * Six mapped views: slot 3 is passed up as titleText, and the rest are cast into the fields
     * here, so the layout must hold these exact view types at these positions.
     */
    public ListItemContactSearchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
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
        this.titleText.setTag(null);
        setRootTag(root);
        // listeners
        clickListener2 = new OnClickListener(this, 2);
        clickListener1 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A plain assignment, since a full invalidation supersedes any partial bits and 0x2
            // also satisfies the data mask 0x3.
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
        // Only the contactModel id is accepted; any other variable id returns false so the caller
        // knows it was not applied.
        if (BR.contactModel == variableId) {
            setViewModel((ContactNetworkItemViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable ContactNetworkItemViewModel ViewModel) {
        // Registers the model as local field 0, matching the count of 1 given to the superclass,
        // so its property events arrive in onFieldChange with that id.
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
                return onModelChanged((ContactNetworkItemViewModel) object, fieldId);
        }
        return false;
    }

    public final boolean onModelChanged(ContactNetworkItemViewModel ViewModel, int fieldId) {
        // Reacts only to BR._all; a notification naming one property returns false and does not
        // refresh the row.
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
        // Copying and zeroing under the lock means a bit raised during the writes below lands in
        // the field again and is handled by the next pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String viewModelAvatarUrl = null;
        CharSequence viewModelName = null;
        CharSequence viewModelPhoneNumber = null;
        CharSequence viewModelDeptName = null;
        ContactNetworkItemViewModel viewModel = this.viewModel;
        int statusImageVisibility = 0;

        // With a null model the four locals keep their null defaults, so the text views are
        // emptied and the status icon is hidden.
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

                // The icon depends only on null-ness: a phone number of empty length counts as
                // present and shows the icon, while null hides it.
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
            TextViewBindingAdapter.setText(this.titleText, viewModelDeptName);
        }
        // Only a full invalidation rewires the listeners; a model change alone does not need it,
        // because the click handler reads the current model.
        if ((dirtyFlags & 0x2L) != 0) {
            this.labelText.setOnClickListener(clickListener1);
            this.statusImage.setOnClickListener(clickListener2);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // viewModel != null
        boolean viewModelNotNull = false;
        // The current model is fetched when the tap happens; a null model ignores the tap, and
        // source ids 1 and 2 both invoke call().
        ContactNetworkItemViewModel viewModel = this.viewModel;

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
