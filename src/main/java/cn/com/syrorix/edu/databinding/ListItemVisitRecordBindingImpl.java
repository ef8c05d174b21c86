/*
 * Binds one visit-record list row to a VisitRecordItemViewModel. setViewModel registers the model
 * for change callbacks and marks it dirty. executeBindings later copies the model's photo URL,
 * name, times, phone, state text and state colour into the row's views. A dirty-flag word held
 * under the object's lock links the two: bit 0x1 means the model changed, and bit 0x2 means a full
 * invalidation, which is the only case that attaches the row click listener. Row clicks come back
 * through the ClickCallback and call openDetail on whatever model is set at that moment.
 */
package cn.com.syrorix.edu.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import unnamed.ClickCallback;
import unnamed.ViewBindingAdapters;

public class ListItemVisitRecordBindingImpl extends ListItemVisitRecordBinding implements ClickCallback.Listener {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludedLayouts = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;

    @Nullable
    public final View.OnClickListener clickListener;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 2, so the
     * first pass always rebinds everything and attaches the click listener.
     */
    public long mDirtyFlags = -1L;

    public ListItemVisitRecordBindingImpl(@Nullable DataBindingComponent objBindingComponent, @NonNull View root) {
        this(objBindingComponent, root, mapBindings(objBindingComponent, root, 7, sIncludedLayouts, sViewsWithIds));
    }

    public ListItemVisitRecordBindingImpl(DataBindingComponent objBindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields, which is only the view model, registered as
        // field 0 in setViewModel; slot 0 of the array is the root layout.
        super(objBindingComponent, root, 1
                , (android.widget.ImageView) bindings[1]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[2]
        );
        // Clears the view tags used while mapping; setRootTag then tags the root with this
        // binding.
        this.avatar.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.stateView.setTag(null);
        this.timeRangeView.setTag(null);
        this.phoneView.setTag(null);
        this.createTimeView.setTag(null);
        this.nameView.setTag(null);
        setRootTag(root);
        // listeners
        clickListener = new ClickCallback(this, 1);
        // Sets flag 0x2 and schedules a rebind, so the click listener is attached on the first
        // pass even before any model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 298 is the variable id this binding accepts for its view model; any other id is ignored
        // and reported as not set.
        if (298 == variableId) {
            setViewModel((cn.com.syrorix.edu.ui.visit.viewmodel.VisitRecordItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable cn.com.syrorix.edu.ui.visit.viewmodel.VisitRecordItemViewModel ViewModel) {
        // Moves the change listener from the previous model to this one under local field 0, so
        // later notifications from the model reach case 0 of onFieldChange.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Only bit 0x1 is added, so swapping the model rebinds the view contents but does not
            // reattach the click listener.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(298);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onViewModelChanged((cn.com.syrorix.edu.ui.visit.viewmodel.VisitRecordItemViewModel) object, fieldId);
        }
        return false;
    }
    public final boolean onViewModelChanged(cn.com.syrorix.edu.ui.visit.viewmodel.VisitRecordItemViewModel ViewModel, int fieldId) {
        // Only a notification with field id 0 marks the row dirty; a notification for any single
        // property id returns false and triggers no rebind.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Reads and clears the flags under the lock, so a change that arrives during this pass
            // sets new bits and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelCreateTimeTextViewModelGetCr = null;
        java.lang.String viewModelTimeRangeJavaLangStringTimeRange = null;
        java.lang.String viewModelStateDescription = null;
        java.lang.String viewModelDisplayPhone = null;
        java.lang.String viewModelName = null;
        int viewModelStateColor = 0;
        cn.com.syrorix.edu.ui.visit.viewmodel.VisitRecordItemViewModel viewModel = mViewModel;
        java.lang.String viewModelPhotoUrl = null;

        // Runs for a model change (0x1) or a full invalidation (0x2). Example: right after
        // construction with a model set, the flags are 2|1 = 3, so this block and the listener
        // block both run; a later model swap alone gives 1, which passes here but skips the 0x2
        // block.
        if ((dirtyFlags & 0x3L) != 0) {



                // With no model, every value stays null or 0, so the texts are cleared and the
                // state colour becomes 0, which is fully transparent in ARGB.
                if (viewModel != null) {
                    // read viewModel.createTimeText
                    viewModelCreateTimeTextViewModelGetCr = viewModel.getCreateTimeText();
                    // read viewModel.name
                    viewModelName = viewModel.getName();
                    // read viewModel.photoUrl
                    viewModelPhotoUrl = viewModel.getPhotoUrl();
                    // read viewModel.displayPhone
                    viewModelDisplayPhone = viewModel.getDisplayPhone();
                    // read viewModel.timeRange
                    viewModelTimeRangeJavaLangStringTimeRange = viewModel.getTimeRange2();
                    // read viewModel.stateDescription
                    viewModelStateDescription = viewModel.getStateDescription();
                    // read viewModel.stateColor
                    viewModelStateColor = viewModel.getStateColor();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            ViewBindingAdapters.setAvatarUrl(this.avatar, viewModelPhotoUrl, false);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.stateView, viewModelStateDescription);
            this.stateView.setTextColor(viewModelStateColor);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.timeRangeView, viewModelTimeRangeJavaLangStringTimeRange);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.phoneView, viewModelDisplayPhone);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.createTimeView, viewModelCreateTimeTextViewModelGetCr);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameView, viewModelName);
        }
        if ((dirtyFlags & 0x2L) != 0) {

            this.rootLayout.setOnClickListener(clickListener);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        cn.com.syrorix.edu.ui.visit.viewmodel.VisitRecordItemViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        // A click with no model set does nothing.
        if (viewModelJavaLangObjectNull) {



            viewModel.openDetail();
        }
    }

    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
