/*
 * Binds a dashboard divider row, a FrameLayout holding one TextView, to a DividerViewModel whose
 * title field becomes the text. setDividerViewModel or setVariable registers the model and sets
 * bit 0x1, and invalidateAll sets bit 0x2. executeBindings copies the title whenever either bit is
 * set.
 */
package cn.com.syrorix.edu.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ListItemMainDashboardDividerBindingImpl extends ListItemMainDashboardDividerBinding  {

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
    @NonNull
    public final android.widget.TextView titleView;

    /**
     * Two binding slots: 0 is the root FrameLayout and 1 the title view.
     */
    public ListItemMainDashboardDividerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    public ListItemMainDashboardDividerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No views are passed up because the base class declares none; the one observation slot is
        // for the divider model.
        super(bindingComponent, root, 1
            );
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleView = (android.widget.TextView) bindings[1];
        this.titleView.setTag(null);
        setRootTag(root);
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
     * Only id 91 is accepted; other ids return false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (91 == variableId) {
            setDividerViewModel((cn.com.syrorix.edu.ui.main.viewmodel.DashboardViewModel.DividerViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Observation slot 0 switches to the given model; a null model is allowed and leaves the title
     * empty on the next pass.
     */
    public void setDividerViewModel(@Nullable cn.com.syrorix.edu.ui.main.viewmodel.DashboardViewModel.DividerViewModel DividerViewModel) {
        updateRegistration(0, DividerViewModel);
        this.mDividerViewModel = DividerViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(91);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onViewModelChanged((cn.com.syrorix.edu.ui.main.viewmodel.DashboardViewModel.DividerViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Field id 0 (whole-object change) sets bit 0x1 and returns true; any other field id is
     * ignored.
     */
    public final boolean onViewModelChanged(cn.com.syrorix.edu.ui.main.viewmodel.DashboardViewModel.DividerViewModel ViewModel, int fieldId) {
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
     * Copying and zeroing the mask under the lock lets a change made during the pass schedule a
     * fresh one.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String dividerViewModelTitle = null;
        cn.com.syrorix.edu.ui.main.viewmodel.DashboardViewModel.DividerViewModel dividerViewModel = mDividerViewModel;

        // The title is read as a plain field, so a change to it reaches the view only if the model
        // reports a whole-object change or is set again.
        if ((dirtyFlags & 0x3L) != 0) {



                if (dividerViewModel != null) {
                    // read dividerViewModel.title
                    dividerViewModelTitle = dividerViewModel.title;
                }
        }
        // Example: after setDividerViewModel the mask is 0x1; 0x1 & 0x3 is non-zero, so the title
        // is written.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, dividerViewModelTitle);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;}
