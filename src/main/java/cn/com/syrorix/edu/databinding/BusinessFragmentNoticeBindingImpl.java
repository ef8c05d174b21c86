/*
 * Binds a notice screen to a NoticeViewModel and nests a BusinessLayoutInputBinding for an
 * included input layout. The switch's checked state follows the view model's sendable value, and a
 * click on noticeText calls reset on it. Pending checks, full invalidation, the lifecycle owner
 * and each binding pass are all forwarded to the nested binding, so the two layouts stay in step.
 * In mDirtyFlags, bit 0x1 marks the view model and 0x2 a full refresh.
 */
package cn.com.syrorix.edu.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import cn.com.syrorix.edu.R;
import cn.com.syrorix.edu.ui.business.notice.viewmodel.NoticeViewModel;

import unnamed.ClickCallback;

public class BusinessFragmentNoticeBindingImpl extends BusinessFragmentNoticeBinding implements ClickCallback.Listener {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // Root slot 0 includes business_layout_input, whose binding fills slot 3 of the 7-slot
        // array.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, new String[]{"business_layout_input"}, new int[]{3}, new int[]{R.layout.business_layout_input});
        sViewsWithIds = new SparseIntArray();
        // Slots 4 to 6 have ids but no expressions and are found by id.
        sViewsWithIds.put(R.id.business_fragment_notice_view4, 4);
        sViewsWithIds.put(R.id.business_fragment_notice_textview5, 5);
        sViewsWithIds.put(R.id.business_fragment_notice_view6, 6);
    }

    // views
    @NonNull
    public final ConstraintLayout mboundView0;
    /**
     * Binding of the included input layout; this class drives its pending checks, invalidation and
     * binding pass.
     */
    @Nullable
    public final BusinessLayoutInputBinding mboundView3;
    /**
     * Click handler for noticeText created with id 1; its clicks end in _internalCallbackOnClick,
     * which calls reset.
     */
    @Nullable
    public final View.OnClickListener mCallback1;

    /**
     * All bits are set until the constructor's invalidateAll replaces them with 0x2.
     */
    public long mDirtyFlags = -1L;

    public BusinessFragmentNoticeBindingImpl(
            @Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    public BusinessFragmentNoticeBindingImpl(
            DataBindingComponent bindingComponent,
            View root,
            Object[] bindings) {
        super(bindingComponent, root,
                1,
                (View) bindings[4], (View) bindings[6],
                (Switch) bindings[1], (TextView) bindings[2],
                (TextView) bindings[5]);
        this.mboundView3 = (BusinessLayoutInputBinding) bindings[3];
        // Registers this binding as the child's container, so the child's rebind requests are
        // routed through this binding.
        setContainedBinding(this.mboundView3);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.noticeSwitch.setTag(null);
        this.noticeText.setTag(null);


        setRootTag(root);
        // listeners
        mCallback1 = new ClickCallback(this, 1);
        // Must follow the assignment of mboundView3, since invalidateAll also invalidates the
        // child.
        invalidateAll();
    }

    /**
     * Also reports pending work when only the included layout has unbound changes.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView3.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Resets to the full-refresh bit 0x2 and invalidates the child too, so both layouts are
     * redrawn completely.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        mboundView3.invalidateAll();
        requestRebind();
    }

    /**
     * Only variable id 197 is accepted; other ids return false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (197 == variableId) {
            setViewModel((NoticeViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Forwards the owner so the included layout observes on the same lifecycle.
     */
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView3.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Observes the new view model at slot 0, marks 0x1 and schedules a rebind. Null is allowed and
     * unchecks the switch on the next pass.
     */
    public void setViewModel(@Nullable NoticeViewModel ViewModel) {
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(197);
        super.requestRebind();
    }

    /**
     * Only slot 0 is observed; anything else returns false.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((NoticeViewModel) object, fieldId);
        }
        return false;

    }

    /**
     * Only field id 0 is handled: it marks 0x1 so the switch is reread. Any other property id
     * returns false, and no rebind follows from it alone.
     */
    public final boolean onChangeViewModel(NoticeViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Snapshots and clears the flags under the lock, refreshes this layout, and then runs the
     * child's pass at the end.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        boolean viewModelSendableValue = false;
        NoticeViewModel viewModel = mViewModel;

        // 0x3 is the view-model or full-refresh bit. With a null model the switch is unchecked,
        // and with isSendable() returning true it is checked.
        if ((dirtyFlags & 0x3L) != 0) {

            // read viewModel.sendable
            viewModelSendableValue = viewModel != null && viewModel.isSendable();

            CompoundButtonBindingAdapter.setChecked(this.noticeSwitch, viewModelSendableValue);
        }
        // The click callback does not depend on the view model, so it is attached only on a full
        // refresh.
        if ((dirtyFlags & 0x2L) != 0) {
            this.noticeText.setOnClickListener(mCallback1);
        }

        // Runs the included layout's own binding pass as part of this one.
        ViewDataBinding.executeBindingsOn(mboundView3);
    }
    // Listener Stub Implementations
    // callback impls

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        NoticeViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        // The view model is read once into a local. A click while none is set does nothing, and
        // there is only one callback, so sourceId is not checked.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            // read viewModel::reset
            viewModel.reset();
        }
    }
}
