/*
 * Binds a creation header screen to a CreationInputHeaderViewModel. The screen has a scrolling
 * form with a label that shows the creation type and opens the type choice when tapped, two edit
 * fields kept in two-way sync with the model's title and desc, and a button whose text and click
 * both come from the model. Callers set the model through setInputHeaderVM or setVariable, which
 * registers it for change callbacks and marks it dirty, and onFieldChange maps those callbacks to
 * bits in mDirtyFlags. executeBindings later takes and clears those bits under the object lock and
 * pushes only the affected values to the views, while text typed into the edit fields flows back
 * through the two inverse listeners straight into the model's fields.
 */
package com.syrorix.questionnaire2.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.syrorix.questionnaire2.BR;
import com.syrorix.questionnaire2.creation.CreationInputHeaderViewModel;

public class QuesFragmentCreationInputHeaderBindingImpl extends QuesFragmentCreationInputHeaderBinding {

    /**
     * No included layouts and no id-only views exist here, so both lookup tables stay null and
     * mapBindings has only the five tagged views to collect.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // listeners
    public OnClickListenerImpl mInputHeaderVMOnNextClickedAndroidViewViewOnClickListener;
    public OnClickListenerImpl1 mInputHeaderVMOnTypeClickedAndroidViewViewOnClickListener;
    // Inverse Binding Event Handlers
    public InverseBindingListener mboundView2androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of CreationInputHeaderViewModel.title
            String callbackArg_0 = TextViewBindingAdapter.getTextString(mboundView2);
            // localize variables for thread safety
            boolean inputHeaderVMJavaLangObjectNull = false;
            CreationInputHeaderViewModel inputHeaderVM = mInputHeaderVM;

            inputHeaderVMJavaLangObjectNull = (inputHeaderVM) != (null);
            if (inputHeaderVMJavaLangObjectNull) {
                inputHeaderVM.title = callbackArg_0;
            }
        }
    };
    /**
     * Does the same for mboundView3, writing into the model's desc field.
     */
    public InverseBindingListener mboundView3androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of CreationInputHeaderViewModel.desc
            String callbackArg_0 = TextViewBindingAdapter.getTextString(mboundView3);
            // localize variables for thread safety
            boolean inputHeaderVMJavaLangObjectNull = false;
            CreationInputHeaderViewModel inputHeaderVM = mInputHeaderVM;

