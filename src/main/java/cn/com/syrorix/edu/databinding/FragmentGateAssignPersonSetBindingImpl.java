/*
 * Binds a gate person-assignment screen to a GateAssignPersonSetViewModel. It drives a
 * RecyclerView, an empty-state title, two included list layouts and four click targets. Changes on
 * the view model and on its personList, assignTree and timeGroupList children arrive in
 * onFieldChange, whose handlers only set bits in mDirtyFlags. requestRebind then leads to
 * executeBindings, which takes and clears those bits, re-reads only the values they cover, writes
 * them to the views and finally binds both includes. Clicks go through ClickCallback objects with
 * source ids 1 to 4, and _internalCallbackOnClick dispatches them to whatever view model is
 * current at click time.
 */
package cn.com.syrorix.edu.databinding;

import cn.com.syrorix.edu.R;
import com.syrorix.databindingtools.BR;
import com.syrorix.databindingtools.BindingConstants;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.syrorix.edu.ui.settings.gate.viewmodel.AssignTreeViewModel;
import cn.com.syrorix.edu.ui.settings.gate.viewmodel.GateAssignPersonSetViewModel;
import cn.com.syrorix.edu.ui.settings.gate.viewmodel.GateTimeGroupListViewModel;

import com.syrorix.databindingtools.LiveListViewModel;
import com.syrorix.databindingtools.databinding.LayoutListLiveBindingBinding;

import com.syrorix.databindingtools.LiveDataHolder;
import unnamed.ClickCallback;

