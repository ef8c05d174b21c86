/*
 * Keeps a right-side text chat row in step with a BaseChatItemViewModel. Setting the model, or a
 * property change on it, ORs a bit into mDirtyFlags under the object lock and asks for a rebind.
 * executeBindings later takes and clears those bits, reads only the model values whose masks are
 * hit, and pushes them into the views and the two included bindings. The avatar click and the
 * bubble long press come back through numbered callbacks that call into the model. Those listeners
 * are attached only in a pass with bit 0x20, which the constructor starts through invalidateAll.
 */
package com.syrorix.edu.im.databinding;

import android.text.method.LinkMovementMethod;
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
import androidx.lifecycle.LifecycleOwner;

import cn.com.syrorix.edu.repository2.entity.UserProfile;

import com.cpiz.android.bubbleview.BubbleTextView;
import com.syrorix.edu.im.R;
import com.syrorix.edu.im.ui.chat.adapter.viewmodel.BaseChatItemViewModel;

import com.syrorix.databindingtools.BR;
import com.syrorix.edu.im.generated.callback.OnLongClickListener;
import unnamed.ViewBindingAdapters;
import com.syrorix.edu.im.generated.callback.OnClickListener;

/**
 * Binds a right-side text chat row to a BaseChatItemViewModel. Dirty bits: 0x1 means the model was
 * replaced or all of its fields changed, 0x2 userProfile, 0x4 senderName, 0x8 contentText, 0x10
 * receipt, and 0x20 a full invalidation. The mask 0x3f covers all six.
 */
public class ChatItemTextRightBindingImpl extends ChatItemTextRightBinding implements OnLongClickListener.Listener, OnClickListener.Listener {

    /**
     * Seven binding slots: the root at index 0 includes the status layout into slot 5 and the
     * receipt layout into slot 6, and slots 1 to 4 are plain views.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(7);
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces it with 0x20.
     */
    public long mDirtyFlags = -1L;
    // views
    @NonNull
    public final ConstraintLayout mboundView0;
    @Nullable
    public final ChatViewStatusRightBinding mboundView5;
    @Nullable
    public final ChatViewReceiptBinding mboundView6;
    @NonNull
    public final TextView mboundView1;
    // listeners
    @Nullable
    public final View.OnLongClickListener mCallback6;
    @Nullable
    public final View.OnClickListener mCallback5;

    static {
        sIncludes.setIncludes(0, new String[]{"chat_view_status_right", "chat_view_receipt"}, new int[]{5, 6},
                new int[]{R.layout.chat_view_status_right, R.layout.chat_view_receipt});
        sViewsWithIds = null;
    }

