/*
 * Binds one homework list row to a HomeworkItemViewModel. setViewModel (or setVariable) stores the
 * model, registers it for change notifications and sets dirty bit 0x1. invalidateAll sets bit 0x2.
 * executeBindings later copies the model's texts, subject icon and click handler onto six text
 * views and the root layout. The long mask shared by these methods under the binding's lock
 * records pending work, and either bit rewrites every view. Root clicks go through a reused nested
 * listener that forwards to the model's openDetail.
 */
package cn.com.syrorix.edu.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ListItemHomeworkBindingImpl extends ListItemHomeworkBinding  {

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
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    // variables
    public cn.com.syrorix.edu.databinding.ListItemHomeworkBindingImpl.HomeworkItemClickListener clickListener;

    /**
     * Maps the inflated row into a seven-slot array indexed by binding tag, with slot 0 as the
     * root ConstraintLayout, and hands the array to the other constructor.
     */
    public ListItemHomeworkBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    public ListItemHomeworkBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observation slot, which setViewModel uses for the view model; array
        // slots 1 to 6 are passed up as the six text views.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            );
        this.subjectIcon.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.classTitle.setTag(null);
        this.remark.setTag(null);
        this.createTime.setTag(null);
        this.subjectTitle.setTag(null);
        this.completedText.setTag(null);
        setRootTag(root);
        // Schedules the first full bind, so a row is populated even if no model is ever set: texts
        // become null and completedText is hidden because its text is null.
        invalidateAll();
    }

    /**
     * Overwrites rather than ORs the mask with 0x2, the full-rebind bit; because executeBindings
     * tests 0x3, the next pass rewrites every view whether or not a model is set.
     */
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
     * Only variable id 133, the id setViewModel announces, is accepted; for any other id nothing
     * changes and false is returned.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (133 == variableId) {
            setViewModel((cn.com.syrorix.edu.ui.homework.viewmodel.HomeworkItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * updateRegistration moves observation slot 0 from the previous model to this one, so the new
     * model's notifications reach onFieldChange. Example: with the mask at 0, setting a model
     * gives 0x1, and 0x1 & 0x3 = 0x1 makes executeBindings refresh all views. A null model is
     * allowed and blanks the row.
     */
    public void setViewModel(@Nullable cn.com.syrorix.edu.ui.homework.viewmodel.HomeworkItemViewModel viewModel) {
        updateRegistration(0, viewModel);
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(133);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onViewModelChanged((cn.com.syrorix.edu.ui.homework.viewmodel.HomeworkItemViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Field id 0 means the whole object changed, so bit 0x1 is set and true asks for a rebind; a
     * change reported for a single property id returns false and leaves the views untouched.
     */
    public final boolean onViewModelChanged(cn.com.syrorix.edu.ui.homework.viewmodel.HomeworkItemViewModel ViewModel, int fieldId) {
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
     * The mask is copied and zeroed under the lock, so a change arriving while views are written
     * sets fresh bits and schedules another pass instead of being lost.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelCompletedText = null;
        java.lang.String viewModelRemark = null;
        java.lang.String viewModelSubjectInitial = null;
        java.lang.String viewModelCreateTimeText = null;
        int viewModelCompletedTextVisibility = 0;
        cn.com.syrorix.edu.ui.homework.viewmodel.HomeworkItemViewModel viewModel = mViewModel;
        android.graphics.drawable.Drawable viewModelSubjectIcon = null;
        cn.com.syrorix.edu.databinding.ListItemHomeworkBindingImpl.HomeworkItemClickListener viewModelOpenDetailAndroidViewViewOnClickListener = null;
        java.lang.String viewModelClassTitle = null;
        java.lang.String viewModelSubjectTitle = null;

        // With a null model every local keeps its default: texts and icon null, no click listener,
        // and completedText hidden because its text is null.
        if ((dirtyFlags & 0x3L) != 0) {



                if (viewModel != null) {
                    // read viewModel::completedText
                    viewModelCompletedText = viewModel.getCompletedText();
                    // read viewModel.subjectIcon
                    viewModelSubjectIcon = viewModel.getSubjectIcon();
                    // read viewModel::remark
                    viewModelRemark = viewModel.getRemark();
                    // read viewModel.subjectInitial
                    viewModelSubjectInitial = viewModel.subjectInitial;
                    // read viewModel::createTimeText
                    viewModelCreateTimeText = viewModel.getCreateTimeText();
                    // read viewModel::classTitle
                    viewModelClassTitle = viewModel.getClassTitle();
                    // read viewModel::subjectTitle
                    viewModelSubjectTitle = viewModel.getSubjectTitle();

                        // The listener is created once and reused on later binds; setValue points
                        // it at the current model and returns it, so no new object is made per
                        // rebind.
                        if (clickListener == null) {
                            clickListener = new cn.com.syrorix.edu.databinding.ListItemHomeworkBindingImpl.HomeworkItemClickListener();
                        }
                        viewModelOpenDetailAndroidViewViewOnClickListener = clickListener.setValue(viewModel) ;
                }


                // read (viewModel::completedText == null) ? View.GONE : View.VISIBLE
                viewModelCompletedTextVisibility = ((viewModelCompletedText) == null) ? (android.view.View.GONE) : (android.view.View.VISIBLE);

                if((dirtyFlags & 0x3L) != 0) {
                    if(viewModelCompletedText == null) {
                            dirtyFlags |= 0x8L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                    }
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.subjectIcon, viewModelSubjectIcon);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subjectIcon, viewModelSubjectInitial);
            // A null listener, produced for a null model, removes any handler left from an earlier
            // model.
            this.rootLayout.setOnClickListener(viewModelOpenDetailAndroidViewViewOnClickListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.classTitle, viewModelClassTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.remark, viewModelRemark);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.createTime, viewModelCreateTimeText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subjectTitle, viewModelSubjectTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.completedText, viewModelCompletedText);
            this.completedText.setVisibility(viewModelCompletedTextVisibility);
        }
    }
    // Listener Stub Implementations
    public static class HomeworkItemClickListener implements android.view.View.OnClickListener{
        public cn.com.syrorix.edu.ui.homework.viewmodel.HomeworkItemViewModel value;
        public HomeworkItemClickListener setValue(cn.com.syrorix.edu.ui.homework.viewmodel.HomeworkItemViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        /**
         * Runs openDetail on the model held at click time, passing the clicked view; the binding
         * attaches this listener only after setValue received a non-null model.
         */
        @Override
        public void onClick(android.view.View view) {
            this.value.openDetail(view); 
        }
    }

    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;}
