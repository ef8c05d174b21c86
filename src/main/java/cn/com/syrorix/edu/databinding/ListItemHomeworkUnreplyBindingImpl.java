/*
 * Binds a row showing a student's photo and name from a HomeworkReplyItemViewModel. It uses the
 * same model type and variable id as the reply row, but only two of its properties. setViewModel
 * registers the model and sets bit 0x1, and invalidateAll sets bit 0x2. On either bit,
 * executeBindings passes the photo URL to the avatar adapter and the name to the text view.
 */
package cn.com.syrorix.edu.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import unnamed.ViewBindingAdapters;

public class ListItemHomeworkUnreplyBindingImpl extends ListItemHomeworkUnreplyBinding  {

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
    public final android.widget.LinearLayout rootLayout;

    /**
     * Three binding slots: 0 is the root LinearLayout, 1 the image and 2 the text.
     */
    public ListItemHomeworkUnreplyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public ListItemHomeworkUnreplyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.image.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.text.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Replaces the mask with 0x2 so the following pass runs both view updates even with no model
     * set.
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
     * Accepts only id 135; any other id returns false without touching the binding.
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
     * updateRegistration(0, viewModel) stops observing the previous model and starts observing
     * this one, so only the current model's changes reach onFieldChange.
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
     * Field id 0, a whole-object change, sets bit 0x1 and returns true so a rebind is scheduled;
     * other field ids return false.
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
     * The mask is read and cleared in one locked step, so bits set during the pass survive for the
     * next one.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelStudentName = null;
        cn.com.syrorix.edu.ui.homework.viewmodel.HomeworkReplyItemViewModel viewModel = mViewModel;
        java.lang.String viewModelStudentPhotoUrl = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null model leaves both URL and name null, so the text is cleared and the
                // adapter receives a null URL.
                if (viewModel != null) {
                    // read viewModel::studentName
                    viewModelStudentName = viewModel.getStudentName();
                    // read viewModel::studentPhotoUrl
                    viewModelStudentPhotoUrl = viewModel.getStudentPhotoUrl();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            ViewBindingAdapters.setAvatarChildUrl(this.image, viewModelStudentPhotoUrl, true);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.text, viewModelStudentName);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;}