    public ChatItemTextRightBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the layout and fills a seven-element array by slot number; the second
        // constructor unpacks that array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    public ChatItemTextRightBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed fields, only the model at local id 0. Slots 4, 2 and 3
        // become bubbleView, imageView and statusView.
        super(bindingComponent, root, 1
            , (BubbleTextView) bindings[4]
            , (ImageView) bindings[2]
            , (TextView) bindings[3]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView5 = (ChatViewStatusRightBinding) bindings[5];
        setContainedBinding(this.mboundView5);
        this.mboundView6 = (ChatViewReceiptBinding) bindings[6];
        setContainedBinding(this.mboundView6);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.bubbleView.setTag(null);
        this.imageView.setTag(null);
        this.statusView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback6 = new OnLongClickListener(this, 2);
        mCallback5 = new OnClickListener(this, 1);
        // Without this first full pass no listener, movement method or emoji setting would be
        // applied, since those are set only under bit 0x20.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x20 alone selects every branch in executeBindings,
                // because each mask there includes it.
                mDirtyFlags = 0x20L;
        }
        mboundView5.invalidateAll();
        mboundView6.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A row with clean flags still reports pending work while either included binding has
            // any.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView5.hasPendingBindings()) {
            return true;
        }
        if (mboundView6.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the itemViewModel id is accepted; any other id returns false and changes nothing.
        if (BR.itemViewModel == variableId) {
            setViewModel((BaseChatItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable BaseChatItemViewModel ViewModel) {
        // Registering at local field 0 routes later property changes of this model to
        // onFieldChange with localFieldId 0.
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 is in every mask that reads the model, so a new model refreshes all
            // model-derived views but leaves the listener setup alone.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.itemViewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView5.setLifecycleOwner(lifecycleOwner);
        mboundView6.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onViewModelFieldChange((BaseChatItemViewModel) object, fieldId);
        }
        return false;
    }
    public final boolean onViewModelFieldChange(BaseChatItemViewModel ViewModel, int fieldId) {
        // Example: a contentText change sets 0x8; the next pass matches only masks 0x3f and 0x29,
        // so just the bubble text is read and set.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.userProfile) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.senderName) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.contentText) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.receipt) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        // Properties with no bit here, such as timeText or maxWidth, return false; those values
        // refresh only with bit 0x1 or 0x20.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags inside the lock means a change arriving while views
            // are being set adds a fresh bit for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults are what the views get when the model is null: no time text, so the time
        // view is GONE, max width 0, and name visibility 0, which is View.VISIBLE.
        int viewModelMaxWidth = 0;
        String viewModelTimeText = null;
        UserProfile viewModelUserProfile = null;
        String viewModelSenderName = null;
        CharSequence viewModelContentText = null;
        BaseChatItemViewModel.ReceiptState viewModelReceipt = null;
        boolean viewModelTimeTextNull = false;
        BaseChatItemViewModel viewModel = this.viewModel;
        int viewModelNameVisibility = 0;
        int viewModelTimeTextVisibility = 0;

        // With none of the six bits set, no model getter runs and only the included bindings are
        // flushed at the end.
        if ((dirtyFlags & 0x3fL) != 0) {


            // Time text, max width and name visibility have no bits of their own, so they follow
            // only a new model or a full invalidation.
            if ((dirtyFlags & 0x21L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.timeText
                        viewModelTimeText = viewModel.getTimeText();
                        // read viewModel.maxWidth
                        viewModelMaxWidth = viewModel.getMaxWidth();
                        // read viewModel.nameVisibility
                        viewModelNameVisibility = viewModel.getNameVisibility();
                    }
                    viewModelTimeTextNull = viewModelTimeText == null;
                    if ((dirtyFlags & 0x21L) != 0) {
                        if (viewModelTimeTextNull) {
                            dirtyFlags |= 0x80L;
                        }
                        else {
                            dirtyFlags |= 0x40L;
                        }
                    }
                    // viewModel.timeText == null ? View.GONE : View.VISIBLE
                    viewModelTimeTextVisibility = viewModelTimeTextNull ? View.GONE : View.VISIBLE;
            }
            // Each later block pairs one property bit with 0x21; 0x31, for example, means receipt,
            // new model or full invalidation.
            if ((dirtyFlags & 0x31L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.receipt
                        viewModelReceipt = viewModel.getReceipt();
                    }
            }
            if ((dirtyFlags & 0x23L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.userProfile
                        viewModelUserProfile = viewModel.getUserProfile();
                    }
            }
            if ((dirtyFlags & 0x25L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.senderName
                        viewModelSenderName = viewModel.getSenderName();
                    }
            }
            if ((dirtyFlags & 0x29L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.contentText
                        viewModelContentText = viewModel.getContentText();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x21L) != 0) {

            // The status include gets the whole model and binds itself from it, while the receipt
            // include below gets only the receipt state.
            this.mboundView5.setViewModel(viewModel);
            TextViewBindingAdapter.setText(this.mboundView1, viewModelTimeText);
            this.mboundView1.setVisibility(viewModelTimeTextVisibility);
            this.bubbleView.setMaxWidth(viewModelMaxWidth);
            this.statusView.setVisibility(viewModelNameVisibility);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            this.mboundView6.setReceiptStatus(viewModelReceipt);
        }
        // Link handling, emoji support and both listeners don't depend on the model, so a new
        // model keeps them; the callbacks read this.viewModel when fired.
        if ((dirtyFlags & 0x20L) != 0) {

            ViewBindingAdapters.setMovementMethod(this.bubbleView, LinkMovementMethod.getInstance());
            this.bubbleView.setOnLongClickListener(mCallback6);
            ViewBindingAdapters.setEmojiEnabled(this.bubbleView, true);
            this.imageView.setOnClickListener(mCallback5);
        }
        if ((dirtyFlags & 0x29L) != 0) {

            TextViewBindingAdapter.setText(this.bubbleView, viewModelContentText);
        }
        if ((dirtyFlags & 0x23L) != 0) {

            ViewBindingAdapters.setAvatarProfile(this.imageView, viewModelUserProfile);
        }
        if ((dirtyFlags & 0x25L) != 0) {

            TextViewBindingAdapter.setText(this.statusView, viewModelSenderName);
        }
        // Flushing the included bindings in the same pass keeps their views in step with this
        // row's.
        executeBindingsOn(mboundView5);
        executeBindingsOn(mboundView6);
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
            // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        BaseChatItemViewModel viewModel = this.viewModel;



        // With no model the avatar click does nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {



            viewModel.openUserInfo();
        }
    }
    /**
     * The bubble long press returns the model's showOperationMenu result as the consumed flag;
     * with no model it returns false, so the press is not consumed.
     */
    @Override
    public final boolean _internalCallbackOnLongClick(int sourceId , View callbackArg_0) {
            // viewModel.showOperationMenu(viewImage)
        boolean viewModelShowOperationMenuViewImage = false;
            // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        BaseChatItemViewModel viewModel = this.viewModel;
        // viewImage
        View viewImage = null;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewImage = callbackArg_0;

                viewModelShowOperationMenuViewImage = viewModel.showOperationMenu(viewImage);
        }
            return viewModelShowOperationMenuViewImage;
    }
}
