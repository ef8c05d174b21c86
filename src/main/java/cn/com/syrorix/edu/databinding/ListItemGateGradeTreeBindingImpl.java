/*
 * Binds one row of a grade tree list to a GradeTreeItemViewModel. It indents the row and shows a
 * photo, a label, a relationship line and a sync status badge, plus either an action icon or a
 * switcher with an expand arrow, depending on whether the item has children. Setters and change
 * callbacks only set bits in mDirtyFlags under a lock. executeBindings takes and clears those
 * bits, reads the view model and writes only to the views whose masks match. A reused click
 * listener sends photo clicks back to the view model.
 */
package cn.com.syrorix.edu.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import cn.com.syrorix.edu.R;
import cn.com.syrorix.edu.ui.settings.gate.viewmodel.GradeTreeItemViewModel;

import unnamed.ViewBindingAdapters;

public class ListItemGateGradeTreeBindingImpl extends ListItemGateGradeTreeBinding {

    /**
     * Both stay null because the layout has no included layouts and no views mapped by id.
     */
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
    public final LinearLayout container;
    @NonNull
    public final ImageView actionIcon;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final ViewSwitcher switcher;
    @NonNull
    public final ImageView arrowIcon;
    // listeners
    public GradeTreeClickListener clickListener;

    public ListItemGateGradeTreeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings gathers the layout's eight views into an array whose indices the second
        // constructor relies on; index 0 is the root row.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    public ListItemGateGradeTreeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes one local observable slot, which the view model registration uses, and the views
        // at indices 5 and 4. Those two later show the status text and the view model's title.
        super(bindingComponent, root, 1
            , (TextView) bindings[5]
            , (TextView) bindings[4]
            );
        this.container = (LinearLayout) bindings[0];
        // Clears the marker tag the layout placed on the view, now that the view is held in a
        // field; the same is done for each view below.
        this.container.setTag(null);
        this.actionIcon = (ImageView) bindings[1];
        this.actionIcon.setTag(null);
        this.titleText = (TextView) bindings[2];
        this.titleText.setTag(null);
        this.subtitleText = (TextView) bindings[3];
        this.subtitleText.setTag(null);
        this.switcher = (ViewSwitcher) bindings[6];
        this.switcher.setTag(null);
        this.arrowIcon = (ImageView) bindings[7];
        this.arrowIcon.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        // Links this binding to the root view so it can be found from that view.
        setRootTag(root);
        // Forces the first pass to fill every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x10 means a full refresh. Each view-update mask in executeBindings (0x11,
                // 0x15, 0x19, 0x13) contains both 0x10 and 0x1.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit still set counts as pending, including bits raised after the last snapshot.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 127 is the only variable id accepted; any other id returns false so the caller knows it
        // was ignored.
        if (127 == variableId) {
            setViewModel((GradeTreeItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable GradeTreeItemViewModel viewModel) {
        // Registers the view model in local slot 0, so its property notifications reach
        // onFieldChange with localFieldId 0.
        updateRegistration(0, viewModel);
        this.mViewModel = viewModel;
        synchronized(this) {
            // Bit 0x1 means the whole view model changed, so every view is refreshed.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(127);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return handleFieldChange((GradeTreeItemViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Maps a property id to one dirty bit. Id 0 sets 0x1 (everything), 80 sets 0x2 (the title in
     * the index 4 view), 165 sets 0x4 (switcher child) and 102 sets 0x8 (arrow rotation). Any
     * other id returns false and marks nothing.
     */
    public final boolean handleFieldChange(GradeTreeItemViewModel viewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 80) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 165) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 102) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Snapshot and clear under the lock, so bits set while this pass runs stay for the
            // next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        GradeTreeItemViewModel viewModel = this.mViewModel;
        String title;
        GradeTreeClickListener photoClickListener;
        int syncStatus;
        boolean synced;
        CharSequence info;
        int iconVisibility;
        String photoUrl;
        int switcherVisibility;
        int subtitleVisibility;
        String status;
        String subtitle;
        int indentPx;
        int displayedChild;
        int rotation;

        if ((dirtyFlags & 0x1fL) != 0) {
            // Only 0x1 or 0x10 rereads the plain properties; a 0x2, 0x4 or 0x8 change alone leaves
            // them at their defaults and they are not written.
            long viewModelFlags = dirtyFlags & 0x11L;
            if (viewModelFlags != 0) {
                boolean hasChildren;
                if (viewModel != null) {
                    title = viewModel.getLabel();
                    // One listener is created lazily and reused on later passes; setValue points
                    // it at the current view model.
                    GradeTreeClickListener listener = this.clickListener;
                    if (listener == null) {
                        listener = new GradeTreeClickListener();
                        this.clickListener = listener;
                    }
                    photoClickListener = listener.setValue(viewModel);
                    photoUrl = viewModel.getPhotoUrl();
                    // A null or empty child list counts as a leaf.
                    hasChildren = viewModel.getChildren() != null && !viewModel.getChildren().isEmpty();
                    subtitleVisibility = viewModel.getRelationshipVisibility();
                    status = viewModel.getStatusText();
                    subtitle = viewModel.getRelationship();
                    indentPx = viewModel.getIndent();
                    syncStatus = viewModel.getSyncStatus();
                } else {
                    title = null;
                    photoClickListener = null;
                    syncStatus = 0;
                    photoUrl = null;
                    hasChildren = false;
                    subtitleVisibility = 0;
                    status = null;
                    subtitle = null;
                    indentPx = 0;
                }
                if (viewModelFlags != 0) {
                    if (hasChildren) {
                        dirtyFlags |= 0x40000L | 0x100000L;
                    } else {
                        dirtyFlags |= 0x20000L | 0x80000L;
                    }
                }
                // Example: an item with children hides the action icon and the status text with
                // GONE and shows the switcher. A leaf shows the icon and makes the switcher
                // INVISIBLE, so it still takes its space.
                iconVisibility = hasChildren ? View.GONE : View.VISIBLE;
                switcherVisibility = hasChildren ? View.VISIBLE : View.INVISIBLE;
                // Only sync status 1 counts as synced; a null view model gives status 0.
                synced = syncStatus == 1;
                // Bits 0x20 and 0x2000 are set only when the item is not synced, and they enable
                // the colour and background lookups below.
                if ((dirtyFlags & 0x11L) != 0) {
                    if (synced) {
                        dirtyFlags |= 0x40L | 0x4000L;
                    } else {
                        dirtyFlags |= 0x20L | 0x2000L;
                    }
                }
            } else {
                title = null;
                photoClickListener = null;
                syncStatus = 0;
                iconVisibility = 0;
                photoUrl = null;
                switcherVisibility = 0;
                subtitleVisibility = 0;
                status = null;
                subtitle = null;
                indentPx = 0;
                synced = false;
            }
            long checkedFlags = dirtyFlags & 0x15L;
            if (checkedFlags != 0) {
                if (viewModel != null) {
                    // A highlighted item shows switcher child 1, otherwise child 0.
                    displayedChild = viewModel.isHighlighted() ? 1 : 0;
                } else {
                    displayedChild = 0;
                }
                if (checkedFlags != 0) {
                    dirtyFlags |= displayedChild != 0 ? 0x100L : 0x80L;
                }
            } else {
                displayedChild = 0;
            }
            long expandedFlags = dirtyFlags & 0x19L;
            if (expandedFlags != 0) {
                boolean expanded;
                if (viewModel != null) {
                    expanded = viewModel.isExpanded();
                } else {
                    expanded = false;
                }
                if (expandedFlags != 0) {
                    dirtyFlags |= expanded ? 0x400L : 0x200L;
                }
                // Expanded turns the arrow 180 degrees, collapsed leaves it at 0.
                rotation = expanded ? 180 : 0;
            } else {
                rotation = 0;
            }
            // Also read on bit 0x2, so a title change refreshes only this text.
            if ((dirtyFlags & 0x13L) != 0 && viewModel != null) {
                info = viewModel.getTitle();
            } else {
                info = null;
            }
        } else {
            info = null;
            title = null;
            photoClickListener = null;
            iconVisibility = 0;
            syncStatus = 0;
            photoUrl = null;
            switcherVisibility = 0;
            subtitleVisibility = 0;
            status = null;
            synced = false;
            subtitle = null;
            indentPx = 0;
            displayedChild = 0;
            rotation = 0;
        }
        Drawable statusBackground;
        int statusColor;
        // Unsynced case: syncStatus 0 gives the ic_sync_done drawable and the count_highlight
        // colour, while 2 gives ic_sync_waiting and text_secondary.
        if ((dirtyFlags & 0x2020L) != 0) {
            boolean created = syncStatus == 0;
            if ((dirtyFlags & 0x2000L) != 0) {
                dirtyFlags |= created ? 0x1000L : 0x800L;
            }
            if ((dirtyFlags & 0x20L) != 0) {
                dirtyFlags |= created ? 0x10000L : 0x8000L;
            }
            statusBackground = (dirtyFlags & 0x2000L) != 0
                    ? created ? AppCompatResources.getDrawable(titleView.getContext(), R.drawable.ic_sync_done)
                    : AppCompatResources.getDrawable(titleView.getContext(), R.drawable.ic_sync_waiting) : null;
            if ((dirtyFlags & 0x20L) != 0) {
                statusColor = ViewDataBinding.getColorFromResource(titleView, created ? R.color.count_highlight : R.color.text_secondary);
            } else {
                statusColor = 0;
            }
        } else {
            statusBackground = null;
            statusColor = 0;
        }
        // A synced item overrides both values with status_ok and bg_sync_done; an unsynced one
        // keeps the values just looked up.
        long bindFlags = dirtyFlags & 0x11L;
        if (bindFlags != 0) {
            if (synced) {
                statusColor = ViewDataBinding.getColorFromResource(titleView, R.color.status_ok);
            }
            if (synced) {
                statusBackground = AppCompatResources.getDrawable(titleView.getContext(), R.drawable.bg_sync_done);
            }
        } else {
            statusBackground = null;
            statusColor = 0;
        }
        if (bindFlags != 0) {
            // The row's plain properties are written only on a view model change or a full
            // refresh.
            ViewBindingAdapter.setPaddingStart(this.container, indentPx);
            this.actionIcon.setOnClickListener(photoClickListener);
            this.actionIcon.setVisibility(iconVisibility);
            ViewBindingAdapters.setAvatarChildUrl(this.actionIcon, photoUrl, false);
            TextViewBindingAdapter.setText(this.titleText, title);
            TextViewBindingAdapter.setText(this.subtitleText, subtitle);
            this.subtitleText.setVisibility(subtitleVisibility);
            this.switcher.setVisibility(switcherVisibility);
            ViewBindingAdapter.setBackground(this.titleView, statusBackground);
            TextViewBindingAdapter.setText(this.titleView, status);
            this.titleView.setTextColor(statusColor);
            // The status text shares the action icon's visibility, so it disappears for items with
            // children.
            this.titleView.setVisibility(iconVisibility);
        }
        if ((dirtyFlags & 0x15L) != 0) {
            ViewBindingAdapters.setSwitcherDisplayedChild(this.switcher, displayedChild);
        }
        // View.setRotation exists only from API 11, hence the SDK check.
        if ((dirtyFlags & 0x19L) != 0 && ViewDataBinding.getBuildSdkInt() >= 11) {
            this.arrowIcon.setRotation(rotation);
        }
        if ((dirtyFlags & 0x13L) != 0) {
            TextViewBindingAdapter.setText(this.subtitleView, info);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Click adapter reused across passes. setValue returns null for a null view model, so the icon
     * is then left with no listener.
     */
    public static class GradeTreeClickListener implements View.OnClickListener {
        public GradeTreeItemViewModel viewModel;

        public GradeTreeClickListener setValue(GradeTreeItemViewModel value) {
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
