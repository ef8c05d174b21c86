/*
 * Binds a gate photo person row to a GatePhotoPersonItemViewModel through its person record:
 * photo, name, an optional description and a sync status badge with its own colour and background.
 * Only two dirty bits exist, 0x1 for a new view model or field id 0 and 0x2 for a full refresh,
 * and either one rewrites every view in executeBindings. A reused click listener sends photo
 * clicks back to the view model.
 */
package cn.com.syrorix.edu.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import android.widget.ImageView;
import android.widget.TextView;

import cn.com.syrorix.edu.R;
import cn.com.syrorix.edu.ui.settings.gate.viewmodel.GatePhotoPersonItemViewModel;

import unnamed.PhotoPerson;
import unnamed.ViewBindingAdapters;

public class ListItemGatePhotoPersonBindingImpl extends ListItemGatePhotoPersonBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    public final ConstraintLayout rootLayout;
    // listeners
    public PhotoPersonClickListener clickListener;

    public ListItemGatePhotoPersonBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five views: the root at 0, the photo at 1, the name at 2, the description at 3 and the
        // status at 4.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public ListItemGatePhotoPersonBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (ImageView) bindings[1]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            , (TextView) bindings[4]
            );
        this.photoImage.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.descText.setTag(null);
        this.nameText.setTag(null);
        this.statusText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 marks a full refresh.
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
        boolean variableSet = true;
        // 202 is the only variable id accepted; any other id returns false.
        if (202 == variableId) {
            setViewModel((GatePhotoPersonItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable GatePhotoPersonItemViewModel viewModel) {
        // Registers the view model in slot 0, so its notifications reach onFieldChange.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(202);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return handleFieldChange((GatePhotoPersonItemViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Only field id 0 dirties the row. Any other property id returns false, so a single-property
     * notification does not trigger a rebind.
     */
    public final boolean handleFieldChange(GatePhotoPersonItemViewModel viewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        GatePhotoPersonItemViewModel viewModel = this.viewModel;
        // Either bit leads to the same full rebind; there is no finer split.
        long personFlags = dirtyFlags & 0x3L;
        PhotoPersonClickListener viewModelOnPhotoClickListener;
        String viewModelPersonStatus;
        String viewModelPersonPhotoUrl;
        int viewModelPersonSyncStatus;
        String viewModelPersonName;
        boolean synced;
        int descIsNullViewGoneViewVisible;
        String viewModelPersonDesc;

        if (personFlags != 0) {
            PhotoPerson viewModelPerson;
            if (viewModel != null) {
                // The person is read from the view model's field on each pass. A null view model
                // or a null person gives null texts and sync status 0.
                viewModelPerson = viewModel.person;
                // One listener is created lazily and reused; setValue points it at the current
                // view model.
                PhotoPersonClickListener listener = this.clickListener;
                if (listener == null) {
                    listener = new PhotoPersonClickListener();
                    this.clickListener = listener;
                }
                viewModelOnPhotoClickListener = listener.setValue(viewModel);
            } else {
                viewModelOnPhotoClickListener = null;
                viewModelPerson = null;
            }
            if (viewModelPerson != null) {
                viewModelPersonStatus = viewModelPerson.getStatus();
                viewModelPersonDesc = viewModelPerson.getDesc();
                viewModelPersonPhotoUrl = viewModelPerson.photoUrl;
                viewModelPersonSyncStatus = viewModelPerson.syncStatus;
                viewModelPersonName = viewModelPerson.name;
            } else {
                viewModelPersonName = null;
                viewModelPersonStatus = null;
                viewModelPersonSyncStatus = 0;
                viewModelPersonPhotoUrl = null;
                viewModelPersonDesc = null;
            }
            // A missing description hides descText with GONE rather than leaving an empty line.
            boolean descIsNull = viewModelPersonDesc == null;
            // Only sync status 1 counts as synced.
            synced = viewModelPersonSyncStatus == 1;
            if (personFlags != 0) {
                dirtyFlags |= descIsNull ? 0x20L : 0x10L;
            }
            // Unsynced items set 0x4 and 0x400, which enable the drawable and colour lookups
            // below.
            if ((dirtyFlags & 0x3L) != 0) {
                if (synced) {
                    dirtyFlags |= 0x8L | 0x800L;
                } else {
                    dirtyFlags |= 0x4L | 0x400L;
                }
            }
            descIsNullViewGoneViewVisible = descIsNull ? View.GONE : View.VISIBLE;
        } else {
            viewModelOnPhotoClickListener = null;
            viewModelPersonName = null;
            viewModelPersonStatus = null;
            viewModelPersonSyncStatus = 0;
            descIsNullViewGoneViewVisible = 0;
            viewModelPersonDesc = null;
            viewModelPersonPhotoUrl = null;
            synced = false;
        }
        Drawable statusDrawable;
        int statusColor;
        // Example: syncStatus 0 gives ic_sync_done and count_highlight, while 2 gives
        // ic_sync_waiting and text_secondary.
        if ((dirtyFlags & 0x404L) != 0) {
            boolean created = viewModelPersonSyncStatus == 0;
            if ((dirtyFlags & 0x4L) != 0) {
                dirtyFlags |= created ? 0x80L : 0x40L;
            }
            if ((dirtyFlags & 0x400L) != 0) {
                dirtyFlags |= created ? 0x200L : 0x100L;
            }
            statusDrawable = (dirtyFlags & 0x4L) != 0
                    ? AppCompatResources.getDrawable(statusText.getContext(), created ? R.drawable.ic_sync_done : R.drawable.ic_sync_waiting) : null;
            if ((dirtyFlags & 0x400L) != 0) {
                statusColor = ViewDataBinding.getColorFromResource(statusText, created ? R.color.count_highlight : R.color.text_secondary);
            } else {
                statusColor = 0;
            }
        } else {
            statusDrawable = null;
            statusColor = 0;
        }
        long bindFlags = dirtyFlags & 0x3L;
        Drawable statusBackground;
        if (bindFlags != 0) {
            // Synced items replace both values with bg_sync_done and status_ok, so for syncStatus
            // 1 the lookups above are not used.
            statusBackground = synced ? AppCompatResources.getDrawable(statusText.getContext(), R.drawable.bg_sync_done) : statusDrawable;
            if (synced) {
                statusColor = ViewDataBinding.getColorFromResource(statusText, R.color.status_ok);
            }
        } else {
            statusBackground = null;
            statusColor = 0;
        }
        if (bindFlags != 0) {
            // All views are written together on either dirty bit.
            this.photoImage.setOnClickListener(viewModelOnPhotoClickListener);
            ViewBindingAdapters.setAvatarChildUrl(this.photoImage, viewModelPersonPhotoUrl, false);
            TextViewBindingAdapter.setText(this.descText, viewModelPersonDesc);
            this.descText.setVisibility(descIsNullViewGoneViewVisible);
            TextViewBindingAdapter.setText(this.nameText, viewModelPersonName);
            ViewBindingAdapter.setBackground(this.statusText, statusBackground);
            TextViewBindingAdapter.setText(this.statusText, viewModelPersonStatus);
            this.statusText.setTextColor(statusColor);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Click adapter reused across passes; setValue returns null for a null view model, so the
     * photo is then left with no listener.
     */
    public static class PhotoPersonClickListener implements View.OnClickListener {
        public GatePhotoPersonItemViewModel viewModel;

        public PhotoPersonClickListener setValue(GatePhotoPersonItemViewModel value) {
            viewModel = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            // Uses the view model from the latest setValue.
            viewModel.onPhotoClick(view);
        }
    }
}
