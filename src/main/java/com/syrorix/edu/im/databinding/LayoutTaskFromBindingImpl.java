/*
 * Binds a task chat item view model onto a constraint-layout card showing a forward-source row, an
 * icon, a title and content text. Setting the view model registers it as observed field 0 and
 * marks bit 0x1. A contentText change reported by that model marks 0x2, and invalidateAll marks
 * 0x4. executeBindings takes and clears these bits under the instance lock, reads from the model
 * only what the set bits need, and then writes those values to the views.
 */
package com.syrorix.edu.im.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.syrorix.edu.im.R;
import com.syrorix.edu.im.ui.chat.adapter.viewmodel.TaskChatItemViewModel;

import com.syrorix.databindingtools.BR;
import unnamed.ViewBindingAdapters;

public class LayoutTaskFromBindingImpl extends LayoutTaskFromBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that have ids but no binding expression get fixed slots 6 to 9 in the array
     * mapBindings builds; the bound views fill slots 0 to 5, which is why the constructor casts
     * bindings[0] through bindings[9].
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.space_task, 6);
        sViewsWithIds.put(R.id.line_task, 7);
        sViewsWithIds.put(R.id.iv_task_from_logo, 8);
        sViewsWithIds.put(R.id.barrier_task, 9);
    }

    public LayoutTaskFromBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots cover indices 0 to 9, and a null sIncludes means the layout brings in no
        // included bindings.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    public LayoutTaskFromBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields; only the view model, registered at index
        // 0, is watched.
        super(bindingComponent, root, 1
            , (Barrier) bindings[9]
            , (androidx.constraintlayout.widget.Group) bindings[5]
            , (android.widget.ImageView) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.view.View) bindings[7]
            , (android.widget.Space) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        // Clearing the tags removes the binding markers that mapBindings used to find these views.
        this.groupForward.setTag(null);
        this.layoutTask.setTag(null);
        this.tvForwardFrom.setTag(null);
        this.ivTaskIcon.setTag(null);
        this.tvTaskContent.setTag(null);
        this.tvTaskTitle.setTag(null);
        setRootTag(root);
        // Starts with a full bind, because no view holds a model value yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the all-views bit, and assigning it replaces the all-ones start value the
                // field holds before this first call.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, even one for a single property, means some view still shows stale data.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the taskViewModel id is accepted; any other id leaves the binding unchanged and
        // returns false.
        if (BR.taskViewModel == variableId) {
            setViewModel((TaskChatItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable TaskChatItemViewModel TaskViewModel) {
        // Moves the slot-0 property listener from the old model to this one, so later
        // notifications reach onFieldChange with localFieldId 0.
        updateRegistration(0, TaskViewModel);
        this.viewModel = TaskViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.taskViewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered field, which matches the count of 1 passed to the base
        // constructor.
        switch (localFieldId) {
            case 0 :
                return onChangeTaskViewModel((TaskChatItemViewModel) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeTaskViewModel(TaskChatItemViewModel TaskViewModel, int fieldId) {
        // BR._all means any property may have changed, so it is handled like a new model. A
        // contentText change sets only 0x2, and any other property id returns false and sets no
        // bit.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.contentText) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // The mask is copied and cleared in one locked step, so a change that arrives while the
        // views update sets a fresh bit instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TaskChatItemViewModel taskViewModel = this.viewModel;
        boolean isException = false;
        java.lang.String icon = null;
        int iconSize = 0;
        java.lang.String title = null;
        java.lang.String forwardFrom = null;
        int contentTextColor = 0;
        int titleTextColor = 0;
        int titleVisibility = 0;
        int forwardFromVisibility = 0;
        java.lang.CharSequence contentText = null;

        // 0x7 is any of the three bits, and 0x5 is a new model or a full invalidate. Example: a
        // contentText-only change gives 0x2, so this block runs, the inner 0x5 block is skipped,
        // and only tvTaskContent's text is set below.
        if ((dirtyFlags & 0x7L) != 0) {
            if ((dirtyFlags & 0x5L) != 0) {

                // With a null model the defaults stay: null icon, size 0, null title and
                // forwardFrom, and isException false.
                if (taskViewModel != null) {
                    // read taskViewModel.icon
                    icon = taskViewModel.icon;
                    // read taskViewModel.title
                    title = taskViewModel.title;
                    // read taskViewModel.forwardFrom
                    forwardFrom = taskViewModel.forwardFrom;
                    // read taskViewModel.iconSize
                    iconSize = taskViewModel.iconSize;
                    // read taskViewModel.isException()
                    isException = taskViewModel.isException();
                }
                if(isException) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x80L;
                }
                    // read title != null
                    boolean titleJavaLangObjectNull = (title) != (null);
                    // read taskViewModel.forwardFrom != null
                    boolean taskViewModelForwardFromJavaLangObjectNull = (forwardFrom) != (null);

                    // Colors resolve against each view's own resources. Exception items use
                    // colorGray8A for the content and colorRedText for the title; other items use
                    // colorGrayThan and colorBlackLight.
                    contentTextColor = androidx.databinding.ViewDataBinding.getColorFromResource(tvTaskContent, isException ? R.color.colorGray8A : R.color.colorGrayThan);
                    titleTextColor = androidx.databinding.ViewDataBinding.getColorFromResource(tvTaskTitle, isException ? R.color.colorRedText : R.color.colorBlackLight);
                if((dirtyFlags & 0x5L) != 0) {
                    if(titleJavaLangObjectNull) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
                if((dirtyFlags & 0x5L) != 0) {
                    if(taskViewModelForwardFromJavaLangObjectNull) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }

                    // read title != null ? View.VISIBLE : View.GONE
                    titleVisibility = ((titleJavaLangObjectNull) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // read taskViewModel.forwardFrom != null ? View.VISIBLE : View.GONE
                    forwardFromVisibility = ((taskViewModelForwardFromJavaLangObjectNull) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
                // read taskViewModel.text
                if (taskViewModel != null) {
                    // The content text is read for any dirty bit, including a contentText-only
                    // change, and it stays null when the model is null.
                    contentText = taskViewModel.getContentText();
                }
        }

        // These views use only values read under 0x5, so a contentText-only change leaves them as
        // they are. A null forwardFrom hides the whole forward group and a null title hides the
        // title, both with GONE.
        if ((dirtyFlags & 0x5L) != 0) {
            this.groupForward.setVisibility(forwardFromVisibility);
            TextViewBindingAdapter.setText(this.tvForwardFrom, forwardFrom);
            // The icon is loaded by the adapter together with the model's icon size; a null model
            // passes a null icon and size 0.
            ViewBindingAdapters.setImageUrlCenterCrop(this.ivTaskIcon, icon, iconSize, 0);
            this.tvTaskContent.setTextColor(contentTextColor);
            TextViewBindingAdapter.setText(this.tvTaskTitle, title);
            this.tvTaskTitle.setVisibility(titleVisibility);
            this.tvTaskTitle.setTextColor(titleTextColor);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Only the content text is set for every dirty bit, so it follows contentText changes
            // without touching the other views.
            TextViewBindingAdapter.setText(this.tvTaskContent, contentText);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
