/*
 * Binds a HomeworkDetailViewModel to the homework-detail screen. Remark, subject initial and icon,
 * subject title, creation time, teacher photo, deadline text and reply-count tab titles go to
 * views. The reply list, the unreplied list and the attachment model are handed to included
 * layouts. Observable objects are registered in six slots whose callbacks set bits in mDirtyFlags;
 * executeBindings snapshots those bits, pushes only the affected values, then flushes the four
 * included bindings. invalidateAll, hasPendingBindings and setLifecycleOwner are each forwarded to
 * all four includes.
 */
package cn.com.syrorix.edu.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import cn.com.syrorix.edu.BR;
import cn.com.syrorix.edu.R;
import cn.com.syrorix.edu.ui.homework.viewmodel.HomeworkDetailViewModel;

import com.google.android.material.tabs.TabLayout;
import com.syrorix.databindingtools.LiveListViewModel;
import com.syrorix.databindingtools.databinding.LayoutListLiveBindingBinding;
import com.syrorix.edu.im.databinding.LayoutAttachmentBinding;
import com.syrorix.edu.im.databinding.LayoutGridLiveBindingBinding;
import com.syrorix.edu.im.ui.viewmodel.AttachmentViewModel;

import unnamed.ViewBindingAdapters;

public class FragmentHomeworkDetailBindingImpl extends FragmentHomeworkDetailBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(17);
        // Slot 1 hosts the attachment and image-grid includes in slots 10 and 11; slot 9, the
        // fragment container, hosts two copies of the same list layout in slots 12 and 13, told
        // apart only by slot index.
        sIncludes.setIncludes(1, 
            new String[] {"layout_attachment", "layout_grid_live_binding"},
            new int[] {10, 11},
            new int[] {R.layout.layout_attachment, R.layout.layout_grid_live_binding});
        sIncludes.setIncludes(9, 
            new String[] {"layout_list_live_binding", "layout_list_live_binding"},
            new int[] {12, 13},
            new int[] {R.layout.layout_list_live_binding, R.layout.layout_list_live_binding});
        // Ids without binding expressions map to slots 14 to 16 so that mapBindings can place
        // them.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(cn.com.syrorix.edu.R.id.imageView, 14);
        sViewsWithIds.put(cn.com.syrorix.edu.R.id.tabLayout, 15);
        sViewsWithIds.put(cn.com.syrorix.edu.R.id.countView, 16);
    }
    @NonNull
    public final NestedScrollView scrollView;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final FrameLayout fragmentContainer;
    @Nullable
    public final LayoutListLiveBindingBinding listLiveBindingOne;
    @Nullable
    public final LayoutListLiveBindingBinding listLiveBindingTwo;

    public FragmentHomeworkDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    public FragmentHomeworkDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 6 matches registration slots 0 to 5 handled by onFieldChange.
        super(bindingComponent, root, 6
            , (TextView) bindings[5]
            , (TextView) bindings[2]
            , (TextView) bindings[16]
            , (TextView) bindings[3]
            , (LayoutAttachmentBinding) bindings[10]
            , (LayoutGridLiveBindingBinding) bindings[11]
            , (View) bindings[15]
            , (View) bindings[14]
            , (TextView) bindings[4]
            , (ImageView) bindings[6]
            , (TextView) bindings[7]
            );
        // The two list includes are kept only in this subclass; setContainedBinding ties each one
        // to this binding so its rebinds go through here.
        this.listLiveBindingOne = (LayoutListLiveBindingBinding) bindings[12];
        setContainedBinding(this.listLiveBindingOne);
        this.listLiveBindingTwo = (LayoutListLiveBindingBinding) bindings[13];
        setContainedBinding(this.listLiveBindingTwo);
        this.titleView.setTag(null);
        this.descriptionView.setTag(null);
        this.dateView.setTag(null);
        this.scrollView = (NestedScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.contentLayout = (ConstraintLayout) bindings[1];
        this.contentLayout.setTag(null);
        this.tabLayout = (TabLayout) bindings[8];
        this.tabLayout.setTag(null);
        this.fragmentContainer = (FrameLayout) bindings[9];
        this.fragmentContainer.setTag(null);
        this.countView.setTag(null);
        this.imageView.setTag(null);
        this.statusView.setTag(null);
        setRootTag(root);
        // At this point mDirtyFlags still holds its all-ones initializer, and invalidateAll
        // replaces it with the full-rebind bit.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x100 is part of every mask tested in executeBindings, so it alone refreshes
                // every view.
                mDirtyFlags = 0x100L;
        }
        attachmentBinding.invalidateAll();
        gridLiveBinding.invalidateAll();
        listLiveBindingOne.invalidateAll();
        listLiveBindingTwo.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Includes are checked in the same order in which they are invalidated and executed.
        if (attachmentBinding.hasPendingBindings()) {
            return true;
        }
        if (gridLiveBinding.hasPendingBindings()) {
            return true;
        }
        if (listLiveBindingOne.hasPendingBindings()) {
            return true;
        }
        if (listLiveBindingTwo.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 132 is routed to setViewModel; any other id returns false.
        if (132 == variableId) {
            setViewModel((HomeworkDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable HomeworkDetailViewModel ViewModel) {
        // Slot 5 makes the model's notifications arrive in onChangeViewModel.
        updateRegistration(5, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(132);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots: 0 is the model's replyList, 1 its attachments, 2 the attachment include, 3 the
        // grid include, 4 the unreplyList and 5 the model; slots 0, 1 and 4 are re-registered in
        // executeBindings whenever those fields are read again.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelLiveList((LiveListViewModel) object, fieldId);
            case 1 :
                return onChangeViewModelAttachment((AttachmentViewModel) object, fieldId);
            case 2 :
                return onChangeAttachmentBinding((LayoutAttachmentBinding) object, fieldId);
            case 3 :
                return onChangeGridLiveBinding((LayoutGridLiveBindingBinding) object, fieldId);
            case 4 :
                return onChangeViewModelSecondLiveList((LiveListViewModel) object, fieldId);
            case 5 :
                return onChangeViewModel((HomeworkDetailViewModel) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeViewModelLiveList(LiveListViewModel ViewModelLiveList, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelAttachment(AttachmentViewModel ViewModelAttachment, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeAttachmentBinding(LayoutAttachmentBinding AttachmentBinding, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeGridLiveBinding(LayoutGridLiveBindingBinding GridLiveBinding, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelSecondLiveList(LiveListViewModel ViewModelSecondLiveList, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModel(HomeworkDetailViewModel ViewModel, int fieldId) {
        // Besides BR._all, two numeric property ids set 0x40 and 0x80; through the masks in
        // executeBindings, 0x40 refreshes countView from getDeadlineText and 0x80 refreshes the
        // tab titles from getReplyCountTexts.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 153) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 229) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Forwarded so all four includes observe with the same lifecycle owner as this binding.
        super.setLifecycleOwner(lifecycleOwner);
        this.attachmentBinding.setLifecycleOwner(lifecycleOwner);
        this.gridLiveBinding.setLifecycleOwner(lifecycleOwner);
        this.listLiveBindingOne.setLifecycleOwner(lifecycleOwner);
        this.listLiveBindingTwo.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so bits set during the pass trigger a later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String viewModelRemarkString = null;
        String viewModelTabCount = null;
        HomeworkDetailViewModel viewModel = mViewModel;
        int viewModelRemarkStringViewGONEViewVISIBLE = 0;
        String viewModelCreateTimeFormated = null;
        LiveListViewModel viewModelLiveList = null;
        Drawable viewModelTitleTextInitialBackground = null;
        String viewModelTitleTextInitial = null;
        LiveListViewModel viewModelSecondLiveList = null;
        String viewModelSubjectTitle = null;
        String viewModelUserPhotoUrl = null;
        AttachmentViewModel viewModelAttachment = null;
        String[] viewModelTabTitles = null;

        // 0x1f3 leaves out 0x4 and 0x8, the include bits, whose changes need no value from the
        // model.
        if ((dirtyFlags & 0x1f3L) != 0) {
            if ((dirtyFlags & 0x120L) != 0) {

                // Only a new model or a full rebind (0x20 or 0x100) reloads these seven values;
                // property and list changes never do.
                if (viewModel != null) {
                    viewModelRemarkString = viewModel.getRemark();
                    viewModelRemarkStringViewGONEViewVISIBLE = viewModel.getRemarkVisibility();
                    viewModelCreateTimeFormated = viewModel.getCreateTimeText();
                    viewModelSubjectTitle = viewModel.getSubjectTitle();
                    viewModelUserPhotoUrl = viewModel.getTeacherPhotoUrl();
                    viewModelTitleTextInitialBackground = viewModel.getSubjectIcon();
                    viewModelTitleTextInitial = viewModel.getSubjectInitial();
                }
            }
            // Example: the reply list sends BR._all and sets 0x1; 0x121 & 0x1 is nonzero, so
            // replyList is read again, re-registered in slot 0 and passed to the first list
            // include.
            if ((dirtyFlags & 0x121L) != 0) {
                if (viewModel != null) {
                    viewModelLiveList = viewModel.replyList;
                }
                updateRegistration(0, viewModelLiveList);
            }
            if ((dirtyFlags & 0x122L) != 0) {
                if (viewModel != null) {
                    viewModelAttachment = viewModel.attachments;
                }
                updateRegistration(1, viewModelAttachment);
            }
            if ((dirtyFlags & 0x160L) != 0) {
                if (viewModel != null) {
                    viewModelTabCount = viewModel.getDeadlineText();
                }
            }
            if ((dirtyFlags & 0x130L) != 0) {
                if (viewModel != null) {
                    viewModelSecondLiveList = viewModel.unreplyList;
                }
                updateRegistration(4, viewModelSecondLiveList);
            }
            // Example: property id 229 sets 0x80; 0x1a0 & 0x80 is nonzero, so the tab titles are
            // recomputed while the 0x120 views stay as they are.
            if ((dirtyFlags & 0x1a0L) != 0) {
                if (viewModel != null) {
                    viewModelTabTitles = viewModel.getReplyCountTexts();
                }
            }
        }
        if ((dirtyFlags & 0x120L) != 0) {
            // With a null model every value here is null and the visibility stays 0, which is
            // View.VISIBLE.
            ViewBindingAdapters.setAvatarUrl(this.imageView, viewModelUserPhotoUrl, true);
            this.titleView.setVisibility(viewModelRemarkStringViewGONEViewVISIBLE);
            // The tab listener receives the view model itself, so replacing the model also rebinds
            // the listener.
            ViewBindingAdapters.setTabChangedListener(this.tabLayout, viewModel);
            TextViewBindingAdapter.setText(this.titleView, viewModelRemarkString);
            ViewBindingAdapter.setBackground(this.descriptionView, viewModelTitleTextInitialBackground);
            TextViewBindingAdapter.setText(this.descriptionView, viewModelTitleTextInitial);
            TextViewBindingAdapter.setText(this.dateView, viewModelSubjectTitle);
            TextViewBindingAdapter.setText(this.statusView, viewModelCreateTimeFormated);
            // The grid include gets the whole detail model rather than one of its fields.
            this.gridLiveBinding.setViewModel(viewModel);
        }
        if ((dirtyFlags & 0x1a0L) != 0) {
            ViewBindingAdapters.setTabItemTexts(this.tabLayout, viewModelTabTitles);
        }
        if ((dirtyFlags & 0x121L) != 0) {
            this.listLiveBindingOne.setViewModel(viewModelLiveList);
        }
        if ((dirtyFlags & 0x122L) != 0) {
            this.attachmentBinding.setViewModel(viewModelAttachment);
        }
        if ((dirtyFlags & 0x130L) != 0) {
            this.listLiveBindingTwo.setViewModel(viewModelSecondLiveList);
        }
        if ((dirtyFlags & 0x160L) != 0) {
            TextViewBindingAdapter.setText(this.countView, viewModelTabCount);
        }
        // The includes flush after this binding's own views, in the order in which they were
        // added.
        executeBindingsOn(attachmentBinding);
        executeBindingsOn(gridLiveBinding);
        executeBindingsOn(listLiveBindingOne);
        executeBindingsOn(listLiveBindingTwo);
    }

    // pending binding bits; all bits set until the first invalidateAll()
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
