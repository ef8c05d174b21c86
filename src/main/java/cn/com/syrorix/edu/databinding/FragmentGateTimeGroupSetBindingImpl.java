/*
 * Binds a time-group editing screen to GateTimeGroupSetViewModel, with a two-way group-name field
 * and a save button. setViewModel observes the view model in slot 0 and sets bit 0x1;
 * executeBindings then writes getGroupName() into the EditText. The text watcher installed on a
 * full rebind (bit 0x2) sends each edit back through setGroupName. The button's ClickCallback
 * calls saveGroup() on the view model current at click time.
 */
package cn.com.syrorix.edu.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.com.syrorix.edu.R;
import cn.com.syrorix.edu.ui.settings.gate.viewmodel.GateTimeGroupSetViewModel;

import com.google.android.material.tabs.TabLayout;

import unnamed.ClickCallback;

public class FragmentGateTimeGroupSetBindingImpl extends FragmentGateTimeGroupSetBinding implements ClickCallback.Listener {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The tab layout (slot 3) and view pager (slot 4) have ids but no expressions; they are
        // collected only to be passed to the base class.
        sViewsWithIds.put(R.id.fragment_gate_time_group_set_tablayout3, 3);
        sViewsWithIds.put(R.id.fragment_gate_time_group_set_viewpager4, 4);
    }
    // views
    @NonNull
    public final EditText mboundView1;
    @NonNull
    public final Button mboundView2;
    // listeners
    @Nullable
    public final View.OnClickListener mCallback30;
    // Inverse Binding Event Handlers
    public InverseBindingListener mboundView1androidTextAttrChanged = new InverseBindingListener() {
        // Runs after each edit: reads the EditText's text as a String and writes it to the view
        // model; with no view model the edit is not stored.
        @Override
        public void onChange() {
            // Inverse of viewModel.groupName
            //         is viewModel.setGroupName((java.lang.String) callbackArg_0)
            String callbackArg0 = TextViewBindingAdapter.getTextString(mboundView1);
            // viewModel
            GateTimeGroupSetViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModel.setGroupName(callbackArg0);
            }
        }
    };

    public FragmentGateTimeGroupSetBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: root layout, EditText, Button, tab layout, view pager.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public FragmentGateTimeGroupSetBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field slot, used for the view model.
        super(bindingComponent, root, 1
            , (LinearLayout) bindings[0]
            , (ViewPager) bindings[4]
            , (TabLayout) bindings[3]
            );
        this.listLayout.setTag(null);
        this.mboundView1 = (EditText) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (Button) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // listeners
        mCallback30 = new ClickCallback(this, 1);
        // Schedules the first full bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-rebind bit; it is also inside the 0x3 guard, so a full rebind
                // rewrites the text too.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 125 is the only accepted variable id; others return false.
        if (125 == variableId) {
            setViewModel((GateTimeGroupSetViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable GateTimeGroupSetViewModel ViewModel) {
        // Moves observation in slot 0 to the new view model so its notifications reach
        // handleViewModel.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(125);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return handleViewModel((GateTimeGroupSetViewModel) object, fieldId);
        }
        return false;
    }
    public final boolean handleViewModel(GateTimeGroupSetViewModel ViewModel, int fieldId) {
        // Only a whole-object change (fieldId 0) sets 0x1 and rebinds the text; notifications for
        // single properties return false and leave the field as it is.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are read and cleared under the lock so changes during binding are kept for the
            // next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String viewModelGroupName = null;
        GateTimeGroupSetViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null view model leaves the name null, which empties the field.
                if (viewModel != null) {
                    // read viewModel.groupName
                    viewModelGroupName = viewModel.getGroupName();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
                // TextViewBindingAdapter.setText skips the write when the text already matches, so
                // a value that came from the watcher does not reset the cursor or fire the watcher
                // again.
                TextViewBindingAdapter.setText(this.mboundView1, viewModelGroupName);
        }
        if ((dirtyFlags & 0x2L) != 0) {
                // Installed once, with only the after-change hook; onChange reads mViewModel each
                // time, so a view model swap needs no new watcher.
                TextViewBindingAdapter.setTextWatcher(this.mboundView1, null, null, null, mboundView1androidTextAttrChanged);
                this.mboundView2.setOnClickListener(mCallback30);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        GateTimeGroupSetViewModel viewModel = mViewModel;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        // There is a single callback, so sourceId is not examined; a null view model makes the
        // click do nothing.
        if (viewModelJavaLangObjectNull) {


            // read viewModel.saveGroup()
            viewModel.saveGroup();
        }
    }
    // dirty flags; bit 0x2 forces a full rebind
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
