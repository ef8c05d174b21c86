/*
 * Connects a ConversationListViewModel to the conversation list layout. The view model is handed
 * to the included list layout's binding, and its imStatusText fills a status text view that is
 * hidden while the text is null. Bits in mDirtyFlags record what changed: 0x1 for the view model,
 * 0x2 for the included binding, 0x4 for the status text and 0x8 for a full invalidation.
 * executeBindings applies only the parts those bits select, then runs the included binding's own
 * pending work. Invalidation, pending checks and the lifecycle owner are all passed on to the
 * included binding so the two stay in step.
 */
package com.syrorix.edu.im.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syrorix.edu.im.BR;

public class FragmentListConversationBindingImpl extends FragmentListConversationBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are three binding slots: the include at root slot 0 puts
        // layout_list_live_binding_max_height's binding in slot 2, and the status text sits in
        // slot 1.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, 
            new String[] {"layout_list_live_binding_max_height"},
            new int[] {2},
            new int[] {com.syrorix.databindingtools.R.layout.layout_list_live_binding_max_height});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    public final android.widget.LinearLayout mboundView0;
    public long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentListConversationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public FragmentListConversationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable local fields are used, slot 0 for the view model and slot 1 for the
        // included binding, matching the two cases in onFieldChange.
        super(bindingComponent, root, 2
            , (com.syrorix.databindingtools.databinding.LayoutListLiveBindingMaxHeightBinding) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvConnectionStatus.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the full-invalidation bit; 0x8 is in both masks in executeBindings, so
                // every part is refreshed.
                mDirtyFlags = 0x8L;
        }
        layoutConversation.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included layout also counts, so callers see a pending bind until
        // both bindings are done.
        if (layoutConversation.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.conversationListVM == variableId) {
            setConversationListVM((com.syrorix.edu.im.ui.conversation.viewmodel.ConversationListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setConversationListVM(@Nullable com.syrorix.edu.im.ui.conversation.viewmodel.ConversationListViewModel ConversationListVM) {
        updateRegistration(0, ConversationListVM);
        this.mConversationListVM = ConversationListVM;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.conversationListVM);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included layout observes with the same lifecycle owner as this one.
        layoutConversation.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeConversationListVM((com.syrorix.edu.im.ui.conversation.viewmodel.ConversationListViewModel) object, fieldId);
            case 1 :
                return onChangeLayoutConversation((com.syrorix.databindingtools.databinding.LayoutListLiveBindingMaxHeightBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeConversationListVM(com.syrorix.edu.im.ui.conversation.viewmodel.ConversationListViewModel ConversationListVM, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.imStatusText) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLayoutConversation(com.syrorix.databindingtools.databinding.LayoutListLiveBindingMaxHeightBinding LayoutConversation, int fieldId) {
        // Bit 0x2 is in neither mask, so it only triggers a rebind; the included layout's own
        // changes are applied by executeBindingsOn at the end of executeBindings.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.syrorix.edu.im.ui.conversation.viewmodel.ConversationListViewModel conversationListVM = mConversationListVM;
        java.lang.String conversationListVMImStatusText = null;
        int conversationListVMImStatusTextNullViewGONEViewVISIBLE = 0;
        boolean conversationListVMImStatusTextNull = false;

        // 0xd is 0x1 | 0x4 | 0x8, so this runs for a new view model, a status text change or a
        // full invalidation.
        if ((dirtyFlags & 0xdL) != 0) {



                // With no view model the text stays null, so the status view is hidden and its
                // text cleared.
                if (conversationListVM != null) {
                    // read conversationListVM.imStatusText
                    conversationListVMImStatusText = conversationListVM.getImStatusText();
                }


                // read conversationListVM.imStatusText == null
                conversationListVMImStatusTextNull = (conversationListVMImStatusText) == (null);
            if((dirtyFlags & 0xdL) != 0) {
                if(conversationListVMImStatusTextNull) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
                // read conversationListVM.imStatusText == null ? View.GONE : View.VISIBLE
                conversationListVMImStatusTextNullViewGONEViewVISIBLE = ((conversationListVMImStatusTextNull) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // 0x9 is 0x1 | 0x8, so the included layout gets the view model only when it is replaced or
        // everything is invalidated. Example: after setConversationListVM the bits are 0x1, and
        // both this block and the status block run.
        if ((dirtyFlags & 0x9L) != 0) {

            this.layoutConversation.setViewModel(conversationListVM);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvConnectionStatus, conversationListVMImStatusText);
            this.tvConnectionStatus.setVisibility(conversationListVMImStatusTextNullViewGONEViewVISIBLE);
        }
        // Runs after setViewModel, so the included binding applies the view model it was just
        // given in the same pass.
        executeBindingsOn(layoutConversation);
    }
}
