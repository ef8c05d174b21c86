/*
 * Binds a profile screen's layout to a MyProfileViewModel. The constructor finds the views,
 * attaches two avatar click callbacks and schedules a full pass. After that, setViewModel and the
 * view model's own change reports set bits in mDirtyFlags, and executeBindings later takes and
 * clears those bits and refreshes only the views whose bits are set. Bit 0x1 stands for the view
 * model as a whole, 0x2 to 0x10 for single reported properties, and 0x20 for a full refresh. Only
 * 0x20 also attaches the fixed avatar listeners and the bold phone text.
 */
package cn.com.syrorix.edu.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import cn.com.syrorix.edu.R;
import cn.com.syrorix.edu.repository2.entity.UserProfile;
import cn.com.syrorix.edu.ui.settings.viewmodel.MyProfileViewModel;

import unnamed.BindingAdapters;
import unnamed.ClickCallback;
import unnamed.ViewBindingAdapters;

public class ActivityMeInfoBindingImpl extends ActivityMeInfoBinding implements ClickCallback.Listener {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.activity_me_info_imageview14, 14);
        sViewsWithIds.put(R.id.activity_me_info_view15, 15);
        sViewsWithIds.put(R.id.activity_me_info_textview16, 16);
        sViewsWithIds.put(R.id.activity_me_info_view17, 17);
        sViewsWithIds.put(R.id.activity_me_info_view18, 18);
        sViewsWithIds.put(R.id.textView15, 19);
        sViewsWithIds.put(R.id.activity_me_info_view20, 20);
        sViewsWithIds.put(R.id.textView16, 21);
        sViewsWithIds.put(R.id.activity_me_info_view22, 22);
        sViewsWithIds.put(R.id.activity_me_info_textview23, 23);
        sViewsWithIds.put(R.id.activity_me_info_view24, 24);
        sViewsWithIds.put(R.id.textView17, 25);
        sViewsWithIds.put(R.id.activity_me_info_view26, 26);
    }

    // views
    @NonNull
    public final ConstraintLayout mboundView0;
    /**
     * Root-level text view that takes both the status colour (bit 0x2) and the status text (bit
     * 0x4), each refreshed on its own.
     */
    @NonNull
    public final TextView mboundView4;
    /**
     * Receives the avatar placeholder string from the view model whenever bit 0x10, 0x1 or 0x20 is
     * set.
     */
    @NonNull
    public final TextView mboundView6;
    /**
     * Click handler for avatarPlaceholderImage, created with id 2, which _internalCallbackOnClick
     * turns into onMyAvatarClick.
     */
    @Nullable
    public final View.OnClickListener mCallback2;
    /**
     * Click handler for avatarImage, created with id 1, which _internalCallbackOnClick turns into
     * onUserAvatarClick.
     */
    @Nullable
    public final View.OnClickListener mCallback1;
    // listeners
    public OnClickListenerImpl mViewModelOnProfileItemClickAndroidViewViewOnClickListener;

    /**
     * Starts with every bit set; the constructor's invalidateAll replaces this with 0x20 before
     * the first pass runs.
     */
    public long mDirtyFlags = -1L;

    /**
     * Finds the 27 views under root, including the id-only ones from sViewsWithIds, and hands the
     * filled array to the main constructor.
     */
    public ActivityMeInfoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }

    public ActivityMeInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields; only slot 0 is used, for the view model.
        super(bindingComponent, root, 1, (LinearLayout) bindings[3], (View) bindings[7], (View) bindings[18],
                (View) bindings[1], (View) bindings[8], (View) bindings[9], (ImageView) bindings[5],
                (ImageView) bindings[2], (ImageView) bindings[14], (TextView) bindings[23], (View) bindings[17],
                (View) bindings[15], (View) bindings[24], (TextView) bindings[19], (TextView) bindings[21],
                (TextView) bindings[25], (TextView) bindings[10], (TextView) bindings[11], (TextView) bindings[13],
                (TextView) bindings[16], (TextView) bindings[12], (View) bindings[20], (View) bindings[22],
                (View) bindings[26]);
        // Clears the layout tags that marked these views for mapBindings, now that each view is
        // held in a field.
        this.accountRow.setTag(null);
        this.nameRow.setTag(null);
        this.phoneRow.setTag(null);
        this.sexRow.setTag(null);
        this.remarkRow.setTag(null);
        this.avatarPlaceholderImage.setTag(null);
        this.avatarImage.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView6 = (TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.phoneValue.setTag(null);
        this.remarkValue.setTag(null);
        this.sexValue.setTag(null);
        this.statusValue.setTag(null);
        // Tags the root with this binding so the binding can later be looked up from the view.
        setRootTag(root);
        // listeners
        mCallback2 = new ClickCallback(this, 2);
        mCallback1 = new ClickCallback(this, 1);
        // Schedules the first pass with only 0x20 set. Every refresh mask includes 0x20, so that
        // pass fills every view, using a null view model if none has been set yet.
        invalidateAll();
    }

    /**
     * Pending work means any dirty bit is set; there are no child bindings to ask.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Overwrites instead of OR-ing, because 0x20 already selects every block in executeBindings
     * and older bits would add nothing.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    /**
     * Only variable id 213 is accepted; any other id returns false and leaves the binding
     * unchanged. A non-null value of another type fails the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (213 == variableId) {
            setViewModel((MyProfileViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Observes the new view model at local slot 0 (dropping the previous one), stores it, marks
     * 0x1 and schedules a rebind. Every data mask includes 0x1, so a new model refreshes all
     * model-driven views but not the 0x20-only listeners and bold text. Null is allowed: the next
     * pass empties the texts and removes the row listeners.
     */
    public void setViewModel(@Nullable MyProfileViewModel ViewModel) {
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(213);
        super.requestRebind();
    }

    /**
     * Slot 0 is the only registered slot, so any other id returns false and causes no rebind.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((MyProfileViewModel) object, fieldId);
        }
        return false;

    }

    /**
     * Turns a reported property id into a dirty bit: 0 sets 0x1 (everything), 27 sets 0x2 (status
     * colour), 26 sets 0x4 (status text), 177 sets 0x8 (avatar URL and size) and 176 sets 0x10
     * (placeholder text). Returning true asks for a rebind, while unknown ids return false and
     * change nothing.
     */
    public final boolean onChangeViewModel(MyProfileViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 27) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == 26) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == 177) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        } else if (fieldId == 176) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Copies and clears the flags in one locked step, so a change reported while views are
     * updating sets fresh bits for the next pass instead of being lost. For example, id 177 leaves
     * only 0x8. That matches 0x29 but not 0x21, 0x23, 0x25 or 0x31, so only the placeholder
     * image's visibility and picture are updated.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        MyProfileViewModel viewModel = mViewModel;
        String viewModelAvatarUrl = null;
        View.OnClickListener viewModelOnProfileItemClickAndroidViewViewOnClickListener = null;
        UserProfile viewModelGetUserProfileValue = null;
        String viewModelPhoneText = null;
        String viewModelSexText = null;
        String viewModelRemarkText = null;
        String viewModelRealName = null;
        String viewModelStatusText = null;
        String viewModelSubtitle = null;
        // These stay 0 without a view model, so setTextColor and the image loader receive 0.
        int viewModelAvatarSize = 0;
        int viewModelAvatarUrlVisibility = 0;
        int viewModelStatusColor = 0;

        // 0x3f covers all six bits, so this read phase is skipped only when none of them is set.
        if ((dirtyFlags & 0x3fL) != 0) {
            // 0x21 is the view-model bit or the full-refresh bit. Only then are the row listener,
            // the profile and the row texts reread, so single-property changes never touch them.
            if ((dirtyFlags & 0x21L) != 0) {

                    // read viewModel
                if (viewModel != null) {
                    // read viewModel.getUserProfileValue()
                    viewModelGetUserProfileValue = viewModel.getUserProfileValue();
                    // read viewModel.phoneText
                    viewModelPhoneText = viewModel.getPhoneNo();
                    // read viewModel.sexText
                    viewModelSexText = viewModel.getSexLabel();
                    // read viewModel::onProfileItemClick
                    viewModelOnProfileItemClickAndroidViewViewOnClickListener = (((mViewModelOnProfileItemClickAndroidViewViewOnClickListener == null) ? (mViewModelOnProfileItemClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mViewModelOnProfileItemClickAndroidViewViewOnClickListener).setValue(viewModel));
                    // read viewModel.remarkText
                    viewModelRemarkText = viewModel.getNickName();
                    // read viewModel.realName
                    viewModelRealName = viewModel.getRealName();
                }
            }
            // The status text is reread for bit 0x4 as well as for the view-model or full-refresh
            // bits.
            if ((dirtyFlags & 0x25L) != 0) {
                if (viewModel != null) {
                    // read viewModel.statusText
                    viewModelStatusText = viewModel.getStatusText();
                }
            }
            if ((dirtyFlags & 0x31L) != 0) {
                if (viewModel != null) {
                    // read viewModel.getAvatarPlaceholder()
                    viewModelSubtitle = viewModel.getAvatarPlaceholder();
                }
            }
            // The placeholder image is visible only for a non-null URL. Without a view model the
            // URL stays null, so the image becomes GONE and its size is 0.
            if ((dirtyFlags & 0x29L) != 0) {
                if (viewModel != null) {
                    // read viewModel.avatarUrl
                    viewModelAvatarUrl = viewModel.getAvatarUrl();
                    // read viewModel.avatarSize
                    viewModelAvatarSize = viewModel.getAvatarSize();
                }
                boolean viewModelAvatarUrlJavaLangObjectNull = viewModelAvatarUrl != null;
                if ((dirtyFlags & 0x29L) != 0) {
                    if (viewModelAvatarUrlJavaLangObjectNull) {
                        dirtyFlags |= 0x80L;
                    } else {
                        dirtyFlags |= 0x40L;
                    }
                }
                // read (viewModel.getAvatarUrl()) != (null) ? View.VISIBLE : View.GONE
                viewModelAvatarUrlVisibility = viewModelAvatarUrlJavaLangObjectNull ? View.VISIBLE : View.GONE;
            }
            // 0x23 adds the status-colour bit 0x2 to the view-model and full-refresh bits.
            if ((dirtyFlags & 0x23L) != 0) {
                if (viewModel != null) {
                    // read viewModel.statusColor
                    viewModelStatusColor = viewModel.getStatusColor();
                }
            }
        }
        // One listener instance serves all five rows. When the view model is null the local stays
        // null, so the rows lose their click handlers.
        if ((dirtyFlags & 0x21L) != 0) {
            // read viewModel::onProfileItemClick
            this.accountRow.setOnClickListener(viewModelOnProfileItemClickAndroidViewViewOnClickListener);
            this.nameRow.setOnClickListener(viewModelOnProfileItemClickAndroidViewViewOnClickListener);
            this.phoneRow.setOnClickListener(viewModelOnProfileItemClickAndroidViewViewOnClickListener);
            this.sexRow.setOnClickListener(viewModelOnProfileItemClickAndroidViewViewOnClickListener);
            this.remarkRow.setOnClickListener(viewModelOnProfileItemClickAndroidViewViewOnClickListener);
            ViewBindingAdapters.setAvatarProfile(this.avatarImage, viewModelGetUserProfileValue);
            TextViewBindingAdapter.setText(this.phoneValue, viewModelPhoneText);
            TextViewBindingAdapter.setText(this.remarkValue, viewModelRemarkText);
            TextViewBindingAdapter.setText(this.sexValue, viewModelSexText);
            TextViewBindingAdapter.setText(this.statusValue, viewModelRealName);
        }
        // Runs only on a full refresh, because the avatar callbacks and bold phone text do not
        // depend on the view model. A setViewModel call alone does not reapply them.
        if ((dirtyFlags & 0x20L) != 0) {
            this.avatarPlaceholderImage.setOnClickListener(mCallback2);
            this.avatarImage.setOnClickListener(mCallback1);
            BindingAdapters.setTextBold(this.phoneValue, true);
        }
        // Applies the visibility, URL and size computed under the same 0x29 mask.
        if ((dirtyFlags & 0x29L) != 0) {
            this.avatarPlaceholderImage.setVisibility(viewModelAvatarUrlVisibility);
            ViewBindingAdapters.setImageUrl(this.avatarPlaceholderImage, viewModelAvatarUrl, viewModelAvatarSize);
        }
        // Colour and text are written under separate masks, so a colour-only change (0x2) leaves
        // the status text as it is.
        if ((dirtyFlags & 0x23L) != 0) {
            this.mboundView4.setTextColor(viewModelStatusColor);
        }
        if ((dirtyFlags & 0x25L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView4, viewModelStatusText);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView6, viewModelSubtitle);
        }
    }

    // Listener Stub Implementations
    // callback impls

    public static class OnClickListenerImpl implements View.OnClickListener {
        /**
         * View model that clicks are forwarded to; it is repointed on each pass that rereads the
         * rows.
         */
        public MyProfileViewModel value;

        /**
         * Returns this for a non-null model and null otherwise, so the result can go straight into
         * setOnClickListener and a missing model removes the listener.
         */
        public OnClickListenerImpl setValue(MyProfileViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }

        /**
         * Passes the clicked row view itself to onProfileItemClick, which all five rows share.
         */
        @Override
        public void onClick(View arg0) {
            this.value.onProfileItemClick(arg0);
        }
    }

    /**
     * Reads the view model once into a local at click time; with no view model the click does
     * nothing. Source id 2 (avatarPlaceholderImage) calls onMyAvatarClick, id 1 (avatarImage)
     * calls onUserAvatarClick, and other ids are ignored.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        MyProfileViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            if (sourceId == 2) {
                // read viewModel::onMyAvatarClick
                viewModel.onMyAvatarClick();
            } else if (sourceId == 1) {
                // read viewModel::onUserAvatarClick
                viewModel.onUserAvatarClick();
            }
        }
    }
}
