/*
 * Keeps the discussion info screen in step with a DiscussProfileViewModel. The constructor fills
 * 31 view slots, creates seven callback listeners with fixed source ids and schedules a full
 * rebind. executeBindings later copies the view model's names, avatar URLs, backgrounds,
 * visibilities and chat settings onto the views. setViewModel and whole-object change
 * notifications set dirty bits, which each pass snapshots and clears under the instance lock.
 * Seven views share one ViewModelClickListener that forwards to the view model's onClick, while
 * avatar taps and switch changes come back through numbered callbacks that read the current view
 * model when the event happens.
 */
package com.syrorix.edu.im.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import cn.com.syrorix.edu.repository2.entity.DiscussProfile;

import com.syrorix.edu.im.R;
import com.syrorix.edu.im.ui.viewmodel.DiscussProfileViewModel;

import com.syrorix.databindingtools.BR;
import unnamed.ChatSettings;
import com.syrorix.edu.im.generated.callback.OnCheckedChangeListener;
import unnamed.ViewBindingAdapters;
import com.syrorix.edu.im.generated.callback.OnClickListener;

/**
 * Binds a DiscussProfileViewModel to the discussion info screen. Dirty bit 0x1 marks a new or
 * changed view model and 0x2 a full rebind. Member clicks and switch changes come back through
 * _internalCallbackOnClick and _internalCallbackOnCheckedChanged, keyed by source id.
 */
public class ActivityDiscussInfoBindingImpl extends ActivityDiscussInfoBinding implements OnClickListener.Listener, OnCheckedChangeListener.Listener {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    public static final SparseIntArray viewIdMap;

    static {
        // There are no included layouts, so mapBindings resolves every slot from this layout's own
        // views.
        includedLayouts = null;
        // Slots 23 to 30 are looked up by view id. The lower slot numbers used in the constructor
        // are not in this map.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.view2, 23);
        viewIdMap.put(R.id.tv_discuss_info_type, 24);
        viewIdMap.put(R.id.space, 25);
        viewIdMap.put(R.id.textView13, 26);
        viewIdMap.put(R.id.space1, 27);
        viewIdMap.put(R.id.textView22, 28);
        viewIdMap.put(R.id.textView23, 29);
        viewIdMap.put(R.id.imageView3, 30);
    }

    // views
    @NonNull
    public final ScrollView rootScrollView;
    // variables
    public ViewModelClickListener clickHandler;
    // listeners
    @Nullable
    public final View.OnClickListener imageClickListener;
    @Nullable
    public final View.OnClickListener backClickListener;
    @Nullable
    public final View.OnClickListener avatarClickListener;
    @Nullable
    public final CompoundButton.OnCheckedChangeListener switchCheckListener;
    @Nullable
    public final View.OnClickListener editClickListener;
    @Nullable
    public final CompoundButton.OnCheckedChangeListener muteCheckListener;
    @Nullable
    public final View.OnClickListener inviteClickListener;

    /**
     * Starting with every bit set means a binding is pending from construction on. The
     * constructor's invalidateAll then narrows it to the full-rebind bit.
     */
    public long dirtyFlags = -1L;