            inputHeaderVMJavaLangObjectNull = (inputHeaderVM) != (null);
            if (inputHeaderVMJavaLangObjectNull) {
                inputHeaderVM.desc = callbackArg_0;
            }
        }
    };
    // Field id marked as dirty if the bound field changes.
    public long mDirtyFlags = -1L;
    // views
    @NonNull
    public final ScrollView mboundView0;
    @NonNull
    public final TextView mboundView1;
    @NonNull
    public final AppCompatEditText mboundView2;
    @NonNull
    public final AppCompatEditText mboundView3;
    @NonNull
    public final Button mboundView4;

    /**
     * Collects views 0 to 4 from the inflated root, then hands the array to the constructor below.
     */
    public QuesFragmentCreationInputHeaderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    /**
     * Passes 1 as the local field count because the model is the only observed object, kept at
     * local field 0. Each captured view has its tag cleared, and invalidateAll at the end
     * schedules the first full bind.
     */
    public QuesFragmentCreationInputHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            );
        this.mboundView0 = (ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (AppCompatEditText) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (AppCompatEditText) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (Button) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 means a full refresh. It falls inside both masks 0x7 and 0x5, so it
                // pushes every model value, and it is the only bit that installs the text
                // watchers.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    /**
     * Reports true while any dirty bit is still waiting for executeBindings to clear it.
     */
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only the inputHeaderVM id is handled. Any other id leaves the binding unchanged and
        // returns false, so the caller knows it was not applied.
        if (BR.inputHeaderVM == variableId) {
            setInputHeaderVM((CreationInputHeaderViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setInputHeaderVM(@Nullable CreationInputHeaderViewModel InputHeaderVM) {
        // Registers the new model as local field 0 so its property changes reach onFieldChange
        // with localFieldId 0. Bit 0x1 then forces every model-driven view, the type label
        // included, to refresh.
        updateRegistration(0, InputHeaderVM);
        this.mInputHeaderVM = InputHeaderVM;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.inputHeaderVM);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 exists here, so any other id is ignored and reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeInputHeaderVM((CreationInputHeaderViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * A change to every property (BR._all) sets 0x1, which redraws everything. A creationType
     * change sets only 0x2, which is in mask 0x7 but not 0x5, so only the type label is redrawn.
     * Other property ids return false and cause no rebind.
     */
    private boolean onChangeInputHeaderVM(CreationInputHeaderViewModel InputHeaderVM, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.creationType) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and zeroed in one locked step, so changes that arrive during this
        // run set fresh bits for the next pass instead of being dropped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String inputHeaderVMCreationTypeJavaLangString = null;
        View.OnClickListener inputHeaderVMOnNextClickedAndroidViewViewOnClickListener = null;
        String inputHeaderVMTitle = null;
        String inputHeaderVMDesc = null;
        String inputHeaderVMButtonText = null;
        View.OnClickListener inputHeaderVMOnTypeClickedAndroidViewViewOnClickListener = null;
        CreationInputHeaderViewModel inputHeaderVM = mInputHeaderVM;

        // Mask 0x7 covers every bit, so the creation type is reread on any change. With no model
        // the label text becomes null.
        if ((dirtyFlags & 0x7L) != 0) {

                if (inputHeaderVM != null) {
                    // read inputHeaderVM.creationType
                    inputHeaderVMCreationTypeJavaLangString = inputHeaderVM.getCreationType();
                }
        }
        // Mask 0x5 leaves out 0x2. For example, dirtyFlags 0x2 gives 0x2 & 0x5 = 0, so a lone
        // creationType change skips reading title, desc, button text and listeners.
        if ((dirtyFlags & 0x5L) != 0) {

                // With a null model these locals stay null, so the views below are cleared and
                // their click listeners removed.
                if (inputHeaderVM != null) {
                    // read inputHeaderVM::onNextClicked
                    inputHeaderVMOnNextClickedAndroidViewViewOnClickListener = (((mInputHeaderVMOnNextClickedAndroidViewViewOnClickListener == null) ? (mInputHeaderVMOnNextClickedAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mInputHeaderVMOnNextClickedAndroidViewViewOnClickListener).setValue(inputHeaderVM));
                    // read inputHeaderVM.title
                    inputHeaderVMTitle = inputHeaderVM.title;
                    // read inputHeaderVM.desc
                    inputHeaderVMDesc = inputHeaderVM.desc;
                    // read inputHeaderVM.buttonText
                    inputHeaderVMButtonText = inputHeaderVM.getButtonText();
                    // read inputHeaderVM::onTypeClicked
                    inputHeaderVMOnTypeClickedAndroidViewViewOnClickListener = (((mInputHeaderVMOnTypeClickedAndroidViewViewOnClickListener == null) ? (mInputHeaderVMOnTypeClickedAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mInputHeaderVMOnTypeClickedAndroidViewViewOnClickListener).setValue(inputHeaderVM));
                }
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, inputHeaderVMCreationTypeJavaLangString);
        }
        // These texts and listeners are applied only when the model changed or a full refresh is
        // running, matching the reads above.
        if ((dirtyFlags & 0x5L) != 0) {
            this.mboundView1.setOnClickListener(inputHeaderVMOnTypeClickedAndroidViewViewOnClickListener);
            TextViewBindingAdapter.setText(this.mboundView2, inputHeaderVMTitle);
            TextViewBindingAdapter.setText(this.mboundView3, inputHeaderVMDesc);
            this.mboundView4.setOnClickListener(inputHeaderVMOnNextClickedAndroidViewViewOnClickListener);
            TextViewBindingAdapter.setText(this.mboundView4, inputHeaderVMButtonText);
        }
        // The watchers are installed only on a full refresh (0x4), which the constructor triggers,
        // so they are attached on the first bind and not on each model change.
        if ((dirtyFlags & 0x4L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.mboundView2, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, mboundView2androidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.mboundView3, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, mboundView3androidTextAttrChanged);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl1 implements View.OnClickListener{
        public CreationInputHeaderViewModel value;
        /**
         * Retargets this wrapper and returns it, or returns null for a null model so that no click
         * listener is installed.
         */
        public OnClickListenerImpl1 setValue(CreationInputHeaderViewModel value) {
            this.value = value;
            return (value == null) ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            // Forwards the click and the clicked view to the model's onTypeClicked.
            this.value.onTypeClicked(arg0); 
        }
    }
    public static class OnClickListenerImpl implements View.OnClickListener{
        public CreationInputHeaderViewModel value;
        public OnClickListenerImpl setValue(CreationInputHeaderViewModel value) {
            this.value = value;
            // Same rule as above: a null model yields no listener.
            return (value == null) ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            // Forwards the click and the clicked view to the model's onNextClicked.
            this.value.onNextClicked(arg0); 
        }
    }
}
