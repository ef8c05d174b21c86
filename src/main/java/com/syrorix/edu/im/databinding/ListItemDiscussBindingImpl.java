/*
 * Binds one discussion row: a DiscussItemViewModel supplies the profile used for the avatar and
 * the display name shown as the subtitle, and a tap on the root layout calls the model's
 * onItemClick. setViewModel or a whole-object change sets bit 0x1, invalidateAll sets 0x2, and
 * executeBindings snapshots and clears these bits under the lock before writing the views. The
 * click listener is attached only in a pass that includes 0x2, so it is the constructor's closing
 * invalidateAll that wires it.
 */
package com.syrorix.edu.im.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import cn.com.syrorix.edu.repository2.entity.DiscussProfile;

import com.syrorix.edu.im.R;
import com.syrorix.edu.im.ui.viewmodel.DiscussItemViewModel;

import com.syrorix.databindingtools.BR;
import unnamed.ViewBindingAdapters;
import com.syrorix.edu.im.generated.callback.OnClickListener;

public class ListItemDiscussBindingImpl extends ListItemDiscussBinding implements OnClickListener.Listener {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Places the view with this id at slot 3 of the four mapped views, the third view the
        // constructor hands to the superclass.
        sViewsWithIds.put(R.id.tv_discuss_sub_title, 3);
    }

    // views
    @NonNull
    public final ConstraintLayout rootLayout;
    // listeners
    @Nullable
    public final View.OnClickListener clickListener;

    public long dirtyFlags = -1L;

    public ListItemDiscussBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    public ListItemDiscussBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is kept here as rootLayout, while slots 1 to 3 go to the superclass; each cast
        // relies on the layout holding that view type at that slot.
        super(bindingComponent, root, 1
                , (ImageView) bindings[1]
                , (TextView) bindings[2]
                , (TextView) bindings[3]
        );
        this.avatarImage.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.subTitleView.setTag(null);
        setRootTag(root);
        // listeners
        clickListener = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites rather than ORs, since 0x2 both refreshes the data (it lies in mask 0x3)
            // and attaches the click listener.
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
        // The itemViewModel and discussItem ids bind the same model, but only itemViewModel is
        // announced afterwards in setViewModel.
        if (BR.itemViewModel == variableId || BR.discussItem == variableId) {
            setViewModel((DiscussItemViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable DiscussItemViewModel ViewModel) {
        // Observes the model as local field 0, the one local field declared to the superclass, so
        // its events come back through onFieldChange.
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.itemViewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onModelChanged((DiscussItemViewModel) object, fieldId);
        }
        return false;
    }

    public final boolean onModelChanged(DiscussItemViewModel ViewModel, int fieldId) {
        // Only BR._all marks the row dirty; notifications for single properties return false and
        // do not refresh it.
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
        // Copying and clearing under the lock keeps a bit set during the writes for the next pass
        // instead of losing it.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        DiscussProfile viewModelProfile = null;
        CharSequence viewModelDisplayName = null;
        DiscussItemViewModel viewModel = this.viewModel;

        // Reread on a new model or a full invalidation; with a null model both values stay null
        // and are passed as null to the avatar adapter and the subtitle text.
        if ((dirtyFlags & 0x3L) != 0) {

                if (viewModel != null) {
                    // read viewModel.profile
                    viewModelProfile = viewModel.getProfile();
                    // read viewModel.displayName
                    viewModelDisplayName = viewModel.getDisplayName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            ViewBindingAdapters.setAvatarDiscuss(this.avatarImage, viewModelProfile);
            TextViewBindingAdapter.setText(this.subTitleView, viewModelDisplayName);
        }
        if ((dirtyFlags & 0x2L) != 0) {
            this.rootLayout.setOnClickListener(clickListener);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // sourceId is not checked because the only listener is created with id 1. The model is
        // read when the tap happens, so taps are ignored while it is null.
        DiscussItemViewModel viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelNotNull = false;


        viewModelNotNull = (viewModel) != (null);
        if (viewModelNotNull) {


            viewModel.onItemClick();
        }
    }
}
