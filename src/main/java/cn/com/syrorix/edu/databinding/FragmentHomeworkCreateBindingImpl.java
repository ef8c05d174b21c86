/*
 * Keeps the homework-create screen in step with a HomeworkCreateViewModel. Observable changes set
 * bits in mDirtyFlags, and executeBindings later reads and clears those bits, then pushes only the
 * affected grade, subject, end time, remark and attachment values into the views and the two
 * included layouts. Edits in the remark box flow back into the view model through an inverse
 * listener. Four fixed click callbacks reach view-model actions through _internalCallbackOnClick,
 * keyed by source id. invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings
 * each forward to both included bindings, so the nested layouts rebind together with this one.
 */
package cn.com.syrorix.edu.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import cn.com.syrorix.edu.BR;
import cn.com.syrorix.edu.R;
import cn.com.syrorix.edu.ui.homework.viewmodel.HomeworkCreateViewModel;

import com.syrorix.edu.im.databinding.LayoutAttachmentBinding;
import com.syrorix.edu.im.databinding.LayoutGridLiveBindingBinding;
import com.syrorix.edu.im.ui.viewmodel.AttachmentViewModel;

import unnamed.ClassFilterItem;
import unnamed.ClickCallback;
import unnamed.IdNamePair2;

/**
 * Binds HomeworkCreateViewModel to the homework-create layout. Dirty bits: 0x1 image grid include,
 * 0x2 attachment include, 0x4 view model replaced, 0x8 view model attachment, 0x10/0x20/0x40 view
 * model properties selectedGrade/endTime/selectedSubject, 0x80 full rebind.
 */
