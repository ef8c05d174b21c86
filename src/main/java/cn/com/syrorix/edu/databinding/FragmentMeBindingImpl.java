/*
 * Binds a profile or settings screen to a SettingsViewModel. It shows the nickname, the department
 * name and title, and an avatar, and it routes every clickable view to the model. Setting the
 * model or a model property notification ORs a bit into mDirtyFlags. executeBindings then
 * snapshots and clears those bits, and reads and sets only the values whose masks overlap them. A
 * single lazily created ClickHandler is shared by all the clickable views and forwards each click
 * to the model's onClick.
 */
package cn.com.syrorix.edu.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.com.syrorix.edu.R;

import unnamed.ViewBindingAdapters;

public class FragmentMeBindingImpl extends FragmentMeBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // This layout has no included layouts.
        sIncludes = null;
        // Slots 16 to 20 are views that are found by id but have no binding expressions. Together
        // with slots 0 to 15 they make the 21 slots given to mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.coverView, 16);
        sViewsWithIds.put(R.id.qrcodeButton, 17);
        sViewsWithIds.put(R.id.topStart, 18);
        sViewsWithIds.put(R.id.topEnd, 19);
        sViewsWithIds.put(R.id.bottomStart, 20);
    }
    // views
    @NonNull
    public final android.widget.ScrollView rootScrollView;
    // variables
    public ClickHandler clickHandler;
    /**
     * The constructor's invalidateAll call replaces this all-bits value with 0x10, which every
     * mask in executeBindings contains.
     */
    public long mDirtyFlags = -1L;

    public FragmentMeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    public FragmentMeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Only one local field is observed, the view model in slot 0.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.Space) bindings[16]
            , (android.widget.Space) bindings[19]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.view.View) bindings[1]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[5]
            , (android.view.View) bindings[4]
            );
        this.coverImage.setTag(null);
        this.avatarImage.setTag(null);
        // Kept here because the root ScrollView is not among the superclass fields.
        this.rootScrollView = (android.widget.ScrollView) bindings[0];
        this.rootScrollView.setTag(null);
        this.qrcodeButton.setTag(null);
        this.firstItemText.setTag(null);
        this.thirdItemText.setTag(null);
        this.secondItemText.setTag(null);
        this.sixthItemText.setTag(null);
        this.seventhItemText.setTag(null);
        this.headerView.setTag(null);
        this.fourthItemText.setTag(null);
        this.nicknameText.setTag(null);
        this.fifthItemText.setTag(null);
        this.deptNameText.setTag(null);
        this.deptTitleText.setTag(null);
        this.profileView.setTag(null);
        this.setRootTag(root);
        // Schedules the first full bind, which sets every text and attaches the click handler.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any pending bits with 0x10 alone, which still selects every branch of
                // the next pass.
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
        // Only variable id 249 is accepted. Any other id returns false and changes nothing.
        boolean variableSet = true;
        // 249: id of the viewModel variable
        if (249 == variableId) {
            setViewModel((cn.com.syrorix.edu.ui.settings.viewmodel.SettingsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable cn.com.syrorix.edu.ui.settings.viewmodel.SettingsViewModel ViewModel) {
        // Registers the model as local field 0, so its notifications arrive in onFieldChange. A
        // null model stops observation of the previous one.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(249);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((cn.com.syrorix.edu.ui.settings.viewmodel.SettingsViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Each known field id sets only its own bit, so a single property change refreshes a single
     * text view. Field id 0 sets the model bit, which covers all of them.
     */
    public final boolean onChangeViewModel(cn.com.syrorix.edu.ui.settings.viewmodel.SettingsViewModel ViewModel, int fieldId) {
        // 0: the whole view model changed
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // 183: user nickname
        else if (fieldId == 183) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        // 231: teacher department title
        else if (fieldId == 231) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // 77: teacher department name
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
            // Takes and clears the flags under the lock, so a notification that arrives during
            // this pass schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelTeacherDeptName = null;
        java.lang.String viewModelTeacherDeptTitle = null;
        cn.com.syrorix.edu.ui.settings.viewmodel.SettingsViewModel viewModel = mViewModel;
        cn.com.syrorix.edu.repository2.entity.UserProfile viewModelCurrentUserProfile = null;
        java.lang.String viewModelUserNickname = null;
        ClickHandler viewModelClickHandler = null;


        // Each mask is the model bit plus the full-invalidate bit plus one property bit. For
        // example, a nickname-only change (0x2) passes just the 0x13 tests, so only nicknameText
        // is rewritten.
        if ((dirtyFlags & 0x19L) != 0) {



                if (viewModel != null) {
                    // read viewModel.teacherDeptName
                    viewModelTeacherDeptName = viewModel.getTeacherDeptName();
                }
        }
        if ((dirtyFlags & 0x13L) != 0) {



                if (viewModel != null) {
                    // read viewModel.userNickname
                    viewModelUserNickname = viewModel.getUserNickname();
                }
        }
        if ((dirtyFlags & 0x15L) != 0) {



                if (viewModel != null) {
                    // read viewModel.teacherDeptTitle
                    viewModelTeacherDeptTitle = viewModel.getTeacherDeptTitle();
                }
        }
        if ((dirtyFlags & 0x11L) != 0) {



                // The handler is created on the first bind and reused after that, with only its
                // target model replaced. With a null model the local stays null, so the listeners
                // below are cleared.
                if (viewModel != null) {
                    // read viewModel.currentUserProfile
                    viewModelCurrentUserProfile = viewModel.getCurrentUserProfile();
                    // reuse one click handler bound to the view model
                    viewModelClickHandler = (((clickHandler == null) ? (clickHandler = new ClickHandler()) : clickHandler)).setValue(viewModel);
                }
        }
        if ((dirtyFlags & 0x11L) != 0) {

            // Every clickable view gets the same handler, so the model's onClick has to tell the
            // views apart by the View it receives.
            this.coverImage.setOnClickListener(viewModelClickHandler);
            this.avatarImage.setOnClickListener(viewModelClickHandler);
            // The avatar is refreshed only by the model or full-invalidate bits, not by the
            // nickname or department bits.
            ViewBindingAdapters.setAvatarProfile(this.avatarImage, viewModelCurrentUserProfile);
            this.qrcodeButton.setOnClickListener(viewModelClickHandler);
            this.firstItemText.setOnClickListener(viewModelClickHandler);
            this.thirdItemText.setOnClickListener(viewModelClickHandler);
            this.secondItemText.setOnClickListener(viewModelClickHandler);
            this.sixthItemText.setOnClickListener(viewModelClickHandler);
            this.seventhItemText.setOnClickListener(viewModelClickHandler);
            this.headerView.setOnClickListener(viewModelClickHandler);
            this.fourthItemText.setOnClickListener(viewModelClickHandler);
            this.fifthItemText.setOnClickListener(viewModelClickHandler);
            this.profileView.setOnClickListener(viewModelClickHandler);
        }
        if ((dirtyFlags & 0x15L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.deptTitleText, viewModelTeacherDeptTitle);
        }
        if ((dirtyFlags & 0x13L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nicknameText, viewModelUserNickname);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.deptNameText, viewModelTeacherDeptName);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.userNickname
        flag 2 (0x4L): viewModel.teacherDeptTitle
        flag 3 (0x8L): viewModel.teacherDeptName
        flag 4 (0x10L): null
    flag mapping end*/
    public static class ClickHandler implements android.view.View.OnClickListener {
        /**
         * The model that clicks are forwarded to. It is replaced on each bind that carries the
         * model bit.
         */
        public cn.com.syrorix.edu.ui.settings.viewmodel.SettingsViewModel value;
        public ClickHandler setValue(cn.com.syrorix.edu.ui.settings.viewmodel.SettingsViewModel value) {
            this.value = value;
            // Returns null for a null model, so the binding removes the listeners instead of
            // attaching a handler with no target.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            // Forwards the clicked view unchanged. This class does no dispatching of its own.
            this.value.onClick(view);
        }
    }
}
