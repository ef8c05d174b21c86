/*
 * Binds the homework reply form to a HomeworkReplyViewModel in both directions: executeBindings
 * pushes title, comment, hint, enabled state and button visibility into the views, while a text
 * watcher sends each edit of the reply field back through setComment. Changes are tracked as bits
 * in mDirtyFlags, raised by setViewModel and by onFieldChange for the observed objects, and each
 * pass snapshots and clears them before updating only the affected views. The attachment and grid
 * includes share invalidation, pending checks and the lifecycle owner with this binding and are
 * executed at the end of every pass. A click on the button calls submitComment through
 * _internalCallbackOnClick.
 */
package cn.com.syrorix.edu.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.syrorix.edu.im.ui.viewmodel.AttachmentViewModel;

import unnamed.ClickCallback;

public class FragmentHomeworkReplyBindingImpl extends FragmentHomeworkReplyBinding implements ClickCallback.Listener {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Nine slots hold what mapBindings finds; setIncludes(1, ...) attaches the attachment and
        // grid layouts under the view at index 1, and their bindings land at indices 5 and 6.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(1,
                new String[] {"layout_attachment", "layout_grid_live_binding"},
                new int[] {5, 6},
                new int[] {com.syrorix.edu.im.R.layout.layout_attachment,
                        com.syrorix.edu.im.R.layout.layout_grid_live_binding});
        sViewsWithIds = new android.util.SparseIntArray();
        // ll_container and tv_user_info carry ids but no expressions and are stored at 7 and 8.
        sViewsWithIds.put(cn.com.syrorix.edu.R.id.ll_container, 7);
        sViewsWithIds.put(cn.com.syrorix.edu.R.id.tv_user_info, 8);
    }
    // views
    @NonNull
    public final androidx.core.widget.NestedScrollView rootLayout1;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout scrollView;
    @NonNull
    public final android.widget.Button rootLayout;
    /**
     * Inverse half of the two-way comment binding: when the watcher installed in executeBindings
     * reports an edit, the current text is read and written to the view model; without a view
     * model the edit is not stored.
     */
    public androidx.databinding.InverseBindingListener replyEditTextandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of the reply text
            String viewModelComment = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(replyEditText);
            // viewModel
            cn.com.syrorix.edu.ui.homework.viewmodel.HomeworkReplyViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModel.setComment(viewModelComment);
            }
        }
    };
    // listeners
    public final android.view.View.OnClickListener mClickCallback22;

    public FragmentHomeworkReplyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    public FragmentHomeworkReplyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four observed slots: attachments (0), grid include (1), attachment include (2) and view
        // model (3), matching onFieldChange.
        super(bindingComponent, root, 4
            , (android.widget.EditText) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (com.syrorix.edu.im.databinding.LayoutAttachmentBinding) bindings[5]
            , (com.syrorix.edu.im.databinding.LayoutGridLiveBindingBinding) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            );
        this.replyEditText.setTag(null);
        this.infoText.setTag(null);
        this.rootLayout1 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.rootLayout1.setTag(null);
        // The view at index 1 is the parent of both includes.
        this.scrollView = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.scrollView.setTag(null);
        // The Button at index 4 is the one whose clicks submit the comment and whose visibility
        // follows guardianMode.
        this.rootLayout = (android.widget.Button) bindings[4];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // listeners
        mClickCallback22 = new ClickCallback(this, 1);
        // Requests the first full pass once every field, including the click callback, is
        // assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 alone is kept; it lies in all three masks used by executeBindings (0x19,
                // 0x18, 0x10), so the next pass rebinds everything.
                mDirtyFlags = 0x10L;
        }
        attachmentBinding.invalidateAll();
        gridBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (attachmentBinding.hasPendingBindings()) {
            return true;
        }
        if (gridBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 136 maps to setViewModel; other ids return false and change nothing.
        if (136 == variableId) {
            setViewModel((cn.com.syrorix.edu.ui.homework.viewmodel.HomeworkReplyViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable cn.com.syrorix.edu.ui.homework.viewmodel.HomeworkReplyViewModel ViewModel) {
        // Slot 3 now observes the new view model and routes its notifications to
        // onViewModelChange; bit 0x8 selects masks 0x19 and 0x18.
        updateRegistration(3, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(136);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        attachmentBinding.setLifecycleOwner(lifecycleOwner);
        gridBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots 0 to 3 map to the four handlers; each raises its own bit only for BR._all and
        // otherwise returns false.
        switch (localFieldId) {
            case 0 :
                return onAttachmentChange((AttachmentViewModel) object, fieldId);
            case 1 :
                return onGridBindingChange((com.syrorix.edu.im.databinding.LayoutGridLiveBindingBinding) object, fieldId);
            case 2 :
                return onAttachmentBindingChange((com.syrorix.edu.im.databinding.LayoutAttachmentBinding) object, fieldId);
            case 3 :
                return onViewModelChange((cn.com.syrorix.edu.ui.homework.viewmodel.HomeworkReplyViewModel) object, fieldId);
        }
        return false;
    }
    public final boolean onViewModelChange(cn.com.syrorix.edu.ui.homework.viewmodel.HomeworkReplyViewModel ViewModel, int fieldId) {
        if (fieldId == cn.com.syrorix.edu.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    public final boolean onAttachmentChange(AttachmentViewModel ViewModelAttachmentViewModel, int fieldId) {
        if (fieldId == cn.com.syrorix.edu.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onAttachmentBindingChange(com.syrorix.edu.im.databinding.LayoutAttachmentBinding AttachmentBinding, int fieldId) {
        if (fieldId == cn.com.syrorix.edu.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onGridBindingChange(com.syrorix.edu.im.databinding.LayoutGridLiveBindingBinding GridBinding, int fieldId) {
        if (fieldId == cn.com.syrorix.edu.BR._all) {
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
            // Copied and cleared under the lock so changes that arrive mid-pass raise bits for the
            // next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelTitle = null;
        java.lang.String viewModelComment = null;
        java.lang.String viewModelCompletionRemark = null;
        boolean viewModelGuardianMode = false;
        int viewModelGuardianModeViewVISIBLEViewGONE = 0;
        cn.com.syrorix.edu.ui.homework.viewmodel.HomeworkReplyViewModel viewModel = mViewModel;
        AttachmentViewModel viewModelAttachments = null;

        // Mask 0x19 means attachments, view model or full; the attachments object is re-read and
        // slot 0 re-pointed at it so its changes keep reaching onAttachmentChange.
        if ((dirtyFlags & 0x19L) != 0) {

                // read viewModel.attachments
                viewModelAttachments = (viewModel != null) ? viewModel.attachments : null;
                updateRegistration(0, viewModelAttachments);

            if ((dirtyFlags & 0x18L) != 0) {

                // With no view model all four values keep their defaults: null texts and
                // guardianMode false, so the field ends up disabled and the button hidden.
                if (viewModel != null) {
                    // read viewModel.title
                    viewModelTitle = viewModel.getTitle();
                    // read viewModel.comment
                    viewModelComment = viewModel.getComment();
                    // read viewModel.completionRemark
                    viewModelCompletionRemark = viewModel.getCompletionRemark();
                    // read viewModel.guardianMode
                    viewModelGuardianMode = viewModel.isGuardianMode();
                }
                // Records the branch in the local copy only (0x40 for guardian mode, 0x20
                // otherwise).
                if((dirtyFlags & 0x18L) != 0) {
                    if(viewModelGuardianMode) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }


                    // read viewModel.guardianMode ? View.VISIBLE : View.GONE
                    viewModelGuardianModeViewVISIBLEViewGONE = (viewModelGuardianMode) ? android.view.View.VISIBLE : android.view.View.GONE;
            }
        }
        if ((dirtyFlags & 0x18L) != 0) {
            // The reply field is editable only in guardian mode, and its hint shows the completion
            // remark.
            this.replyEditText.setEnabled(viewModelGuardianMode);
            this.replyEditText.setHint(viewModelCompletionRemark);
            // TextViewBindingAdapter.setText skips unchanged text, which keeps the watcher from
            // echoing the value back into setComment in a loop.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.replyEditText, viewModelComment);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.infoText, viewModelTitle);
            // The grid include gets the whole reply view model, not a sub-object.
            this.gridBinding.setViewModel(viewModel);
            this.rootLayout.setVisibility(viewModelGuardianModeViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x10L) != 0) {
            // The watcher and the click listener never change, so they are installed only on full
            // invalidation; this watcher is what calls replyEditTextandroidTextAttrChanged.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.replyEditText, null, null, null, replyEditTextandroidTextAttrChanged);
            this.rootLayout.setOnClickListener(mClickCallback22);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            this.attachmentBinding.setViewModel(viewModelAttachments);
        }
        // Includes run after their variables are set in this pass.
        executeBindingsOn(attachmentBinding);
        executeBindingsOn(gridBinding);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int viewId, android.view.View callbackArg_0) {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        cn.com.syrorix.edu.ui.homework.viewmodel.HomeworkReplyViewModel viewModel = mViewModel;


        // viewId is not checked because only one callback, id 1, is built; a click with no view
        // model does nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            viewModel.submitComment();
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.attachments
        flag 1 (0x2L): gridBinding
        flag 2 (0x4L): attachmentBinding
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
        flag 5 (0x20L): viewModel.guardianMode ? View.VISIBLE : View.GONE (false)
        flag 6 (0x40L): viewModel.guardianMode ? View.VISIBLE : View.GONE (true)
    flag mapping end*/
}