public class FragmentGateAssignPersonSetBindingImpl extends FragmentGateAssignPersonSetBinding implements ClickCallback.Listener {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Sized for the 12 binding slots, indices 0 to 11, that mapBindings fills.
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        // The LinearLayout in slot 1 hosts an included layout_list_live_binding whose binding goes
        // to slot 9 and becomes mboundView01.
        sIncludes.setIncludes(1, 
            new String[] {"layout_list_live_binding"},
            new int[] {9},
            new int[] {R.layout.layout_list_live_binding});
        // The layout in slot 7 (parent) hosts a second copy of the same layout, bound into slot 10
        // as mboundView71; executeBindings gives the two copies different view models.
        sIncludes.setIncludes(7, 
            new String[] {"layout_list_live_binding"},
            new int[] {10},
            new int[] {R.layout.layout_list_live_binding});
        sViewsWithIds = new SparseIntArray();
        // A view with an id but no expression is still collected, into slot 11, so it can be
        // passed to the base class as its first view.
        sViewsWithIds.put(R.id.fragment_gate_assign_person_set_linearlayout11, 11);
    }
    // views
    @NonNull
    public final FrameLayout mboundView0;
    @NonNull
    public final LinearLayout mboundView1;
    /**
     * Included list bound to viewModel.assignTree whenever bit 0x800, 0x4 or 0x2 is set.
     */
    @Nullable
    public final LayoutListLiveBindingBinding mboundView01;
    @NonNull
    public final FrameLayout pageHoldLayout;
    @NonNull
    public final Button mboundView6;
    @NonNull
    public final LinearLayout parent;
    /**
     * Second included list, bound to viewModel.timeGroupList under bit 0x800, 0x8 or 0x2; it sits
     * inside parent, whose visibility follows isChecked().
     */
    @Nullable
    public final LayoutListLiveBindingBinding mboundView71;
    /**
     * Clicking this view calls clearSelection() through source id 4.
     */
    @NonNull
    public final View mboundView8;
    // listeners
    @Nullable
    public final View.OnClickListener mCallback58;
    /**
     * Source id 2, installed on titleView; it refreshes personList, the same action as id 1.
     */
    @Nullable
    public final View.OnClickListener mCallback56;
    /**
     * Source id 3, installed on mboundView6; it calls submitAssign().
     */
    @Nullable
    public final View.OnClickListener mCallback57;
    /**
     * Source id 1, installed on pageHoldLayout; it refreshes personList.
     */
    @Nullable
    public final View.OnClickListener mCallback55;

    /**
     * mapBindings walks root once using sIncludes and sViewsWithIds and returns the 12-slot array
     * that the next constructor unpacks.
     */
    public FragmentGateAssignPersonSetBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    public FragmentGateAssignPersonSetBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 4 gives one observer slot each to personList (0), the view model (1),
        // assignTree (2) and timeGroupList (3), matching the cases in onFieldChange.
        super(bindingComponent, root, 4
            , (LinearLayout) bindings[11]
            , (FrameLayout) bindings[2]
            , (RecyclerView) bindings[5]
            , (TextView) bindings[4]
            );
        // Clears the tags that mapBindings used to find each view; frameLayout, recyclerView and
        // titleView are base-class fields filled by super.
        this.frameLayout.setTag(null);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView01 = (LayoutListLiveBindingBinding) bindings[9];
        // Registers the include with this binding as its container.
        setContainedBinding(this.mboundView01);
        this.pageHoldLayout = (FrameLayout) bindings[3];
        this.pageHoldLayout.setTag(null);
        this.mboundView6 = (Button) bindings[6];
        this.mboundView6.setTag(null);
        this.parent = (LinearLayout) bindings[7];
        this.parent.setTag(null);
        this.mboundView71 = (LayoutListLiveBindingBinding) bindings[10];
        setContainedBinding(this.mboundView71);
        this.mboundView8 = (View) bindings[8];
        this.mboundView8.setTag(null);
        this.recyclerView.setTag(null);
        this.titleView.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // listeners
        mCallback58 = new ClickCallback(this, 4);
        // Listeners are created once and read mViewModel only when clicked, so replacing the view
        // model needs no new listeners.
        mCallback56 = new ClickCallback(this, 2);
        mCallback57 = new ClickCallback(this, 3);
        mCallback55 = new ClickCallback(this, 1);
        // Schedules the first full bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags rather than OR-ing into them, with 0x800, the bit that every
                // guard in executeBindings includes, so the next pass recomputes and reapplies
                // everything, click listeners included.
                mDirtyFlags = 0x800L;
        }
        // Sets the included layouts' own dirty state as well.
        mboundView01.invalidateAll();
        mboundView71.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either include also counts as pending for this binding.
        if (mboundView01.hasPendingBindings()) {
            return true;
        }
        if (mboundView71.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 120 is the only variable id accepted; any other id returns false.
        if (120 == variableId) {
            setViewModel((GateAssignPersonSetViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable GateAssignPersonSetViewModel ViewModel) {
        // Slot 1 now observes the new view model and drops the previous one, so its notifications
        // reach handleViewModel.
        updateRegistration(1, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 is in every view-model-derived guard (0xc02, 0xbf3, 0x806, 0x80a), so
            // swapping the view model re-reads all of its values.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(120);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner to both includes so they observe under the same lifecycle.
        mboundView01.setLifecycleOwner(lifecycleOwner);
        mboundView71.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration; an unknown slot returns false, so
        // no rebind is requested.
        switch (localFieldId) {
            case 0 :
                return handleViewModelPersonList((LiveListViewModel) object, fieldId);
            case 1 :
                return handleViewModel((GateAssignPersonSetViewModel) object, fieldId);
            case 2 :
                return handleViewModelAssignTree((AssignTreeViewModel) object, fieldId);
            case 3 :
                return handleViewModelTimeGroupList((GateTimeGroupListViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * fieldId 0 means the whole list changed and sets 0x1; each named property gets its own bit,
     * 0x10 to 0x200, so only the dependent view is refreshed. Any other property returns false.
     */
    public final boolean handleViewModelPersonList(LiveListViewModel ViewModelPersonList, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.placeholderVisibility) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.emptyVisibility) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == BR.emptyStateImageRes) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == BR.emptyStateText) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 149) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == BR.adapterConfig) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    public final boolean handleViewModel(GateAssignPersonSetViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 256) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    public final boolean handleViewModelAssignTree(AssignTreeViewModel ViewModelAssignTree, int fieldId) {
        // Only a whole-object change marks assignTree dirty.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean handleViewModelTimeGroupList(GateTimeGroupListViewModel ViewModelTimeGroupList, int fieldId) {
        // Only a whole-object change marks timeGroupList dirty.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and zeroing the flags under the lock means notifications during this pass
            // set fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults apply when the view model or personList is null: null objects and zero
        // ints, so views are reset rather than left stale.
        String viewModelPersonListEmptyStateText = null;
        RecyclerView.LayoutManager viewModelPersonListLayoutManager = null;
        int viewModelPersonListPlaceholderVisibility = 0;
        RecyclerView.ItemDecoration viewModelPersonListItemDecoration = null;
        GateTimeGroupListViewModel viewModelTimeGroupList = null;
        int parentVisibility = 0;
        AssignTreeViewModel viewModelAssignTree = null;
        LiveListViewModel viewModelPersonList = null;
        Drawable viewModelPersonListBackgroundDrawable = null;
        int viewModelPersonListEmptyVisibility = 0;
        int viewModelPersonListEmptyStateImageRes = 0;
        LiveDataHolder viewModelPersonListAdapterConfig = null;
        GateAssignPersonSetViewModel viewModel = mViewModel;
        boolean viewChangedGroup = false;

        // 0xfff covers bits 0x1 through 0x800; if none is set, no value is read.
        if ((dirtyFlags & 0xfffL) != 0) {


            // Example: with only 0x400 set, this block and the parent write run, while the
            // personList block (0xbf3) is skipped.
            if ((dirtyFlags & 0xc02L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.changedGroup
                        viewChangedGroup = viewModel.isChecked();
                    }
                if((dirtyFlags & 0xc02L) != 0) {
                    if(viewChangedGroup) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }
                // read viewModel.changedGroup ? 0 : 8
                parentVisibility = ((viewChangedGroup) ? (0) : (8));
            }
            // 0xbf3 holds every personList bit plus 0x2, 0x1 and 0x800; 0x4, 0x8 and 0x400 are
            // left out, so tree, time-group or checked-state changes do not re-read the list.
            if ((dirtyFlags & 0xbf3L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.personList
                        viewModelPersonList = viewModel.personList;
                    }
                    // Re-registers slot 0 on the current personList, so a replaced list is
                    // observed and a null one stops observation.
                    updateRegistration(0, viewModelPersonList);

                    if ((dirtyFlags & 0x903L) != 0 && viewModelPersonList != null) {
                        // read viewModel.personList.itemDecoration
                        viewModelPersonListItemDecoration = viewModelPersonList.getItemDecoration();
                        // read viewModel.personList.layoutManager
                        viewModelPersonListLayoutManager = viewModelPersonList.getLayoutManager();
                    }

                    if ((dirtyFlags & 0x803L) != 0 && viewModelPersonList != null) {
                        // read viewModel.personList.backgroundDrawable
                        viewModelPersonListBackgroundDrawable = viewModelPersonList.getBackgroundDrawable();
                    }

                    if ((dirtyFlags & 0xa03L) != 0 && viewModelPersonList != null) {
                        // read viewModel.personList.adapterConfig
                        viewModelPersonListAdapterConfig = viewModelPersonList.getAdapterConfig();
                    }

                    // Example: a placeholderVisibility change sets 0x10. 0x10 & 0x813 is nonzero
                    // while every other sub-guard masks it to zero, so only this value is read and
                    // only frameLayout's visibility is rewritten.
                    if ((dirtyFlags & 0x813L) != 0 && viewModelPersonList != null) {
                        // read viewModel.personList.placeholderVisibility
                        viewModelPersonListPlaceholderVisibility = viewModelPersonList.getPlaceholderVisibility();
                    }

                    if ((dirtyFlags & 0x843L) != 0 && viewModelPersonList != null) {
                        // read viewModel.personList.emptyStateImageRes
                        viewModelPersonListEmptyStateImageRes = viewModelPersonList.getEmptyStateImageRes();
                    }

                    if ((dirtyFlags & 0x823L) != 0 && viewModelPersonList != null) {
                        // read viewModel.personList.emptyVisibility
                        viewModelPersonListEmptyVisibility = viewModelPersonList.getEmptyVisibility();
                    }

                    if ((dirtyFlags & 0x883L) != 0 && viewModelPersonList != null) {
                        // read viewModel.personList.emptyStateText
                        viewModelPersonListEmptyStateText = viewModelPersonList.getEmptyStateText();
                    }
            }
            // assignTree is re-read and re-registered in slot 2 on its own change (0x4), on a view
            // model change (0x2) or on a full rebind.
            if ((dirtyFlags & 0x806L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.assignTree
                        viewModelAssignTree = viewModel.assignTree;
                    }
                    updateRegistration(2, viewModelAssignTree);
            }
            // Same pattern for timeGroupList in slot 3, keyed on 0x8.
            if ((dirtyFlags & 0x80aL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.timeGroupList
                        viewModelTimeGroupList = viewModel.timeGroupList;
                    }
                    updateRegistration(3, viewModelTimeGroupList);
            }
        }
        // batch finished
        if ((dirtyFlags & 0x813L) != 0) {
                this.frameLayout.setVisibility(viewModelPersonListPlaceholderVisibility);
        }
        if ((dirtyFlags & 0x803L) != 0) {
                // Background and load-more hook depend only on which personList is bound, so they
                // rerun only under 0x803; the list passed may be null.
                ViewBindingAdapter.setBackground(this.frameLayout, viewModelPersonListBackgroundDrawable);
                BindingConstants.setOnLoadMoreListener(this.recyclerView, viewModelPersonList);
        }
        if ((dirtyFlags & 0x806L) != 0) {
                // Hands the possibly null assignTree to the first include; its views update in
                // executeBindingsOn below.
                this.mboundView01.setViewModel(viewModelAssignTree);
        }
        // Listeners never change, so they are installed only on a full rebind.
        if ((dirtyFlags & 0x800L) != 0) {
                this.pageHoldLayout.setOnClickListener(mCallback55);
                this.mboundView6.setOnClickListener(mCallback57);
                this.mboundView8.setOnClickListener(mCallback58);
                this.titleView.setOnClickListener(mCallback56);
        }
        if ((dirtyFlags & 0x823L) != 0) {
                this.pageHoldLayout.setVisibility(viewModelPersonListEmptyVisibility);
        }
        if ((dirtyFlags & 0xc02L) != 0) {
                this.parent.setVisibility(parentVisibility);
        }
        if ((dirtyFlags & 0x80aL) != 0) {
                this.mboundView71.setViewModel(viewModelTimeGroupList);
        }
        if ((dirtyFlags & 0xa03L) != 0) {
                // Re-applies the adapter configuration when it, the list or the view model
                // changes.
                BindingConstants.bindView(this.recyclerView, viewModelPersonListAdapterConfig);
        }
        if ((dirtyFlags & 0x903L) != 0) {
                // Layout manager and decoration are applied together under 0x903, which includes
                // the property-149 bit.
                BindingConstants.setDecoration(this.recyclerView, viewModelPersonListLayoutManager, viewModelPersonListItemDecoration);
        }
        if ((dirtyFlags & 0x843L) != 0) {
                // titleView serves as the empty-state label: image above the text, and it
                // refreshes the list when clicked.
                BindingConstants.setDrawableTop(this.titleView, viewModelPersonListEmptyStateImageRes);
        }
        if ((dirtyFlags & 0x883L) != 0) {
                TextViewBindingAdapter.setText(this.titleView, viewModelPersonListEmptyStateText);
        }
        // Includes are bound after their view models were set above, so they show the new values
        // in this same pass.
        executeBindingsOn(mboundView01);
        executeBindingsOn(mboundView71);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {

        // Each case reads mViewModel at click time and does nothing if it, or the child it needs,
        // is null.
        switch(sourceId) {
            case 1: {
                // viewModel.personList
                LiveListViewModel viewModelPersonList = null;
                // viewModel
                GateAssignPersonSetViewModel viewModel = mViewModel;

                if (viewModel != null) {
                    // read viewModel.personList
                    viewModelPersonList = viewModel.personList;

                    if (viewModelPersonList != null) {
                        // read viewModel.personList.changeShow()
                        viewModelPersonList.refresh();
                    }
                }
                break;
            }
            case 2: {
                // viewModel.personList
                LiveListViewModel viewModelPersonList = null;
                // viewModel
                GateAssignPersonSetViewModel viewModel = mViewModel;

                if (viewModel != null) {
                    // read viewModel.personList
                    viewModelPersonList = viewModel.personList;

                    if (viewModelPersonList != null) {
                        // read viewModel.personList.changeShow()
                        viewModelPersonList.refresh();
                    }
                }
                break;
            }
            case 3: {
                // viewModel
                GateAssignPersonSetViewModel viewModel = mViewModel;

                if (viewModel != null) {
                    // read viewModel.submitAssign()
                    viewModel.submitAssign();
                }
                break;
            }
            case 4: {
                // viewModel
                GateAssignPersonSetViewModel viewModel = mViewModel;

                if (viewModel != null) {
                    // read viewModel.clearSelection()
                    viewModel.clearSelection();
                }
                break;
            }
        }
    }
    // dirty flags; bit 0x800 forces a full rebind
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
