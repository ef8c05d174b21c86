/*
 * Binds one leave-request row to a LeaveItemViewModel. The status colour tints the card outline
 * and the status title, the model's chip items fill a ChipGroup, and the nested LeaveRequest
 * supplies the student's photo and name. setViewModel sets dirty bit 0x1 and invalidateAll sets
 * bit 0x2. executeBindings rewrites all content on either bit and attaches the root click callback
 * only on bit 0x2. Clicking the root calls openDetail on whatever model is set at that moment.
 */
package cn.com.syrorix.edu.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

import com.syrorix.edu.im.model.SimpleChipData;
import unnamed.ClickCallback;
import unnamed.LeaveRequest;
import unnamed.ViewBindingAdapters;

public class ListItemLeaveBindingImpl extends ListItemLeaveBinding implements ClickCallback.Listener {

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
    @NonNull
    public final android.widget.TextView titleView;
    // variables
    @Nullable
    public final android.view.View.OnClickListener mRootClickCallback;

    /**
     * Eight binding slots: 0 is the root, 7 the status title, and 1 to 6 the card, chips, image
     * and three text views passed to the base class.
     */
    public ListItemLeaveBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    public ListItemLeaveBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (com.google.android.material.card.MaterialCardView) bindings[6]
            , (com.google.android.material.chip.ChipGroup) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            );
        this.card.setTag(null);
        this.chipGroup.setTag(null);
        this.image.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleView = (android.widget.TextView) bindings[7];
        this.titleView.setTag(null);
        this.text.setTag(null);
        this.text1.setTag(null);
        this.text2.setTag(null);
        setRootTag(root);
        // listeners
        mRootClickCallback = new ClickCallback(this, 1);
        // Called after mRootClickCallback exists, so the first full bind has a listener to attach.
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
     * Only id 152 is accepted; any other id returns false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (152 == variableId) {
            setViewModel((cn.com.syrorix.edu.ui.leave.viewmodel.LeaveItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The new model takes over observation slot 0 and bit 0x1 is set. Bit 0x2 stays clear, so the
     * next pass leaves the root callback as it is; it still works because it reads mViewModel at
     * click time.
     */
    public void setViewModel(@Nullable cn.com.syrorix.edu.ui.leave.viewmodel.LeaveItemViewModel viewModel) {
        updateRegistration(0, viewModel);
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(152);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onViewModelChanged((cn.com.syrorix.edu.ui.leave.viewmodel.LeaveItemViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Whole-object changes (field id 0) mark the row dirty; property-specific ids return false and
     * cause no rebind.
     */
    public final boolean onViewModelChanged(cn.com.syrorix.edu.ui.leave.viewmodel.LeaveItemViewModel ViewModel, int fieldId) {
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

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LeaveRequest viewModelLeave = null;
        List<SimpleChipData> viewModelItems = null;
        java.lang.String viewModelClassText = null;
        int viewModelLayoutId = 0;
        int viewModelStatusColor = 0;
        java.lang.String viewModelStatusLabel = null;
        java.lang.String viewModelStudentPhotoUrl = null;
        java.lang.String viewModelCreateTimeText = null;
        cn.com.syrorix.edu.ui.leave.viewmodel.LeaveItemViewModel viewModel = mViewModel;
        java.lang.String viewModelStudentName = null;

        // Example: with the mask at 0x1, 0x1 & 0x3 = 0x1 so this block runs, and the later 0x2
        // test fails, so only content is rewritten.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null model leaves the colour at 0, which as an ARGB int is fully transparent,
                // the chip list null, the layout id 0 and all texts null.
                if (viewModel != null) {
                    // read viewModel.leave
                    viewModelLeave = viewModel.leave;
                    // read viewModel.items
                    viewModelItems = viewModel.items;
                    // read viewModel::classText
                    viewModelClassText = viewModel.getClassText();
                    // read viewModel::layoutId
                    viewModelLayoutId = viewModel.getLayoutId();
                    // read viewModel::statusColor
                    viewModelStatusColor = viewModel.getStatusColor();
                    // read viewModel::statusLabel
                    viewModelStatusLabel = viewModel.getStatusLabel();
                    // read viewModel::createTimeText
                    viewModelCreateTimeText = viewModel.getCreateTimeText();


                    // Photo and name come from the nested leave object; if it is null both stay
                    // null even when the model itself is set.
                    if (viewModelLeave != null) {
                        // read viewModel.leave.studentPhotoUrl
                        viewModelStudentPhotoUrl = viewModelLeave.studentPhotoUrl;
                        // read viewModel.leave.studentName
                        viewModelStudentName = viewModelLeave.studentName;
                    }
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // One status colour drives both the card outline and the title's text colour, so the
            // two always match.
            this.card.setStrokeColor(viewModelStatusColor);
            // The model's chip items and layout id are handed to the chip adapter; the other
            // arguments are fixed.
            ViewBindingAdapters.bindChips(this.chipGroup, viewModelItems, null, viewModelLayoutId, true, 0, null);
            ViewBindingAdapters.setAvatarChildUrl(this.image, viewModelStudentPhotoUrl, true);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, viewModelStatusLabel);
            this.titleView.setTextColor(viewModelStatusColor);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.text, viewModelClassText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.text1, viewModelCreateTimeText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.text2, viewModelStudentName);
        }
        // Only a full invalidation sets the listener; the callback object never changes after
        // construction.
        if ((dirtyFlags & 0x2L) != 0) {

            this.rootLayout.setOnClickListener(mRootClickCallback);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View view) {
        // sourceId is not checked because this binding creates a single callback, with id 1. The
        // model is read at click time, and with none set the click is ignored.
        cn.com.syrorix.edu.ui.leave.viewmodel.LeaveItemViewModel viewModel = mViewModel;
        boolean viewModelNotNull = false;



        viewModelNotNull = (viewModel) != (null);
        if (viewModelNotNull) {


            viewModel.openDetail();
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;}
