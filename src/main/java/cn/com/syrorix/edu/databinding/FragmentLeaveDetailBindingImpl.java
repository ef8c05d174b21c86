/*
 * Binds a leave-request detail screen to a LeaveDetailViewModel and sends its four buttons' clicks
 * back to that model. Setting the model or a model change notification ORs a bit into mDirtyFlags,
 * which asks for a rebind. executeBindings then snapshots and clears those bits, and refreshes
 * only the views whose masks overlap them. An included grid layout shares the same view model, the
 * same lifecycle owner and the same rebind pass. Clicks reach _internalCallbackOnClick through
 * ClickCallback objects, each carrying a numeric source id that selects the model action.
 */
package cn.com.syrorix.edu.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import cn.com.syrorix.edu.R;
import com.syrorix.edu.im.databinding.LayoutGridLiveBindingBinding;

import unnamed.ClickCallback;
import unnamed.ViewBindingAdapters;

/**
 * Implements ClickCallback.Listener so that each ClickCallback built in the constructor can call
 * back into _internalCallbackOnClick with its own source id.
 */
public class FragmentLeaveDetailBindingImpl extends FragmentLeaveDetailBinding implements ClickCallback.Listener {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Reserves 30 view slots, which matches the count passed to mapBindings. The included
        // layout_grid_live_binding is placed under the view in slot 1, and its binding is stored
        // in slot 21.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(30);
        sIncludes.setIncludes(1, 
            new String[] {"layout_grid_live_binding"},
            new int[] {21},
            new int[] {R.layout.layout_grid_live_binding});
        // Maps view ids to slots 22 to 29, for views that are looked up by id but carry no binding
        // expressions of their own.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.fragment_leave_detail_view22, 22);
        sViewsWithIds.put(R.id.fragment_leave_detail_linearlayout23, 23);
        sViewsWithIds.put(R.id.date_group, 24);
        sViewsWithIds.put(R.id.fragment_leave_detail_textview25, 25);
        sViewsWithIds.put(R.id.fragment_leave_detail_textview26, 26);
        sViewsWithIds.put(R.id.unselected_group, 27);
        sViewsWithIds.put(R.id.fragment_leave_detail_view28, 28);
        sViewsWithIds.put(R.id.fragment_leave_detail_textview29, 29);
    }
    /**
     * Starts with every bit set, but the constructor's invalidateAll call replaces this value with
     * 0x10 before any binding runs.
     */
    public long mDirtyFlags = -1L;
    // views
    @NonNull
    public final androidx.core.widget.NestedScrollView rootScrollView;
    @NonNull
    public final android.widget.TextView statusText;
    @NonNull
    public final android.widget.LinearLayout actionLayout;
    // click listeners
    @Nullable
    public final android.view.View.OnClickListener approveClickListener;
    @Nullable
    public final android.view.View.OnClickListener confirmClickListener;
    @Nullable
    public final android.view.View.OnClickListener rejectClickListener;
    @Nullable
    public final android.view.View.OnClickListener studentRowClickListener;

    public FragmentLeaveDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and fills a 30-element array, indexed by the slots
        // declared above, which the second constructor then unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }
    public FragmentLeaveDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed local fields: slot 0 is the view model and slot 1 is the
        // included grid layout, matching the cases in onFieldChange.
        super(bindingComponent, root, 2
            , (android.widget.Button) bindings[17]
            , (android.widget.Button) bindings[19]
            , (android.widget.Button) bindings[18]
            , (com.google.android.material.chip.ChipGroup) bindings[24]
            , (com.google.android.material.chip.ChipGroup) bindings[27]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (androidx.constraintlayout.widget.Group) bindings[20]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[9]
            , (android.widget.LinearLayout) bindings[23]
            , (LayoutGridLiveBindingBinding) bindings[21]
            , (android.view.View) bindings[28]
            , (android.view.View) bindings[22]
            , (android.view.View) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[5]
            , (com.google.android.material.card.MaterialCardView) bindings[2]
            );
        // Clears the binding tags that mapBindings used to find these views, so the tags do not
        // stay on the views.
        this.approveButton.setTag(null);
        this.confirmButton.setTag(null);
        this.rejectButton.setTag(null);
        this.selectionLayout.setTag(null);
        this.reasonText.setTag(null);
        this.actionGroup.setTag(null);
        this.studentAvatar.setTag(null);
        this.replyLabel.setTag(null);
        this.typeText.setTag(null);
        this.replyTitle.setTag(null);
        // These three views are not part of the superclass, so this class keeps its own references
        // to them.
        this.rootScrollView = (androidx.core.widget.NestedScrollView) bindings[0];
        this.rootScrollView.setTag(null);
        this.statusText = (android.widget.TextView) bindings[3];
        this.statusText.setTag(null);
        this.actionLayout = (android.widget.LinearLayout) bindings[8];
        this.actionLayout.setTag(null);
        this.attachmentLayout.setTag(null);
        this.classText.setTag(null);
        this.createTimeText.setTag(null);
        this.daysText.setTag(null);
        this.studentRow.setTag(null);
        this.replyText.setTag(null);
        this.studentName.setTag(null);
        this.statusCard.setTag(null);
        setRootTag(root);
        // listeners
        approveClickListener = new ClickCallback(this, 2);
        confirmClickListener = new ClickCallback(this, 4);
        rejectClickListener = new ClickCallback(this, 3);
        studentRowClickListener = new ClickCallback(this, 1);
        // Schedules the first full bind, which is also the only bind that installs the click
        // listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so any pending bits are replaced by 0x10. Every mask
                // tested in executeBindings contains 0x10, so the next pass refreshes every view.
                mDirtyFlags = 0x10L;
        }
        // The included layout keeps its own dirty state, so it has to be invalidated separately.
        gridLiveLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports pending work if this binding has any dirty bit, and otherwise asks the
            // included layout.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (gridLiveLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only variable id 151 is accepted. Any other id leaves the binding unchanged and returns
        // false.
        boolean variableSet = true;
        // 151: id of the viewModel variable
        if (151 == variableId) {
            setViewModel((cn.com.syrorix.edu.ui.leave.viewmodel.LeaveDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable cn.com.syrorix.edu.ui.leave.viewmodel.LeaveDetailViewModel ViewModel) {
        // Registers the new model as local field 0, so its property notifications arrive in
        // onFieldChange. Passing null stops observing the previous model.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(151);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner so that the included layout observes its data under the same
        // lifecycle.
        gridLiveLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes a change notification by the local field slot it was registered under. Returning
        // true tells the base class that a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((cn.com.syrorix.edu.ui.leave.viewmodel.LeaveDetailViewModel) object, fieldId);
            case 1 :
                return onChangeGridLiveLayout((LayoutGridLiveBindingBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Field id 0 marks everything that depends on the model (0x1). Ids 24 and 76 mark only their
     * own bits, so the next pass touches fewer views. Any other id returns false and triggers no
     * rebind.
     */
    public final boolean onChangeViewModel(cn.com.syrorix.edu.ui.leave.viewmodel.LeaveDetailViewModel ViewModel, int fieldId) {
        // 0: the whole view model changed
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // 24: selection visibility
        else if (fieldId == 24) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // 76: days text
        else if (fieldId == 76) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Records a change to the included layout. Its own views are refreshed by the
     * executeBindingsOn call at the end of executeBindings.
     */
    public final boolean onChangeGridLiveLayout(LayoutGridLiveBindingBinding GridLiveLayout, int fieldId) {
        if (fieldId == 0) {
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
        synchronized(this) {
            // Takes and clears the flags under the lock, so a change that arrives during this pass
            // sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelStatusLabel = null;
        int viewModelReplyVisibility = 0;
        java.lang.String viewModelTypeName = null;
        int viewModelSelectionVisibility = 0;
        java.lang.String viewModelReply = null;
        java.lang.String viewModelCreateTimeText = null;
        boolean viewModelSelectionVisible = false;
        java.lang.String viewModelClassText = null;
        java.lang.String viewModelDaysText = null;
        int viewModelStatusColor = 0;
        int viewModelApproveVisibility = 0;
        java.lang.String viewModelReason = null;
        java.lang.String viewModelStudentPhotoUrl = null;
        // Reads the model once, so every getter in this pass and the gridLiveLayout hand-off use
        // the same instance.
        cn.com.syrorix.edu.ui.leave.viewmodel.LeaveDetailViewModel viewModel = mViewModel;
        int actionVisibility = 0;
        java.lang.String viewModelStudentName = null;

        // 0x1d combines the model (0x1), selection (0x4), days text (0x8) and full-invalidate
        // (0x10) bits. A pass that holds only the grid bit 0x2 skips all model reads.
        if ((dirtyFlags & 0x1dL) != 0) {


                // 0x11 is the model bit or the full-invalidate bit. For example, flags of 0x8
                // alone give 0x8 & 0x11 = 0, so these eleven getters are skipped.
                if ((dirtyFlags & 0x11L) != 0) {

                        // With a null model the locals keep their defaults: null strings, and 0
                        // for the visibilities and the colour.
                        if (viewModel != null) {
                            // read viewModel.replyVisibility
                            viewModelReplyVisibility = viewModel.getReplyVisibility();
                            // read viewModel.statusLabel
                            viewModelStatusLabel = viewModel.getStatusLabel();
                            // read viewModel.typeName
                            viewModelTypeName = viewModel.getTypeName();
                            // read viewModel.createTimeText
                            viewModelCreateTimeText = viewModel.getCreateTimeText();
                            // read viewModel.reply
                            viewModelReply = viewModel.getReply();
                            // read viewModel.studentName
                            viewModelStudentName = viewModel.getStudentName();
                            // read viewModel.approveVisibility
                            viewModelApproveVisibility = viewModel.getApproveVisibility();
                            // read viewModel.studentPhotoUrl
                            viewModelStudentPhotoUrl = viewModel.getStudentPhotoUrl();
                            // read viewModel.classText
                            viewModelClassText = viewModel.getClassText();
                            // read viewModel.reason
                            viewModelReason = viewModel.getReason();
                            // read viewModel.statusColor
                            viewModelStatusColor = viewModel.getStatusColor();
                        }
                }


                // Also true for a days-text-only change: 0x8 & 0x19 = 0x8. That pass reads just
                // getDaysText and updates only daysText.
                if ((dirtyFlags & 0x19L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.daysText
                            viewModelDaysText = viewModel.getDaysText();
                        }
                }
                // Runs for the model, selection or full-invalidate bits. For example, a
                // selectionVisibility of 0 (View.VISIBLE) makes actionVisibility GONE, and any
                // other value makes it VISIBLE.
                if ((dirtyFlags & 0x15L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.selectionVisibility
                            viewModelSelectionVisibility = viewModel.getSelectionVisibility();
                        }


                        // read viewModel.selectionVisibility == 0
                        viewModelSelectionVisible = (viewModelSelectionVisibility) == (0);
                    if((dirtyFlags & 0x15L) != 0) {
                        if(viewModelSelectionVisible) {
                                dirtyFlags |= 0x40L;
                        }
                        else {
                                dirtyFlags |= 0x20L;
                        }
                    }


                        // the action views are hidden while the selection is visible
                        actionVisibility = viewModelSelectionVisible ? android.view.View.GONE : android.view.View.VISIBLE;
                }
        }
        // Only a full invalidation (0x10) installs the listeners. They do not depend on the model,
        // because each click reads mViewModel when it happens.
        if ((dirtyFlags & 0x10L) != 0) {

            this.approveButton.setOnClickListener(approveClickListener);
            this.confirmButton.setOnClickListener(confirmClickListener);
            this.rejectButton.setOnClickListener(rejectClickListener);
            this.studentRow.setOnClickListener(studentRowClickListener);
        }
        // confirmButton and selectionLayout follow the model's visibility, while actionGroup and
        // actionLayout take the opposite. With a null model the visibility stays 0, so the
        // selection views show and the action views are GONE.
        if ((dirtyFlags & 0x15L) != 0) {

            this.confirmButton.setVisibility(viewModelSelectionVisibility);
            this.selectionLayout.setVisibility(viewModelSelectionVisibility);
            this.actionGroup.setVisibility(actionVisibility);
            this.actionLayout.setVisibility(actionVisibility);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.daysText, viewModelDaysText);
        }
        if ((dirtyFlags & 0x11L) != 0) {

            // Approve and reject always share one visibility value, so they appear and disappear
            // together.
            this.approveButton.setVisibility(viewModelApproveVisibility);
            this.rejectButton.setVisibility(viewModelApproveVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.reasonText, viewModelReason);
            ViewBindingAdapters.setAvatarChildUrl(this.studentAvatar, viewModelStudentPhotoUrl, true);
            this.replyLabel.setVisibility(viewModelReplyVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.typeText, viewModelTypeName);
            // Hands the same model to the included layout. This happens only when the model bit or
            // the full-invalidate bit is set.
            gridLiveLayout.setViewModel(viewModel);
            this.replyTitle.setVisibility(viewModelReplyVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.statusText, viewModelStatusLabel);
            // The same colour value drives both the status text and the status card's stroke. A
            // null model leaves it at 0.
            this.statusText.setTextColor(viewModelStatusColor);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.classText, viewModelClassText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.createTimeText, viewModelCreateTimeText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.replyText, viewModelReply);
            this.replyText.setVisibility(viewModelReplyVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.studentName, viewModelStudentName);
            this.statusCard.setStrokeColor(viewModelStatusColor);
        }
        // Runs any pending bindings of the included layout in the same pass, whichever bits this
        // binding had.
        executeBindingsOn(gridLiveLayout);
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View view) {
        // Reads the current model when the click happens. A click while no model is set does
        // nothing.
        cn.com.syrorix.edu.ui.leave.viewmodel.LeaveDetailViewModel viewModel = mViewModel;



        switch(sourceId) {
            case 2: {
                boolean viewModelNotNull = false;



                viewModelNotNull = (viewModel) != (null);
                if (viewModelNotNull) {




                    viewModel.approve();
                }
                break;
            }
            case 4: {
                boolean viewModelNotNull = false;

                viewModelNotNull = (viewModel) != (null);
                if (viewModelNotNull) {


                    // Passes the binding's two chip groups, so the model can read their current
                    // chip selection when the cancel dates are confirmed.
                    viewModel.confirmCancelDates(this.startChipGroup, this.endChipGroup);
                }
                break;
            }
            case 3: {
                boolean viewModelNotNull = false;



                viewModelNotNull = (viewModel) != (null);
                if (viewModelNotNull) {




                    viewModel.reject();
                }
                break;
            }
            case 1: {
                boolean viewModelNotNull = false;



                viewModelNotNull = (viewModel) != (null);
                if (viewModelNotNull) {




                    viewModel.openStudentList();
                }
                break;
            }
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): gridLiveLayout
        flag 2 (0x4L): viewModel.selectionVisibility
        flag 3 (0x8L): viewModel.daysText
        flag 4 (0x10L): null
        flag 5 (0x20L): viewModel.selectionVisibility != 0
        flag 6 (0x40L): viewModel.selectionVisibility == 0
    flag mapping end*/
}
