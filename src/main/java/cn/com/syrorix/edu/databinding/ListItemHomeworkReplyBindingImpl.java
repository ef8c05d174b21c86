/*
 * Binds one homework reply row to a HomeworkReplyItemViewModel. The model's name, photo URL,
 * remark and display time fill the views, and its visibility values show or hide the comment
 * button, remark, time text and time badge. setViewModel sets dirty bit 0x1 and invalidateAll sets
 * bit 0x2. executeBindings rewrites the content on either bit but attaches the root click callback
 * only on bit 0x2. A click goes through ClickCallback to _internalCallbackOnClick, which calls
 * openGuardianReply on the model current at click time.
 */
package cn.com.syrorix.edu.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import unnamed.ClickCallback;
import unnamed.ViewBindingAdapters;

public class ListItemHomeworkReplyBindingImpl extends ListItemHomeworkReplyBinding implements ClickCallback.Listener {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    public final android.widget.FrameLayout rootLayout;
    // variables
    @Nullable
    public final android.view.View.OnClickListener mRootClickCallback;

    public ListItemHomeworkReplyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    public ListItemHomeworkReplyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observation slot is reserved for the model; array slots 1 to 6 are the button, the
        // photo and four text views, and slot 0 is the root FrameLayout.
        super(bindingComponent, root, 1
            , (com.google.android.material.button.MaterialButton) bindings[6]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            );
        this.commentButton.setTag(null);
        this.studentPhoto.setTag(null);
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.completionRemark.setTag(null);
        this.displayTimeBadge.setTag(null);
        this.studentName.setTag(null);
        this.displayTime.setTag(null);
        setRootTag(root);
        // listeners
        mRootClickCallback = new ClickCallback(this, 1);
        // Runs after mRootClickCallback is created, so the first full bind has a callback to
        // attach to the root.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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

    /**
     * Only id 135 is accepted; other ids return false and leave the binding unchanged.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (135 == variableId) {
            setViewModel((cn.com.syrorix.edu.ui.homework.viewmodel.HomeworkReplyItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x1 alone makes the next pass refresh content but keep the existing root callback, which
     * needs no update because it reads mViewModel when clicked.
     */
    public void setViewModel(@Nullable cn.com.syrorix.edu.ui.homework.viewmodel.HomeworkReplyItemViewModel viewModel) {
        updateRegistration(0, viewModel);
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onViewModelChanged((cn.com.syrorix.edu.ui.homework.viewmodel.HomeworkReplyItemViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Only a whole-object change, field id 0, marks the row dirty; notifications for individual
     * property ids return false.
     */
    public final boolean onViewModelChanged(cn.com.syrorix.edu.ui.homework.viewmodel.HomeworkReplyItemViewModel ViewModel, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Example: after setViewModel the mask is 0x1, so 0x1 & 0x3 is non-zero and the content is
     * rewritten, while 0x1 & 0x2 is zero and the click listener is left alone; after invalidateAll
     * the mask 0x2 passes both tests.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelStudentName = null;
        java.lang.String viewModelStudentPhotoUrl = null;
        int viewModelGuardianVisibility = 0;
        java.lang.String viewModelCompletionRemark = null;
        java.lang.String viewModelDisplayTimeText = null;
        int viewModelDisplayTimeVisibility = 0;
        cn.com.syrorix.edu.ui.homework.viewmodel.HomeworkReplyItemViewModel viewModel = mViewModel;
        int viewModelCommentVisibility = 0;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null model the strings stay null and the three visibility ints stay 0,
                // which is View.VISIBLE, so all views are shown with empty content.
                if (viewModel != null) {
                    // read viewModel::studentName
                    viewModelStudentName = viewModel.getStudentName();
                    // read viewModel::studentPhotoUrl
                    viewModelStudentPhotoUrl = viewModel.getStudentPhotoUrl();
                    // read viewModel::guardianVisibility
                    viewModelGuardianVisibility = viewModel.getGuardianVisibility();
                    // read viewModel::completionRemark
                    viewModelCompletionRemark = viewModel.getCompletionRemark();
                    // read viewModel::displayTimeText
                    viewModelDisplayTimeText = viewModel.getDisplayTimeText();
                    // read viewModel::displayTimeVisibility
                    viewModelDisplayTimeVisibility = viewModel.getDisplayTimeVisibility();
                    // read viewModel::commentVisibility
                    viewModelCommentVisibility = viewModel.getCommentVisibility();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.commentButton.setVisibility(viewModelCommentVisibility);
            ViewBindingAdapters.setAvatarUrl(this.studentPhoto, viewModelStudentPhotoUrl, true);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.completionRemark, viewModelCompletionRemark);
            // guardianVisibility controls both the remark and the display time text, while the
            // badge follows its own displayTimeVisibility.
            this.completionRemark.setVisibility(viewModelGuardianVisibility);
            this.displayTimeBadge.setVisibility(viewModelDisplayTimeVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.studentName, viewModelStudentName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.displayTime, viewModelDisplayTimeText);
            this.displayTime.setVisibility(viewModelGuardianVisibility);
        }
        // Only a full invalidation reattaches the callback; the callback object is fixed for the
        // life of the binding, so setting it once is enough.
        if ((dirtyFlags & 0x2L) != 0) {

            this.rootLayout.setOnClickListener(mRootClickCallback);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View view) {
        // sourceId is not checked because this binding creates a single callback, with id 1. The
        // model is read when the click happens, so a click after a model swap reaches the new
        // model; with no model the click does nothing.
        cn.com.syrorix.edu.ui.homework.viewmodel.HomeworkReplyItemViewModel viewModel = mViewModel;
        boolean viewModelNotNull = false;



        viewModelNotNull = (viewModel) != (null);
        if (viewModelNotNull) {


            viewModel.openGuardianReply();
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;}
