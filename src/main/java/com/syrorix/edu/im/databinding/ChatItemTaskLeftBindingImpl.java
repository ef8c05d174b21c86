/*
 * Binds a TaskChatItemViewModel to the left-hand task chat row. It fills the title, content text
 * and avatar, sizes and colors the bubble according to isException, and hands the view model to
 * the included layout_task_from binding. setViewModel and property events from the observed view
 * model set bits in mDirtyFlags; executeBindings takes and clears them under the lock and redoes
 * only the work their masks select. Click and long-click wrappers carry numeric ids back into the
 * two _internalCallback methods, which call the view model.
 */
package com.syrorix.edu.im.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.syrorix.edu.im.R;
import com.syrorix.edu.im.ui.chat.adapter.viewmodel.TaskChatItemViewModel;

import com.syrorix.databindingtools.BR;

public class ChatItemTaskLeftBindingImpl extends ChatItemTaskLeftBinding implements com.syrorix.edu.im.generated.callback.OnClickListener.Listener, com.syrorix.edu.im.generated.callback.OnLongClickListener.Listener {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Six binding slots: the bubble at slot 4 hosts the layout_task_from include, whose
        // binding lands in slot 5 as taskFromBinding.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(4, new String[]{"layout_task_from"},
                new int[]{5},
                new int[]{R.layout.layout_task_from});
        sViewsWithIds = null;
    }

    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    public final android.widget.TextView titleText;
    @Nullable
    public final com.syrorix.edu.im.databinding.LayoutTaskFromBinding taskFromBinding;
    // variables
    public TaskClickListener viewModelOnSecondLongClickAndroidViewViewOnLongClickListener;
    // listeners
    @Nullable
    public final android.view.View.OnClickListener clickListener;
    /**
     * Callback ids: clickListener uses 1 (avatar click, opens user info) and longClickListener
     * uses 3 (bubble long click, showOperationMenu). secondLongClickListener uses 2 (avatar long
     * click, onContentClick).
     */
    @Nullable
    public final android.view.View.OnLongClickListener longClickListener;
    @Nullable
    public final android.view.View.OnLongClickListener secondLongClickListener;

    public ChatItemTaskLeftBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    public ChatItemTaskLeftBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the single observable local field, id 0, which setViewModel registers and
        // onFieldChange case 0 handles.
        super(bindingComponent, root, 1
                , (com.cpiz.android.bubbleview.BubbleFrameLayout) bindings[4] //bubble
                , (android.widget.ImageView) bindings[2] //avatar
                , (android.widget.TextView) bindings[3] //contentText
        );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText = (android.widget.TextView) bindings[1];
        this.titleText.setTag(null);
        this.taskFromBinding = (com.syrorix.edu.im.databinding.LayoutTaskFromBinding) bindings[5];
        // Makes taskFromBinding a child of this binding; invalidateAll, hasPendingBindings,
        // setLifecycleOwner and executeBindings all forward to it.
        setContainedBinding(this.taskFromBinding);
        this.bubble.setTag(null);
        this.avatar.setTag(null);
        this.contentText.setTag(null);
        setRootTag(root);
        // listeners
        this.clickListener = new com.syrorix.edu.im.generated.callback.OnClickListener(this, 1);
        this.longClickListener = new com.syrorix.edu.im.generated.callback.OnLongClickListener(this, 3);
        this.secondLongClickListener = new com.syrorix.edu.im.generated.callback.OnLongClickListener(this, 2);
        // Replaces the all-ones field initializer with 0x8 and schedules the first pass. Every
        // mask in executeBindings includes 0x8, so that pass binds everything.
        invalidateAll();
    }

    @Override
    public final void _internalCallbackOnClick(int viewId, android.view.View view) {

        // Every click id lands in default and opens the user info, so any click wrapper created
        // with this binding behaves the same.
        switch (viewId) {

            default: {
                // localize variables for thread safety
                // viewModel
                com.syrorix.edu.im.ui.chat.adapter.viewmodel.BaseChatItemViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                viewModelJavaLangObjectNull = (viewModel) != (null);


                if (viewModelJavaLangObjectNull) {


                    viewModel.openUserInfo();
                }
                break;
            }
        }
    }

    @Override
    public final boolean _internalCallbackOnLongClick(int viewId, android.view.View view) {

        // Id 2 returns onContentClick's result and id 3 returns showOperationMenu's. Any other id,
        // or a null view model, returns false and leaves the long click unconsumed.
        switch (viewId) {

            case 2: {
                // localize variables for thread safety
                // viewModel
                com.syrorix.edu.im.ui.chat.adapter.viewmodel.BaseChatItemViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel.onContentClick(view)
                boolean viewModelOnContentClickViewInt0 = false;
                // viewModel
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModelOnContentClickViewInt0 = viewModel.onContentClick(view);
                }
                return viewModelOnContentClickViewInt0;
            }
            case 3: {
                // localize variables for thread safety
                // viewModel
                com.syrorix.edu.im.ui.chat.adapter.viewmodel.BaseChatItemViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel.showOperationMenu(view)
                boolean viewModelShowOperationMenuViewInt0 = false;
                // viewModel
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModelShowOperationMenuViewInt0 = viewModel.showOperationMenu(view);
                }
                return viewModelShowOperationMenuViewInt0;
            }
            default: {
                return false;
            }
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots and clears the flags under the lock, so a change flagged during this pass is
        // kept for the next one.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelNameVisibility = 0;
        boolean viewModelIsException = false;
        cn.com.syrorix.edu.repository2.entity.UserProfile viewModelUserProfile = null;
        com.syrorix.edu.im.ui.chat.adapter.viewmodel.TaskChatItemViewModel viewModel = mViewModel;
        int contentTextColorViewModelIsExceptionColorRedWhiteColor = 0;
        int viewModelMaxWidth = 0;
        java.lang.String viewModelTimeText = null;
        java.lang.String viewModelSenderName = null;
        int viewModelTimeVisibilityViewVISIBLEViewGONE = 0;
        TaskClickListener viewModelOnSecondLongClickAndroidViewView = null;
        int bubbleBgColorViewModelIsExceptionColorRedLightColorGray = 0;

        // Masks: 0xb = viewModel | userProfile | invalidateAll, 0x9 = viewModel | invalidateAll,
        // 0xd = viewModel | senderName | invalidateAll. Example: a senderName event alone gives
        // 0x4, which hits only 0xd, so only contentText's text is reset.
        if ((dirtyFlags & 0xfL) != 0) {


            if ((dirtyFlags & 0xbL) != 0) {
                if (viewModel != null) {
                    // read viewModel.userProfile
                    viewModelUserProfile = viewModel.getUserProfile();
                }
            }
            // Name visibility, max width, isException and time text have no property bits, so they
            // refresh only on a new view model or a full invalidation.
            if ((dirtyFlags & 0x9L) != 0) {


                if ((dirtyFlags & 0x9L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.nameVisibility
                        viewModelNameVisibility = viewModel.getNameVisibility();
                        // read viewModel.maxWidth
                        viewModelMaxWidth = viewModel.getMaxWidth();
                        // read viewModel.isException()
                        viewModelIsException = viewModel.isException();
                        // read viewModel.getTimeText()
                        viewModelTimeText = viewModel.getTimeText();
                    }
                    if ((dirtyFlags & 0x9L) != 0) {
                        if (viewModelIsException) {
                            // Bits 0x10 and above only record the branch taken in this pass, on
                            // the local copy; they are never written back to mDirtyFlags.
                            dirtyFlags |= 0x80L;
                        } else {
                            dirtyFlags |= 0x40L;
                        }
                    }
                    // read viewModel.getTimeText() == null
                    boolean viewModelTimeTextEquals = (viewModelTimeText) == (null);
                    if ((dirtyFlags & 0x9L) != 0) {
                        if (viewModelTimeTextEquals) {
                            dirtyFlags |= 0x20L;
                        } else {
                            dirtyFlags |= 0x10L;
                        }
                    }

                    if ((dirtyFlags & 0x9L) != 0) {
                        if (viewModelIsException) {
                            dirtyFlags |= 0x200L;
                        } else {
                            dirtyFlags |= 0x100L;
                        }
                    }

                    // read viewModel.isException ? @color/colorRedLight : @color/colorGray
                    bubbleBgColorViewModelIsExceptionColorRedLightColorGray = ((viewModelIsException) ? (ViewDataBinding.getColorFromResource(bubble, R.color.colorRedLight)) : (ViewDataBinding.getColorFromResource(bubble, R.color.colorGray)));
                    // read viewModel.isException ? @color/colorRedWhite : @color/colorWhite
                    contentTextColorViewModelIsExceptionColorRedWhiteColor = ((viewModelIsException) ? (ViewDataBinding.getColorFromResource(bubble, R.color.colorRedWhite)) : (ViewDataBinding.getColorFromResource(bubble, R.color.colorWhite)));
                    // read viewModel.getTimeText() == null ? View.GONE : View.VISIBLE
                    viewModelTimeVisibilityViewVISIBLEViewGONE = ((viewModelTimeTextEquals) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                }
            }
            if ((dirtyFlags & 0xdL) != 0) {


                if ((dirtyFlags & 0xdL) != 0) {
                    if (viewModel != null) {
                        // read viewModel.getSenderName()
                        viewModelSenderName = viewModel.getSenderName();
                    }
                }
            }
            if ((dirtyFlags & 0x9L) != 0) {

                // One TaskClickListener is reused and re-pointed at each view model. With a null
                // view model the local stays null, and bubble's click listener is cleared.
                if (viewModel != null) {
                    viewModelOnSecondLongClickAndroidViewViewOnLongClickListener = (viewModelOnSecondLongClickAndroidViewViewOnLongClickListener == null) ? new TaskClickListener() : viewModelOnSecondLongClickAndroidViewViewOnLongClickListener;
                    viewModelOnSecondLongClickAndroidViewView = viewModelOnSecondLongClickAndroidViewViewOnLongClickListener.setValue(viewModel);
                }
            }
        }
        // titleText shows the time text and contentText takes the name visibility; the sender name
        // reaches contentText later, under 0xd.
        if ((dirtyFlags & 0x9L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewModelTimeText);
            this.titleText.setVisibility(viewModelTimeVisibilityViewVISIBLEViewGONE);
            // The included binding receives the same view model here and binds from it in
            // executeBindingsOn at the end of the pass.
            this.taskFromBinding.setViewModel(viewModel);
            com.syrorix.databindingtools.BindingConstants.setViewWidth(this.bubble, viewModelMaxWidth);
            this.bubble.setOnClickListener(viewModelOnSecondLongClickAndroidViewView);
            // Passes the colorRedWhite/colorWhite value first and the colorRedLight/colorGray
            // value second. With a null view model, isException stays false, so the white and gray
            // pair is used.
            unnamed.ViewBindingAdapters.setBubbleColors(this.bubble, contentTextColorViewModelIsExceptionColorRedWhiteColor, bubbleBgColorViewModelIsExceptionColorRedLightColorGray);
            this.contentText.setVisibility(viewModelNameVisibility);
        }
        // Only invalidateAll sets 0x8, and these wrappers are final fields, so they are attached
        // on each full invalidation rather than on every view-model change.
        if ((dirtyFlags & 0x8L) != 0) {

            this.bubble.setOnLongClickListener(this.longClickListener);
            this.avatar.setOnClickListener(this.clickListener);
            this.avatar.setOnLongClickListener(this.secondLongClickListener);
        }
        if ((dirtyFlags & 0xbL) != 0) {

            unnamed.ViewBindingAdapters.setAvatarProfile(this.avatar, viewModelUserProfile);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.contentText, viewModelSenderName);
        }
        executeBindingsOn(this.taskFromBinding);
    }

    /**
     * Assigns 0x8 instead of OR-ing it in, since that bit alone selects every block. It also
     * invalidates the included binding before scheduling.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x8L;
        }
        this.taskFromBinding.invalidateAll();
        requestRebind();
    }

    /**
     * True while this binding or taskFromBinding still has pending work; the own flags are read
     * under the same lock executeBindings uses.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (taskFromBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Only BR.taskViewModel is accepted; other ids return false with no effect. A value of another
     * type throws ClassCastException at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.taskViewModel == variableId) {
            setViewModel((com.syrorix.edu.im.ui.chat.adapter.viewmodel.TaskChatItemViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * updateRegistration(0, ...) moves observation to the new view model, so its property events
     * reach onFieldChange case 0. Flag 0x1 then refreshes every view-model-derived view.
     */
    public void setViewModel(@Nullable com.syrorix.edu.im.ui.chat.adapter.viewmodel.TaskChatItemViewModel ViewModel) {
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.taskViewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((com.syrorix.edu.im.ui.chat.adapter.viewmodel.TaskChatItemViewModel) object, fieldId);
        }
        return false;
    }

    /**
     * Maps BR._all to 0x1, userProfile to 0x2 and senderName to 0x4. Other property ids return
     * false and cause no rebind.
     */
    public final boolean onChangeViewModel(TaskChatItemViewModel ViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == BR.userProfile) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == BR.senderName) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Forwards the owner to taskFromBinding, so the included layout observes under the same
     * lifecycle.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.taskFromBinding.setLifecycleOwner(lifecycleOwner);
    }
// callback impls
    public static class TaskClickListener implements android.view.View.OnClickListener{
        public com.syrorix.edu.im.ui.chat.adapter.viewmodel.TaskChatItemViewModel value;
        /**
         * Returns null for a null value so the caller clears the listener. onClick passes the
         * clicked view to onTaskClick of the stored view model.
         */
        public TaskClickListener setValue(com.syrorix.edu.im.ui.chat.adapter.viewmodel.TaskChatItemViewModel value) {
            this.value = value;
            return (value == null) ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onTaskClick(arg0);
        }
    }
    // dirty flag
    /* bits: 0x1 viewModel, 0x2 userProfile, 0x4 senderName, 0x8 invalidateAll */
    public long mDirtyFlags = 0xffffffffffffffffL;
}