public class FragmentHomeworkCreateBindingImpl extends FragmentHomeworkCreateBinding implements ClickCallback.Listener {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // The 18 must match the slot count passed to mapBindings; every slot index used below has
        // to stay under it.
        sIncludes = new ViewDataBinding.IncludedLayouts(18);
        // Slot 1, the content ConstraintLayout, hosts two includes whose bindings land in slots 9
        // and 10.
        sIncludes.setIncludes(1, 
            new String[] {"layout_attachment", "layout_grid_live_binding"},
            new int[] {9, 10},
            new int[] {R.layout.layout_attachment, R.layout.layout_grid_live_binding});
        // Views that have ids but no binding expressions get slots 11 to 17, so mapBindings can
        // place them for the base class constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(cn.com.syrorix.edu.R.id.action_pickup_camera, 11);
        sViewsWithIds.put(cn.com.syrorix.edu.R.id.second_divider, 12);
        sViewsWithIds.put(cn.com.syrorix.edu.R.id.third_divider, 13);
        sViewsWithIds.put(cn.com.syrorix.edu.R.id.action_text, 14);
        sViewsWithIds.put(cn.com.syrorix.edu.R.id.fourth_divider, 15);
        sViewsWithIds.put(cn.com.syrorix.edu.R.id.picture_text, 16);
        sViewsWithIds.put(cn.com.syrorix.edu.R.id.picture_divder, 17);
    }
    @NonNull
    public final NestedScrollView scrollView;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final Button actionButton;
    /**
     * These callbacks are created once in the constructor and attached only on a full rebind (bit
     * 0x80), because they never change.
     */
    @Nullable
    public final View.OnClickListener mButtonClickCallback;
    @Nullable
    public final View.OnClickListener mCameraIconCallback;
    @Nullable
    public final View.OnClickListener mDeadlineCallback;
    @Nullable
    public final View.OnClickListener mPictureIconCallback;
    /**
     * Created lazily in executeBindings and then reused; each rebind only swaps the view model
     * they forward to.
     */
    public ActionClickListenerImpl mActionClickListener;
    public MoreClickListenerImpl mMoreClickListener;
    // Writes the edited content text back into the view model (two-way binding)
    public InverseBindingListener contentInputTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String text = TextViewBindingAdapter.getTextString(contentInput);
            HomeworkCreateViewModel viewModel = mViewModel;
            // With no view model set, the edit is dropped and nothing is stored until a model
            // arrives.
            if (viewModel != null) {
                viewModel.setRemark(text);
            }
        }
    };


    /**
     * mapBindings walks the root view and fills an 18-entry array from the layout tags and the two
     * tables above; the other constructor then reads views out of it by slot.
     */
    public FragmentHomeworkCreateBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    public FragmentHomeworkCreateBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 4 matches registration slots 0 to 3 handled in onFieldChange;
        // each cast picks a view by its slot index.
        super(bindingComponent, root, 4
            , (TextView) bindings[2]
            , (EditText) bindings[3]
            , (ImageView) bindings[5]
            , (ImageView) bindings[4]
            , (TextView) bindings[14]
            , (TextView) bindings[16]
            , (TextView) bindings[11]
            , (LayoutAttachmentBinding) bindings[9]
            , (LayoutGridLiveBindingBinding) bindings[10]
            , (View) bindings[13]
            , (View) bindings[15]
            , (View) bindings[17]
            , (View) bindings[12]
            , (TextView) bindings[6]
            , (TextView) bindings[7]
            );
        // mapBindings has already used the tags that locate these views, so they are cleared.
        this.subjectView.setTag(null);
        this.contentInput.setTag(null);
        this.pictureIcon.setTag(null);
        this.cameraIcon.setTag(null);
        this.scrollView = (NestedScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.contentLayout = (ConstraintLayout) bindings[1];
        this.contentLayout.setTag(null);
        this.actionButton = (Button) bindings[8];
        this.actionButton.setTag(null);
        this.deadlineView.setTag(null);
        this.titleView.setTag(null);
        // Tags the root with this binding so the binding can later be found from the view.
        setRootTag(root);
        // Source ids 1 to 4 come back in _internalCallbackOnClick: 1 is the camera icon, 2 the
        // picture icon, 3 the deadline view and 4 the action button.
        mDeadlineCallback = new ClickCallback(this, 3);
        mButtonClickCallback = new ClickCallback(this, 4);
        mCameraIconCallback = new ClickCallback(this, 1);
        mPictureIconCallback = new ClickCallback(this, 2);
        // Runs after the field initializers, so the all-ones mDirtyFlags is replaced by the
        // full-rebind bit and the first pass is scheduled.
        invalidateAll();
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View view) {
        // Each case copies mViewModel into a local, so a click with no view model does nothing;
        // for example, tapping the deadline view arrives as source 3 and calls
        // timePicker.pick(false).
        switch (sourceId) {
            case 1: {
                HomeworkCreateViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.openFileSelector();
                }
                break;
            }
            case 2: {
                HomeworkCreateViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.pickImages();
                }
                break;
            }
            case 3: {
                HomeworkCreateViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.timePicker.pick(false);
                }
                break;
            }
            case 4: {
                HomeworkCreateViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.submitHomework();
                }
                break;
            }
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x80 alone refreshes every view, since each mask tested
                // in executeBindings includes 0x80.
                mDirtyFlags = 0x80L;
        }
        // The includes keep their own dirty state, which is flushed only by executeBindingsOn at
        // the end of executeBindings.
        attachmentBinding.invalidateAll();
        imageGridBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Own bits are checked under the lock; the includes are asked afterwards, outside it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (attachmentBinding.hasPendingBindings()) {
            return true;
        }
        if (imageGridBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 131 is accepted; any other id returns false, telling the caller that this layout
        // has no such variable.
        if (131 == variableId) {
            setViewModel((HomeworkCreateViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable HomeworkCreateViewModel ViewModel) {
        // Registering the model in slot 2 routes its property notifications to onChangeViewModel
        // and moves the observer off any previous model.
        updateRegistration(2, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 is in every recompute mask, so a new model refreshes all model-derived views
            // but not the fixed listeners that depend on 0x80.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(131);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers follow the updateRegistration calls: 0 and 1 are the includes, 2 is the
        // view model and 3 its attachment model; returning true marks the change as handled so a
        // rebind gets scheduled.
        switch (localFieldId) {
            case 0 :
                return onChangeImageGridBinding((LayoutGridLiveBindingBinding) object, fieldId);
            case 1 :
                return onChangeAttachmentBinding((LayoutAttachmentBinding) object, fieldId);
            case 2 :
                return onChangeViewModel((HomeworkCreateViewModel) object, fieldId);
            case 3 :
                return onChangeViewModelAttachment((AttachmentViewModel) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeViewModelAttachment(AttachmentViewModel ViewModelAttachment, int fieldId) {
        // Any specific property id returns false here, so only a whole-object change re-reads and
        // re-passes the attachment model.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeAttachmentBinding(LayoutAttachmentBinding AttachmentBinding, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Property ids map to bits: selectedGrade to 0x10 (grade), endTime to 0x20, selectedSubject to
     * 0x40 (subject). Other ids are ignored.
     */
    public final boolean onChangeViewModel(HomeworkCreateViewModel ViewModel, int fieldId) {
        // BR._all is treated like replacing the view model, so every model-derived value is
        // redone.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.selectedGrade) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.endTime) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == BR.selectedSubject) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeImageGridBinding(LayoutGridLiveBindingBinding ImageGridBinding, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Forwarded so the includes, which observe their own data, use the same lifecycle owner.
        super.setLifecycleOwner(lifecycleOwner);
        this.attachmentBinding.setLifecycleOwner(lifecycleOwner);
        this.imageGridBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock; a change that arrives while the views are being
        // updated sets fresh bits and gets its own later pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String viewModelTitleString = null;
        HomeworkCreateViewModel viewModel = mViewModel;
        String viewModelHeadTitle = null;
        AttachmentViewModel viewModelAttachment = null;
        String viewModelExecutorTargetTitle = null;
        ActionClickListenerImpl viewModelOnActionClickListener = null;
        String viewModelStartTimeForString = null;
        MoreClickListenerImpl viewModelOnMoreClickListener = null;

        // 0xfc covers every bit except the two include bits, so a change that only touches an
        // include skips all view-model reads.
        if ((dirtyFlags & 0xfcL) != 0) {
            if ((dirtyFlags & 0x84L) != 0) {

                // With no view model every value stays null, so the views below are cleared and no
                // listener object is created.
                if (viewModel != null) {
                    viewModelTitleString = viewModel.getRemark();
                    if (mActionClickListener == null) {
                        mActionClickListener = new ActionClickListenerImpl();
                    }
                    // setValue swaps the target of the shared listener instance and returns it, so
                    // no new listener is allocated per rebind.
                    viewModelOnActionClickListener = mActionClickListener.setValue(viewModel);
                    if (mMoreClickListener == null) {
                        mMoreClickListener = new MoreClickListenerImpl();
                    }
                    viewModelOnMoreClickListener = mMoreClickListener.setValue(viewModel);
                }
            }
            // Example: a selectedGrade change sets 0x10, and 0x94 & 0x10 is nonzero, so only the
            // head title is recomputed.
            if ((dirtyFlags & 0x94L) != 0) {
                ClassFilterItem viewModelHeadItem = null;
                if (viewModel != null) {
                    viewModelHeadItem = viewModel.getSelectedGrade();
                }
                if (viewModelHeadItem != null) {
                    viewModelHeadTitle = viewModelHeadItem.toString();
                }
            }
            // Example: a new view model sets 0x4, and 0xc4 & 0x4 is nonzero, so the selected
            // subject is read again; a null subject leaves the title text null.
            if ((dirtyFlags & 0xc4L) != 0) {
                IdNamePair2 viewModelExecutorTarget = null;
                if (viewModel != null) {
                    viewModelExecutorTarget = viewModel.getSelectedSubject();
                }
                if (viewModelExecutorTarget != null) {
                    viewModelExecutorTargetTitle = viewModelExecutorTarget.toString();
                }
            }
            if ((dirtyFlags & 0xa4L) != 0) {
                if (viewModel != null) {
                    viewModelStartTimeForString = viewModel.getEndTime();
                }
            }
            if ((dirtyFlags & 0x8cL) != 0) {
                if (viewModel != null) {
                    viewModelAttachment = viewModel.attachmentViewModel;
                }
                // Re-registering slot 3 moves the observer to the current attachment model, or
                // drops it when the model or its field is null.
                updateRegistration(3, viewModelAttachment);
            }
        }
        if ((dirtyFlags & 0x84L) != 0) {
            // subjectView shows the grade text and opens the grade popup, while titleView shows
            // the subject text and opens the subject popup.
            this.subjectView.setOnClickListener(viewModelOnActionClickListener);
            // Remark text is pushed only for a new model or a full rebind;
            // TextViewBindingAdapter.setText skips the write when the text is unchanged, so the
            // inverse listener does not loop.
            TextViewBindingAdapter.setText(this.contentInput, viewModelTitleString);
            this.imageGridBinding.setViewModel(viewModel);
            this.titleView.setOnClickListener(viewModelOnMoreClickListener);
        }
        if ((dirtyFlags & 0x80L) != 0) {
            // Attaching the inverse listener once is what makes contentInput two-way; after each
            // edit the watcher calls contentInputTextAttrChanged.
            TextViewBindingAdapter.setTextWatcher(this.contentInput, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, contentInputTextAttrChanged);
            this.pictureIcon.setOnClickListener(mPictureIconCallback);
            this.cameraIcon.setOnClickListener(mCameraIconCallback);
            this.actionButton.setOnClickListener(mButtonClickCallback);
            this.deadlineView.setOnClickListener(mDeadlineCallback);
        }
        if ((dirtyFlags & 0x8cL) != 0) {
            this.attachmentBinding.setViewModel(viewModelAttachment);
        }
        if ((dirtyFlags & 0xa4L) != 0) {
            TextViewBindingAdapter.setText(this.deadlineView, viewModelStartTimeForString);
        }
        if ((dirtyFlags & 0xc4L) != 0) {
            TextViewBindingAdapter.setText(this.titleView, viewModelExecutorTargetTitle);
        }
        if ((dirtyFlags & 0x94L) != 0) {
            TextViewBindingAdapter.setText(this.subjectView, viewModelHeadTitle);
        }
        // The includes run last, so they see the view models handed to them earlier in this same
        // pass.
        executeBindingsOn(attachmentBinding);
        executeBindingsOn(imageGridBinding);
    }

    /**
     * Forwards clicks to showSubjectPopup on whichever model setValue last stored.
     */
    public static class MoreClickListenerImpl implements View.OnClickListener{
        public HomeworkCreateViewModel value;
        public MoreClickListenerImpl setValue(HomeworkCreateViewModel value) {
            this.value = value;
            // Returning null for a null model leaves the bound view with no click listener rather
            // than one without a target.
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            this.value.showSubjectPopup(arg0); 
        }
    }

    /**
     * Same pattern as MoreClickListenerImpl, but it opens the grade popup.
     */
    public static class ActionClickListenerImpl implements View.OnClickListener{
        public HomeworkCreateViewModel value;
        public ActionClickListenerImpl setValue(HomeworkCreateViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            this.value.showGradePopup(arg0); 
        }
    }

    // pending binding bits; all bits set until the first invalidateAll()
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
