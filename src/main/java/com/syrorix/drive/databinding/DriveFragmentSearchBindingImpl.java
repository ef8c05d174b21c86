/*
 * Implements the search screen binding by tracking changed inputs in one dirty-bit mask and
 * pushing values into views and included bindings in executeBindings. The view model setter and
 * the change callbacks from six classify item bindings set bits. invalidateAll sets the
 * full-refresh bit and passes the refresh down to every included binding. executeBindings reads
 * and clears the mask under the object lock, then wires the cancel listener, the search field
 * handler and the view model into the children; on a full refresh it also gives each classify item
 * its type and the search field. At the end of every pass, the child bindings run their own
 * pending work.
 */
package com.syrorix.drive.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syrorix.drive.BR;

public class DriveFragmentSearchBindingImpl extends DriveFragmentSearchBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Describes seven layouts included under the root view at index 0. Their bindings land at
        // array positions 3 to 9: six use drive_list_item_search_classify and the last uses
        // layout_list_live_binding. The size 11 matches the count passed to mapBindings.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(0, 
            new String[] {"drive_list_item_search_classify", "drive_list_item_search_classify", "drive_list_item_search_classify", "drive_list_item_search_classify", "drive_list_item_search_classify", "drive_list_item_search_classify", "layout_list_live_binding"},
            new int[] {3, 4, 5, 6, 7, 8, 9},
            new int[] {com.syrorix.drive.R.layout.drive_list_item_search_classify, com.syrorix.drive.R.layout.drive_list_item_search_classify, com.syrorix.drive.R.layout.drive_list_item_search_classify, com.syrorix.drive.R.layout.drive_list_item_search_classify, com.syrorix.drive.R.layout.drive_list_item_search_classify, com.syrorix.drive.R.layout.drive_list_item_search_classify, com.syrorix.databindingtools.R.layout.layout_list_live_binding});
        sViewsWithIds = new android.util.SparseIntArray();
        // layout_search_bar is located by its id and placed at position 10, which the constructor
        // passes as layoutSearchBar.
        sViewsWithIds.put(com.syrorix.drive.R.id.layout_search_bar, 10);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Binding of the included list layout at position 9. It receives the view model, and it is
     * invalidated, refreshed and given the lifecycle owner together with the six classify
     * bindings.
     */
    @Nullable
    public final com.syrorix.databindingtools.databinding.LayoutListLiveBindingBinding mboundView01;
    // variables
    public DriveFragmentSearchBindingImpl.OnClickListenerImpl mDriveSearchListVMCancelClickedAndroidViewViewOnClickListener;

    public DriveFragmentSearchBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Locates the 11 views and included bindings described by sIncludes and sViewsWithIds,
        // then delegates to the array constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    public DriveFragmentSearchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 7 local fields: the six classify bindings plus the view model, matching
        // registration ids 0 to 6 in onFieldChange. The superclass takes All, Audio, Document,
        // Other, Picture and Video, in that order, which sit at array positions 3, 7, 4, 8, 5 and
        // 6.
        super(bindingComponent, root, 7
            , (android.widget.TextView) bindings[2]
            , (android.widget.EditText) bindings[1]
            , (android.widget.LinearLayout) bindings[10]
            , (com.syrorix.drive.databinding.DriveListItemSearchClassifyBinding) bindings[3]
            , (com.syrorix.drive.databinding.DriveListItemSearchClassifyBinding) bindings[7]
            , (com.syrorix.drive.databinding.DriveListItemSearchClassifyBinding) bindings[4]
            , (com.syrorix.drive.databinding.DriveListItemSearchClassifyBinding) bindings[8]
            , (com.syrorix.drive.databinding.DriveListItemSearchClassifyBinding) bindings[5]
            , (com.syrorix.drive.databinding.DriveListItemSearchClassifyBinding) bindings[6]
            );
        // Clears the lookup tags that mapBindings used to find these views.
        this.btnCancel.setTag(null);
        this.etSearch.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView01 = (com.syrorix.databindingtools.databinding.LayoutListLiveBindingBinding) bindings[9];
        setContainedBinding(this.mboundView01);
        setRootTag(root);
        // Replaces the all-ones initial value of mDirtyFlags with the full-refresh bit and
        // schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 7 is set, yet it satisfies both masks in executeBindings: 0x80 & 0xc0
                // and 0x80 & 0x80 are both nonzero. A full refresh therefore also rebinds
                // everything that depends on the view model.
                mDirtyFlags = 0x80L;
        }
        // Each included binding is also marked for a full refresh on its next pass.
        layoutSearchTypeAll.invalidateAll();
        layoutSearchTypeDocument.invalidateAll();
        layoutSearchTypePicture.invalidateAll();
        layoutSearchTypeVideo.invalidateAll();
        layoutSearchTypeAudio.invalidateAll();
        layoutSearchTypeOther.invalidateAll();
        mboundView01.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Checks this binding's own bits under the lock first, then asks each included binding
            // in turn and returns true at the first one with work pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (layoutSearchTypeAll.hasPendingBindings()) {
            return true;
        }
        if (layoutSearchTypeDocument.hasPendingBindings()) {
            return true;
        }
        if (layoutSearchTypePicture.hasPendingBindings()) {
            return true;
        }
        if (layoutSearchTypeVideo.hasPendingBindings()) {
            return true;
        }
        if (layoutSearchTypeAudio.hasPendingBindings()) {
            return true;
        }
        if (layoutSearchTypeOther.hasPendingBindings()) {
            return true;
        }
        if (mboundView01.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the driveSearchListVM id is accepted. Any other id leaves the binding unchanged and
        // returns false, telling the caller the variable does not belong here.
        if (BR.driveSearchListVM == variableId) {
            setDriveSearchListVM((com.syrorix.drive.DriveSearchListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDriveSearchListVM(@Nullable com.syrorix.drive.DriveSearchListViewModel DriveSearchListVM) {
        // Registers the new model as local field 6, so its change notifications reach
        // onChangeDriveSearchListVM; this replaces the registration on the previous model.
        updateRegistration(6, DriveSearchListVM);
        this.mDriveSearchListVM = DriveSearchListVM;
        synchronized(this) {
            // Bit 6 alone triggers the view-model block of executeBindings but not the
            // classify-type block: 0x40 & 0xc0 is nonzero, while 0x40 & 0x80 is zero.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.driveSearchListVM);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Forwards the same owner to all seven included bindings, so they share one lifecycle for
        // any live data they bind.
        super.setLifecycleOwner(lifecycleOwner);
        layoutSearchTypeAll.setLifecycleOwner(lifecycleOwner);
        layoutSearchTypeDocument.setLifecycleOwner(lifecycleOwner);
        layoutSearchTypePicture.setLifecycleOwner(lifecycleOwner);
        layoutSearchTypeVideo.setLifecycleOwner(lifecycleOwner);
        layoutSearchTypeAudio.setLifecycleOwner(lifecycleOwner);
        layoutSearchTypeOther.setLifecycleOwner(lifecycleOwner);
        mboundView01.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches by registration id: ids 0 to 5 are the classify bindings in the order of the
        // flag mapping, and 6 is the view model. Unknown ids return false.
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutSearchTypeAudio((com.syrorix.drive.databinding.DriveListItemSearchClassifyBinding) object, fieldId);
            case 1 :
                return onChangeLayoutSearchTypeDocument((com.syrorix.drive.databinding.DriveListItemSearchClassifyBinding) object, fieldId);
            case 2 :
                return onChangeLayoutSearchTypePicture((com.syrorix.drive.databinding.DriveListItemSearchClassifyBinding) object, fieldId);
            case 3 :
                return onChangeLayoutSearchTypeOther((com.syrorix.drive.databinding.DriveListItemSearchClassifyBinding) object, fieldId);
            case 4 :
                return onChangeLayoutSearchTypeVideo((com.syrorix.drive.databinding.DriveListItemSearchClassifyBinding) object, fieldId);
            case 5 :
                return onChangeLayoutSearchTypeAll((com.syrorix.drive.databinding.DriveListItemSearchClassifyBinding) object, fieldId);
            case 6 :
                return onChangeDriveSearchListVM((com.syrorix.drive.DriveSearchListViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayoutSearchTypeAudio(com.syrorix.drive.databinding.DriveListItemSearchClassifyBinding LayoutSearchTypeAudio, int fieldId) {
        // Sets bit 0 only for whole-object changes and ignores other field ids. Bits 0 to 5 fall
        // outside both executeBindings masks, so on their own they skip the parent's view updates
        // and only the trailing executeBindingsOn calls refresh the children.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLayoutSearchTypeDocument(com.syrorix.drive.databinding.DriveListItemSearchClassifyBinding LayoutSearchTypeDocument, int fieldId) {
        // Follows the same rule as the audio handler, recording the change in bit 1.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLayoutSearchTypePicture(com.syrorix.drive.databinding.DriveListItemSearchClassifyBinding LayoutSearchTypePicture, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLayoutSearchTypeOther(com.syrorix.drive.databinding.DriveListItemSearchClassifyBinding LayoutSearchTypeOther, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLayoutSearchTypeVideo(com.syrorix.drive.databinding.DriveListItemSearchClassifyBinding LayoutSearchTypeVideo, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLayoutSearchTypeAll(com.syrorix.drive.databinding.DriveListItemSearchClassifyBinding LayoutSearchTypeAll, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDriveSearchListVM(com.syrorix.drive.DriveSearchListViewModel DriveSearchListVM, int fieldId) {
        // Whole-object changes of the view model set bit 6, which re-runs the same view-model
        // block as a call to the setter.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Takes a snapshot and clears the mask in one locked step. Bits set by another thread
        // while this pass runs are kept for the next pass rather than lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.syrorix.drive.DriveSearchListViewModel driveSearchListVM = mDriveSearchListVM;
        com.syrorix.drive.type.DriveClassifyType classifyTypeOthersLayoutSearchTypeOther = null;
        com.syrorix.drive.type.DriveClassifyType classifyTypeDocumentLayoutSearchTypeDocument = null;
        com.syrorix.drive.type.DriveClassifyType classifyTypeAllLayoutSearchTypeAll = null;
        com.syrorix.drive.type.DriveClassifyType classifyTypeVideoLayoutSearchTypeVideo = null;
        com.syrorix.drive.type.DriveClassifyType classifyTypePictureLayoutSearchTypePicture = null;
        com.syrorix.drive.type.DriveClassifyType classifyTypeAudioLayoutSearchTypeAudio = null;
        DriveFragmentSearchBindingImpl.OnClickListenerImpl driveSearchListVMCancelClickedAndroidViewViewOnClickListener = null;

        // Bits 6 and 7 together (0xc0) gate the listener. With a null view model the listener
        // variable stays null, so btnCancel is left with no listener.
        if ((dirtyFlags & 0xc0L) != 0) {
            if (driveSearchListVM != null) {
                // reuse the cached listener stub, created on first use
                if (this.mDriveSearchListVMCancelClickedAndroidViewViewOnClickListener == null) {
                    this.mDriveSearchListVMCancelClickedAndroidViewViewOnClickListener = new OnClickListenerImpl();
                }
                driveSearchListVMCancelClickedAndroidViewViewOnClickListener = this.mDriveSearchListVMCancelClickedAndroidViewViewOnClickListener.setValue(driveSearchListVM);
            }
        }
        if ((dirtyFlags & 0xc0L) != 0) {

            this.btnCancel.setOnClickListener(driveSearchListVMCancelClickedAndroidViewViewOnClickListener);
            // Runs on every view-model change, so the edit text is rewired whenever the model is
            // replaced or cleared.
            com.syrorix.edu.base.BaseBindAdapter.setOnSearchInSoftKeyboardListener(this.etSearch, driveSearchListVM);
                // All seven children get the same model, null included, so after the pass they
                // refer to the same model as this binding.
                this.layoutSearchTypeAll.setDriveSearchListVM(driveSearchListVM);
                this.layoutSearchTypeAudio.setDriveSearchListVM(driveSearchListVM);
                this.layoutSearchTypeDocument.setDriveSearchListVM(driveSearchListVM);
                this.layoutSearchTypeOther.setDriveSearchListVM(driveSearchListVM);
                this.layoutSearchTypePicture.setDriveSearchListVM(driveSearchListVM);
                this.layoutSearchTypeVideo.setDriveSearchListVM(driveSearchListVM);
                this.mboundView01.setViewModel(driveSearchListVM);
        }
        // Bit 7 comes from invalidateAll, not from the setter or the change callbacks. The fixed
        // classify types are therefore assigned on the first pass and on later full refreshes, but
        // not on a plain view-model change.
        if ((dirtyFlags & 0x80L) != 0) {

                classifyTypeAllLayoutSearchTypeAll = com.syrorix.drive.type.DriveClassifyType.ALL;
                classifyTypeDocumentLayoutSearchTypeDocument = com.syrorix.drive.type.DriveClassifyType.DOCUMENT;
                classifyTypePictureLayoutSearchTypePicture = com.syrorix.drive.type.DriveClassifyType.PICTURE;
                classifyTypeVideoLayoutSearchTypeVideo = com.syrorix.drive.type.DriveClassifyType.VIDEO;
                classifyTypeAudioLayoutSearchTypeAudio = com.syrorix.drive.type.DriveClassifyType.AUDIO;
                classifyTypeOthersLayoutSearchTypeOther = com.syrorix.drive.type.DriveClassifyType.OTHERS;

                this.layoutSearchTypeAll.setClassifyType(classifyTypeAllLayoutSearchTypeAll);
                this.layoutSearchTypeDocument.setClassifyType(classifyTypeDocumentLayoutSearchTypeDocument);
                this.layoutSearchTypePicture.setClassifyType(classifyTypePictureLayoutSearchTypePicture);
                this.layoutSearchTypeVideo.setClassifyType(classifyTypeVideoLayoutSearchTypeVideo);
                this.layoutSearchTypeAudio.setClassifyType(classifyTypeAudioLayoutSearchTypeAudio);
                this.layoutSearchTypeOther.setClassifyType(classifyTypeOthersLayoutSearchTypeOther);

        }
        if ((dirtyFlags & 0x80L) != 0) {

                // Each classify item receives the same EditText instance. That reference does not
                // change, so it is set only on full refreshes.
                this.layoutSearchTypeAll.setEtSearch(this.etSearch);
                this.layoutSearchTypeAudio.setEtSearch(this.etSearch);
                this.layoutSearchTypeDocument.setEtSearch(this.etSearch);
                this.layoutSearchTypeOther.setEtSearch(this.etSearch);
                this.layoutSearchTypePicture.setEtSearch(this.etSearch);
                this.layoutSearchTypeVideo.setEtSearch(this.etSearch);
        }
        // Runs the children's pending bindings after their variables were assigned above, so they
        // bind with this pass's values.
        executeBindingsOn(layoutSearchTypeAll);
        executeBindingsOn(layoutSearchTypeDocument);
        executeBindingsOn(layoutSearchTypePicture);
        executeBindingsOn(layoutSearchTypeVideo);
        executeBindingsOn(layoutSearchTypeAudio);
        executeBindingsOn(layoutSearchTypeOther);
        executeBindingsOn(mboundView01);
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * Current view model; onClick forwards each click to its cancelClicked along with the
         * clicked view.
         */
        public com.syrorix.drive.DriveSearchListViewModel value;
        public OnClickListenerImpl setValue(com.syrorix.drive.DriveSearchListViewModel value) {
            this.value = value;
            // Returning null for a null model lets the caller pass the result straight to
            // setOnClickListener, which clears the listener.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.cancelClicked(arg0); 
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): layoutSearchTypeAudio
        flag 1 (0x2L): layoutSearchTypeDocument
        flag 2 (0x4L): layoutSearchTypePicture
        flag 3 (0x8L): layoutSearchTypeOther
        flag 4 (0x10L): layoutSearchTypeVideo
        flag 5 (0x20L): layoutSearchTypeAll
        flag 6 (0x40L): driveSearchListVM
        flag 7 (0x80L): null
    flag mapping end*/
}