    public ActivityDiscussInfoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 31 is the length of the bindings array, one entry for each index 0 to 30 that the other
        // constructor reads. Adding a view to the layout means raising this count and the matching
        // index below.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 31, includedLayouts, viewIdMap));
    }
    public ActivityDiscussInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable slots. Slot 0 holds the view model registered in
        // setViewModel and is the only localFieldId that onFieldChange handles. Each bindings
        // index must match the slot the layout gives that view, or the wrong view is bound or the
        // cast throws ClassCastException.
        super(bindingComponent, root, 1
                , (android.widget.Button) bindings[22]
                , (android.widget.Button) bindings[21]
                , (android.widget.ImageView) bindings[30]
                , (android.widget.ImageView) bindings[5]
                , (android.widget.ImageView) bindings[6]
                , (android.widget.ImageView) bindings[7]
                , (android.widget.ImageView) bindings[8]
                , (android.widget.ImageView) bindings[9]
                , (android.widget.ImageView) bindings[2]
                , (android.widget.Space) bindings[25]
                , (android.widget.Space) bindings[27]
                , (android.widget.Switch) bindings[20]
                , (android.widget.Switch) bindings[19]
                , (android.widget.TextView) bindings[26]
                , (android.widget.TextView) bindings[28]
                , (android.widget.TextView) bindings[29]
                , (android.widget.TextView) bindings[15]
                , (android.widget.TextView) bindings[10]
                , (android.widget.TextView) bindings[11]
                , (android.widget.TextView) bindings[12]
                , (android.widget.TextView) bindings[13]
                , (android.widget.TextView) bindings[14]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[17]
                , (android.widget.TextView) bindings[16]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[18]
                , (android.widget.TextView) bindings[24]
                , (android.view.View) bindings[23]
                , (android.view.View) bindings[1]
        );
        // mapBindings has already used the layout tags to find these views, so they are reset to
        // null here. The root scroll view gets the same treatment below.
        this.ownerButton.setTag(null);
        this.nonOwnerButton.setTag(null);
        this.memberAvatar0.setTag(null);
        this.memberAvatar1.setTag(null);
        this.memberAvatar2.setTag(null);
        this.memberAvatar3.setTag(null);
        this.memberAvatar4.setTag(null);
        this.discussAvatar.setTag(null);
        // bindings[0] is the layout root. It is kept only in this class and is not passed to the
        // superclass constructor.
        this.rootScrollView = (android.widget.ScrollView) bindings[0];
        this.rootScrollView.setTag(null);
        this.secondOptionSwitch.setTag(null);
        this.firstOptionSwitch.setTag(null);
        this.memberEditText.setTag(null);
        this.memberName0.setTag(null);
        this.memberName1.setTag(null);
        this.memberName2.setTag(null);
        this.memberName3.setTag(null);
        this.memberName4.setTag(null);
        this.memberCountText.setTag(null);
        this.myNickText.setTag(null);
        this.myNickLabel.setTag(null);
        this.discussNameText.setTag(null);
        this.bottomOptionText.setTag(null);
        this.headerView.setTag(null);
        // setRootTag links the root view to this binding, so the binding can later be found from
        // the view.
        setRootTag(root);
        // listeners
        imageClickListener = new OnClickListener(this, 4);
        // The second argument is the source id handed back to _internalCallbackOnClick or
        // _internalCallbackOnCheckedChanged. Ids 1 to 5 are click ids and 6 and 7 are
        // checked-change ids, so a new listener needs a matching case in the right switch.
        backClickListener = new OnClickListener(this, 1);
        avatarClickListener = new OnClickListener(this, 2);
        switchCheckListener = new OnCheckedChangeListener(this, 6);
        editClickListener = new OnClickListener(this, 5);
        muteCheckListener = new OnCheckedChangeListener(this, 7);
        inviteClickListener = new OnClickListener(this, 3);
        // Called last, after every final listener field has been assigned, so the first
        // executeBindings can attach them all.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, which drops a pending 0x1. Because 0x2 also passes
                // the 0x3 mask, the values 0x1 would have refreshed are still read in the same
                // pass.
                dirtyFlags = 0x2L;
        }
        // requestRebind schedules executeBindings instead of running it now, so several changes
        // before the next frame are folded into one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit counts as pending, including the initial -1.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.viewModel is accepted. Any other id returns false and leaves the binding
        // unchanged.
        if (BR.viewModel == variableId) {
            setViewModel((DiscussProfileViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable DiscussProfileViewModel ViewModel) {
        // Moves observable slot 0 to the new view model, so whole-object notifications from it
        // reach onFieldChange and those from a previous model no longer do. A null argument just
        // empties the slot.
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            // With only 0x1 set, for example after a second setViewModel, the next pass rereads
            // every value and the data-driven click listener but skips the avatar and switch
            // listener block.
            dirtyFlags |= 0x1L;
        }
        // Tells observers of this binding itself that its viewModel variable changed.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the observable slot number. Only slot 0 exists here, so every other id
        // returns false.
        switch (localFieldId) {
            case 0 :
                return onViewModelFieldChanged((DiscussProfileViewModel) object, fieldId);
        }
        return false;
    }
    public final boolean onViewModelFieldChanged(DiscussProfileViewModel ViewModel, int fieldId) {
        // Only a BR._all notification marks the binding dirty. A notification for any single
        // property returns false and causes no rebind, even though executeBindings reads many
        // properties.
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
                return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock: a change arriving while this pass runs sets fresh
        // bits and requests another pass rather than being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // variable
        DiscussProfileViewModel vm = viewModel;
        // value
            DiscussProfile viewModelDiscussProfile = null;
            String viewModelDiscussNameValue = null;
            String viewModelMyNickInDiscuss = null;
            String viewModelMemberCountText = null;
            String viewModelMemberName0 = null;
            String viewModelMemberName1 = null;
            String viewModelMemberName2 = null;
            String viewModelMemberName3 = null;
            String viewModelMemberName4 = null;
            String viewModelMemberAvatarUrl0 = null;
            String viewModelMemberAvatarUrl1 = null;
            String viewModelMemberAvatarUrl2 = null;
            String viewModelMemberAvatarUrl3 = null;
            String viewModelMemberAvatarUrl4 = null;
            Drawable viewModelMemberBg0 = null;
            Drawable viewModelMemberBg1 = null;
            Drawable viewModelMemberBg2 = null;
            Drawable viewModelMemberBg3 = null;
            Drawable viewModelMemberBg4 = null;
            // Zero is View.VISIBLE. With a null view model the three visibility-driven views
            // therefore end up visible, every name is null and both switches are unchecked.
            int viewModelMemberEditVisibility = 0;
            int viewModelOwnerVisibility = 0;
            int viewModelNonOwnerVisibility = 0;
            ChatSettings viewModelChatSetting = null;
            boolean chatSettingFirstOptionOn = false;
            boolean chatSettingSecondOptionOn = false;
            ViewModelClickListener viewModelOnClickListener = null;

            // Either bit leads to the full read. Flags 0x1 after setViewModel pass here, and flags
            // 0x2 after invalidateAll pass here and in the listener block further down.
            if ((dirtyFlags & 0x3L) != 0) {

                    // With a null view model nothing is read and viewModelOnClickListener stays
                    // null. The setOnClickListener calls below then remove the click listener from
                    // all seven views.
                    if (vm != null) {
                        viewModelMemberBg0 = vm.getMemberBackground(0);
                        viewModelMemberAvatarUrl4 = vm.getMemberAvatarUrl(4);
                        viewModelDiscussNameValue = vm.getDiscussName();
                        viewModelMemberBg1 = vm.getMemberBackground(1);
                        viewModelMemberEditVisibility = vm.getMemberEditVisibility();
                        viewModelMemberName0 = vm.getMemberName(0);
                        viewModelOwnerVisibility = vm.getMemberMenuVisibility();
                        viewModelMemberName1 = vm.getMemberName(1);
                        viewModelMemberName3 = vm.getMemberName(3);
                        viewModelMemberBg4 = vm.getMemberBackground(4);
                        viewModelMemberCountText = vm.getMemberCountText();
                        viewModelMemberAvatarUrl0 = vm.getMemberAvatarUrl(0);
                        // the click listener is created once and rebound to the current view model
                        ViewModelClickListener viewModelClickHandler = clickHandler;
                        if (viewModelClickHandler == null) {
                            viewModelClickHandler = new ViewModelClickListener();
                            clickHandler = viewModelClickHandler;
                        }
                        // bindViewModel stores vm in the shared listener and returns that same
                        // instance. Every view that receives viewModelOnClickListener therefore
                        // calls vm.onClick with itself as the argument.
                        viewModelOnClickListener = viewModelClickHandler.bindViewModel(vm);
                        viewModelDiscussProfile = vm.getDiscussProfile();
                        viewModelMemberName2 = vm.getMemberName(2);
                        viewModelMyNickInDiscuss = vm.getMyNickInDiscuss();
                        viewModelMemberAvatarUrl1 = vm.getMemberAvatarUrl(1);
                        viewModelMemberBg2 = vm.getMemberBackground(2);
                        viewModelNonOwnerVisibility = vm.getNonOwnerVisibility();
                        viewModelMemberBg3 = vm.getMemberBackground(3);
                        viewModelMemberName4 = vm.getMemberName(4);
                        viewModelMemberAvatarUrl2 = vm.getMemberAvatarUrl(2);
                        viewModelMemberAvatarUrl3 = vm.getMemberAvatarUrl(3);
                        // read viewModel.chatSetting
                        viewModelChatSetting = vm.getChatSetting();
                    }
                // noDisturb feeds secondOptionSwitch and top feeds firstOptionSwitch. A null chat
                // setting leaves both at false.
                if (viewModelChatSetting != null) {
                        chatSettingSecondOptionOn = viewModelChatSetting.noDisturb;
                        chatSettingFirstOptionOn = viewModelChatSetting.top;
                }
            }

        // This block runs before the listener block below. On the first full rebind the switches
        // are therefore set before their checked-change listeners exist, so the initial state does
        // not call onCheckedChanged.
        if ((dirtyFlags & 0x3L) != 0) {
            // One listener instance is attached to seven views. The View passed to onClick is the
            // only thing that tells them apart.
            this.ownerButton.setOnClickListener(viewModelOnClickListener);
            this.ownerButton.setVisibility(viewModelOwnerVisibility);
            this.nonOwnerButton.setOnClickListener(viewModelOnClickListener);
            this.nonOwnerButton.setVisibility(viewModelNonOwnerVisibility);
            ViewBindingAdapter.setBackground(this.memberAvatar0, viewModelMemberBg0);
            // Avatar slot i gets getMemberBackground(i) and getMemberAvatarUrl(i) for i from 0 to
            // 4, in line with memberName i set further down.
            ViewBindingAdapters.setAvatarUrlAndVisibility(this.memberAvatar0, viewModelMemberAvatarUrl0);
            ViewBindingAdapter.setBackground(this.memberAvatar1, viewModelMemberBg1);
            ViewBindingAdapters.setAvatarUrlAndVisibility(this.memberAvatar1, viewModelMemberAvatarUrl1);
            ViewBindingAdapter.setBackground(this.memberAvatar2, viewModelMemberBg2);
            ViewBindingAdapters.setAvatarUrlAndVisibility(this.memberAvatar2, viewModelMemberAvatarUrl2);
            ViewBindingAdapter.setBackground(this.memberAvatar3, viewModelMemberBg3);
            ViewBindingAdapters.setAvatarUrlAndVisibility(this.memberAvatar3, viewModelMemberAvatarUrl3);
            ViewBindingAdapter.setBackground(this.memberAvatar4, viewModelMemberBg4);
            ViewBindingAdapters.setAvatarUrlAndVisibility(this.memberAvatar4, viewModelMemberAvatarUrl4);
            ViewBindingAdapters.setAvatarDiscuss(this.discussAvatar, viewModelDiscussProfile);
            this.discussAvatar.setOnClickListener(viewModelOnClickListener);
            // On later passes the checked-change listeners are already attached. If
            // CompoundButtonBindingAdapter.setChecked flips a switch to a new chatSetting value,
            // CompoundButton also reports that change to vm.onCheckedChanged.
            CompoundButtonBindingAdapter.setChecked(this.secondOptionSwitch, chatSettingSecondOptionOn);
            CompoundButtonBindingAdapter.setChecked(this.firstOptionSwitch, chatSettingFirstOptionOn);
            this.memberEditText.setOnClickListener(viewModelOnClickListener);
            this.memberEditText.setVisibility(viewModelMemberEditVisibility);
            TextViewBindingAdapter.setText(this.memberName0, viewModelMemberName0);
            TextViewBindingAdapter.setText(this.memberName1, viewModelMemberName1);
            TextViewBindingAdapter.setText(this.memberName2, viewModelMemberName2);
            TextViewBindingAdapter.setText(this.memberName3, viewModelMemberName3);
            TextViewBindingAdapter.setText(this.memberName4, viewModelMemberName4);
            TextViewBindingAdapter.setText(this.memberCountText, viewModelMemberCountText);
            TextViewBindingAdapter.setText(this.myNickText, viewModelMyNickInDiscuss);
            this.myNickLabel.setOnClickListener(viewModelOnClickListener);
            TextViewBindingAdapter.setText(this.discussNameText, viewModelDiscussNameValue);
            this.bottomOptionText.setOnClickListener(viewModelOnClickListener);
            this.headerView.setOnClickListener(viewModelOnClickListener);
        }
        // listeners are attached only on a full rebind
        if ((dirtyFlags & 0x2L) != 0) {
            // Avatar listeners carry source ids 1 to 5, and _internalCallbackOnClick maps each id to the member
            // index one lower. For example, memberAvatar3 uses imageClickListener (id 4) and
            // reports index 3.
            this.memberAvatar0.setOnClickListener(backClickListener);
            this.memberAvatar1.setOnClickListener(avatarClickListener);
            this.memberAvatar2.setOnClickListener(inviteClickListener);
            this.memberAvatar3.setOnClickListener(imageClickListener);
            this.memberAvatar4.setOnClickListener(editClickListener);
            // secondOptionSwitch reports with id 7 and firstOptionSwitch with id 6. Both end in
            // the same onCheckedChanged call, which receives the CompoundButton that changed.
            CompoundButtonBindingAdapter.setListeners(this.secondOptionSwitch, muteCheckListener, null);
            CompoundButtonBindingAdapter.setListeners(this.firstOptionSwitch, switchCheckListener, null);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // Source ids outside 1 to 5 match no case and do nothing.
        switch(sourceId)
        {

            // Each case reads viewModel into a local once, so the null check and the call use the
            // same object even if setViewModel replaces it in between. A null view model drops the
            // tap.
            case 1: {
                    // viewModel
                DiscussProfileViewModel vm = viewModel;
                    // viewModel != null
                boolean viewModelJavaLangObjectNull = (vm) != (null);
                    if(viewModelJavaLangObjectNull) {
                        vm.onMemberClick(callbackArg_0, 0);
                    }
                break;
            }
            case 2: {
                    // viewModel
                DiscussProfileViewModel vm = viewModel;
                    // viewModel != null
                boolean viewModelJavaLangObjectNull = (vm) != (null);
                    if(viewModelJavaLangObjectNull) {
                        vm.onMemberClick(callbackArg_0, 1);
                    }
                break;
            }
            case 3: {
                    // viewModel
                DiscussProfileViewModel vm = viewModel;
                    // viewModel != null
                boolean viewModelJavaLangObjectNull = (vm) != (null);
                    if(viewModelJavaLangObjectNull) {
                        vm.onMemberClick(callbackArg_0, 2);
                    }
                break;
            }
            case 4: {
                    // viewModel
                DiscussProfileViewModel vm = viewModel;
                    // viewModel != null
                boolean viewModelJavaLangObjectNull = (vm) != (null);
                    if(viewModelJavaLangObjectNull) {
                        vm.onMemberClick(callbackArg_0, 3);
                    }
                break;
            }
            case 5: {
                    // viewModel
                DiscussProfileViewModel vm = viewModel;
                    // viewModel != null
                boolean viewModelJavaLangObjectNull = (vm) != (null);
                    if(viewModelJavaLangObjectNull) {
                        vm.onMemberClick(callbackArg_0, 4);
                    }
                break;
            }
        }
    }
    @Override
    public final void _internalCallbackOnCheckedChanged(int sourceId, CompoundButton callbackArg_0, boolean callbackArg_1) {
        // Source ids other than 6 and 7 match no case and are ignored.
        switch(sourceId)
        {

            // Ids 6 and 7 forward the same way. With no view model the switch keeps its new state
            // and nothing is told about it.
            case 6: {
                    // viewModel
                DiscussProfileViewModel vm = viewModel;
                    // viewModel != null
                boolean viewModelJavaLangObjectNull = (vm) != (null);
                    if(viewModelJavaLangObjectNull) {
                        vm.onCheckedChanged(callbackArg_0, callbackArg_1);
                    }
                break;
            }
            case 7: {
                    // viewModel
                DiscussProfileViewModel vm = viewModel;
                    // viewModel != null
                boolean viewModelJavaLangObjectNull = (vm) != (null);
                    if(viewModelJavaLangObjectNull) {
                        vm.onCheckedChanged(callbackArg_0, callbackArg_1);
                    }
                break;
            }
        }
    }
    // Listener Stub Implementations
    public static class ViewModelClickListener implements View.OnClickListener {
        /**
         * Holds the view model bound by the latest executeBindings pass. It is shared by all seven
         * click-driven views.
         */
        public DiscussProfileViewModel value;

        public ViewModelClickListener bindViewModel(DiscussProfileViewModel value) {
            this.value = value;
            // Returning null for a null view model lets setOnClickListener remove the listener.
            // Otherwise the same instance is handed back with its value replaced.
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            // No null check here: executeBindings only calls bindViewModel inside its non-null
            // branch, so value is set whenever this listener is attached.
            this.value.onClick(arg0);
        }
    }
}
