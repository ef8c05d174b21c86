/*
 * Binds one face-statistics list row to a DeviceFaceStatisticsItemViewModel, which supplies
 * student, teacher, taker and total counts, an address taken from its stats object, and the
 * targets for three button clicks. setViewModel, or a change notification from the registered view
 * model, sets a dirty bit and asks for a rebind. executeBindings later takes and clears the bits,
 * reads every value from the view model in one pass and writes them all to the text views and
 * buttons. The dirty flags are the only state shared between the setter side and the binding pass,
 * and the methods here touch them only inside synchronized(this) blocks. Four of the counts are
 * parsed as integers so that their text colour can depend on their sign.
 */
package cn.com.syrorix.edu.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import cn.com.syrorix.edu.R;
import cn.com.syrorix.edu.ui.settings.gate.viewmodel.DeviceFaceStatisticsItemViewModel;

import unnamed.GateDevice;

public class ListItemGateDeviceFaceStatisticsBindingImpl extends ListItemGateDeviceFaceStatisticsBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views with no binding expression are looked up by resource id into slots 17 to 35 of the
        // bindings array; slots 0 to 16 are left to mapBindings to find by their layout tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.list_item_gate_device_face_statistics_textview17, 17);
        sViewsWithIds.put(R.id.list_item_gate_device_face_statistics_textview18, 18);
        sViewsWithIds.put(R.id.list_item_gate_device_face_statistics_textview19, 19);
        sViewsWithIds.put(R.id.list_item_gate_device_face_statistics_textview20, 20);
        sViewsWithIds.put(R.id.list_item_gate_device_face_statistics_textview21, 21);
        sViewsWithIds.put(R.id.list_item_gate_device_face_statistics_textview22, 22);
        sViewsWithIds.put(R.id.list_item_gate_device_face_statistics_textview23, 23);
        sViewsWithIds.put(R.id.list_item_gate_device_face_statistics_guideline24, 24);
        sViewsWithIds.put(R.id.list_item_gate_device_face_statistics_guideline25, 25);
        sViewsWithIds.put(R.id.list_item_gate_device_face_statistics_guideline26, 26);
        sViewsWithIds.put(R.id.list_item_gate_device_face_statistics_textview27, 27);
        sViewsWithIds.put(R.id.list_item_gate_device_face_statistics_textview28, 28);
        sViewsWithIds.put(R.id.list_item_gate_device_face_statistics_textview29, 29);
        sViewsWithIds.put(R.id.list_item_gate_device_face_statistics_textview30, 30);
        sViewsWithIds.put(R.id.list_item_gate_device_face_statistics_textview31, 31);
        sViewsWithIds.put(R.id.list_item_gate_device_face_statistics_textview32, 32);
        sViewsWithIds.put(R.id.list_item_gate_device_face_statistics_textview33, 33);
        sViewsWithIds.put(R.id.list_item_gate_device_face_statistics_textview34, 34);
        sViewsWithIds.put(R.id.list_item_gate_device_face_statistics_textview35, 35);
    }
    // views
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final View showButton;
    @NonNull
    public final View resetButton;
    @NonNull
    public final View actionButton;
    // listeners
    public ResetClickListener resetListener;
    /**
     * These three listener fields start null and are created once, on the first pass with a
     * non-null view model. After that they are reused, and each pass only replaces the view model
     * they forward to.
     */
    public ShowDetailClickListener showListener;
    public ActionClickListener actionListener;

    public ListItemGateDeviceFaceStatisticsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Allocates 36 slots, one for each view index from 0 to 35, which the next constructor
        // then casts to concrete view types.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 36, sIncludes, sViewsWithIds));
    }
    public ListItemGateDeviceFaceStatisticsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount 1 reserves one observed slot, local id 0, which setViewModel registers
        // the view model in. The cast indices must follow the superclass constructor's parameter
        // order; slot 0 and slots 5 to 7 are kept in this class's own fields instead.
        super(bindingComponent, root, 1
            , (Guideline) bindings[25]
            , (Guideline) bindings[24]
            , (Guideline) bindings[26]
            , (TextView) bindings[1]
            , (TextView) bindings[3]
            , (TextView) bindings[21]
            , (TextView) bindings[2]
            , (TextView) bindings[19]
            , (TextView) bindings[17]
            , (TextView) bindings[18]
            , (TextView) bindings[20]
            , (TextView) bindings[22]
            , (TextView) bindings[15]
            , (TextView) bindings[14]
            , (TextView) bindings[35]
            , (TextView) bindings[33]
            , (TextView) bindings[34]
            , (TextView) bindings[16]
            , (TextView) bindings[12]
            , (TextView) bindings[11]
            , (TextView) bindings[32]
            , (TextView) bindings[30]
            , (TextView) bindings[31]
            , (TextView) bindings[13]
            , (TextView) bindings[9]
            , (TextView) bindings[8]
            , (TextView) bindings[29]
            , (TextView) bindings[27]
            , (TextView) bindings[28]
            , (TextView) bindings[10]
            , (TextView) bindings[4]
            , (TextView) bindings[23]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clearing the tag removes the marker that mapBindings used to find the view, so the tag
        // is free again once lookup is done.
        this.rootLayout.setTag(null);
        this.showButton = (View) bindings[5];
        this.showButton.setTag(null);
        this.resetButton = (View) bindings[6];
        this.resetButton.setTag(null);
        this.actionButton = (View) bindings[7];
        this.actionButton.setTag(null);
        this.addressView.setTag(null);
        this.studentBindingView.setTag(null);
        this.studentTotalView.setTag(null);
        this.studentUnsuccessView.setTag(null);
        this.takerBindingView.setTag(null);
        this.takerTotalView.setTag(null);
        this.takerUnsuccessView.setTag(null);
        this.teacherBindingView.setTag(null);
        this.teacherTotalView.setTag(null);
        this.teacherUnsuccessView.setTag(null);
        this.totalBindingView.setTag(null);
        this.totalCountView.setTag(null);
        this.unsuccessfulView.setTag(null);
        // Attaches this binding to the root view so it can be found again from that view.
        setRootTag(root);
        // Replaces the all-ones initial flags with only the full-invalidate bit and schedules the
        // first pass, so the row's views are written even if no view model is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR, so any pending 0x1 bit is dropped. That loses
                // nothing, because 0x2 alone already makes executeBindings rebuild every view.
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
        // Only id 259 is recognised. Any other id leaves the binding untouched and returns false,
        // so the caller can tell the variable does not belong to this layout.
        if (259 == variableId) {
            setViewModel((DeviceFaceStatisticsItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable DeviceFaceStatisticsItemViewModel ViewModel) {
        // Registering under local id 0 moves observation from any previous view model to this one,
        // so this model's later change notifications arrive in onFieldChange.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 marks the view model as changed. executeBindings handles it exactly like
            // 0x2, since both fall inside its 0x3 mask.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(259);
        // Asks for a later binding pass instead of updating the views here, so several setter
        // calls can be folded into one executeBindings run.
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local id 0, the view model, is the only registered observable; notifications for any
        // other local id are ignored.
        switch (localFieldId) {
            case 0 :
                return onViewModelChanged((DeviceFaceStatisticsItemViewModel) object, fieldId);
        }
        return false;
    }
    public final boolean onViewModelChanged(DeviceFaceStatisticsItemViewModel ViewModel, int fieldId) {
        // Only field id 0 marks the row dirty. A notification naming any other field returns false
        // and triggers no rebind, so the view model must report its changes with id 0 for the row
        // to refresh.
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
        long dirtyFlags;
        // Reading and clearing the flags in one locked step means a setViewModel call that arrives
        // during this pass sets a fresh bit and schedules another pass, rather than being wiped
        // out.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // The field is read once into a local, so every value in this pass comes from the same
        // view model.
        DeviceFaceStatisticsItemViewModel viewModel = mViewModel;
        // Non-zero when bit 0x1 (view model set or changed) or bit 0x2 (full invalidate) was
        // pending; only then are values recomputed and written to the views.
        long viewModelDirty = dirtyFlags & 0x3L;
        String studentBindingCount;
        ActionClickListener actionClick;
        ShowDetailClickListener showClick;
        ResetClickListener resetClick;
        int takerBindingColor;
        String takerUnsuccessCount;
        String totalCount;
        String studentTotalText;
        String teacherUnsuccessCount;
        String takerBindingText;
        String teacherTotal;
        String unsuccessfulCount;
        String totalBindingText;
        String takerTotal;
        int totalBindingColor;
        String studentUnsuccessCount;
        int studentTotalColor;
        String address;
        int teacherBindingColor;
        String teacherBindingText;
        if (viewModelDirty != 0L) {
            int studentTotalValue;
            int teacherBindingValue;
            int takerBindingValue;
            GateDevice stats;
            int totalBindingValue;
            if (viewModel != null) {
                takerUnsuccessCount = String.valueOf(viewModel.getTakerUnsuccessCount());
                takerTotal = viewModel.getTakerTotal();
                studentBindingCount = viewModel.getStudentBindingCount();
                // setValue points the reused listener at the current view model and returns the
                // listener itself, which is then attached to a button below.
                if (actionListener == null) {
                    actionListener = new ActionClickListener();
                }
                actionClick = actionListener.setValue(viewModel);
                totalCount = viewModel.getTotalCount();
                // getStudentTotal, getTeacherBindingCount, getTakerBindingCount and
                // getTotalBindingCount must return decimal integer strings. Integer.parseInt
                // throws NumberFormatException on anything else, including null, and that
                // exception propagates out of executeBindings.
                studentTotalValue = Integer.parseInt(viewModel.getStudentTotal());
                teacherBindingValue = Integer.parseInt(viewModel.getTeacherBindingCount());
                teacherUnsuccessCount = String.valueOf(viewModel.getTeacherUnsuccessCount());
                takerBindingValue = Integer.parseInt(viewModel.getTakerBindingCount());
                teacherTotal = viewModel.getTeacherTotal();
                stats = viewModel.stats;
                unsuccessfulCount = String.valueOf(viewModel.getUnsuccessfulCount());
                studentUnsuccessCount = String.valueOf(viewModel.getStudentUnsuccessCount());
                if (showListener == null) {
                    showListener = new ShowDetailClickListener();
                }
                showClick = showListener.setValue(viewModel);
                totalBindingValue = Integer.parseInt(viewModel.getTotalBindingCount());
                if (resetListener == null) {
                    resetListener = new ResetClickListener();
                }
                resetClick = resetListener.setValue(viewModel);
            } else {
                resetClick = null;
                takerUnsuccessCount = null;
                takerTotal = null;
                stats = null;
                showClick = null;
                studentBindingCount = null;
                actionClick = null;
                totalCount = null;
                studentTotalValue = 0;
                teacherBindingValue = 0;
                teacherUnsuccessCount = null;
                takerBindingValue = 0;
                teacherTotal = null;
                unsuccessfulCount = null;
                studentUnsuccessCount = null;
                totalBindingValue = 0;
            }
            boolean studentTotalPositive = studentTotalValue > 0;
            // The displayed text is rebuilt from the parsed int, so it is normalised: a view model
            // value of "007" is shown as "7", and "-3" is shown as "-3" with the non-positive
            // colour.
            studentTotalText = String.valueOf(studentTotalValue);
            boolean teacherBindingPositive = teacherBindingValue > 0;
            teacherBindingText = String.valueOf(teacherBindingValue);
            boolean takerBindingPositive = takerBindingValue > 0;
            takerBindingText = String.valueOf(takerBindingValue);
            totalBindingText = String.valueOf(totalBindingValue);
            boolean totalBindingPositive = totalBindingValue > 0;
            // Bit pairs record which branch each count took: 0x80 or 0x40 for the student total,
            // 0x8 or 0x4 for the teacher binding count, 0x200 or 0x100 for the taker binding
            // count, and 0x20 or 0x10 for the total binding count. They are set on the local copy
            // of the flags only.
            if (viewModelDirty != 0L) {
                if(studentTotalPositive) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            if (((dirtyFlags & 0x3L) != 0)) {
                if(teacherBindingPositive) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            if (((dirtyFlags & 0x3L) != 0)) {
                if(takerBindingPositive) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
            if (((dirtyFlags & 0x3L) != 0)) {
                if(totalBindingPositive) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            // A null stats object, which includes the case where the view model itself is null,
            // gives a null address and clears the address text.
            address = stats != null ? stats.address : null;
            // counts above zero use a different text colour
            studentTotalColor = studentTotalPositive ? ViewDataBinding.getColorFromResource(studentTotalView, R.color.count_highlight)
                    : ViewDataBinding.getColorFromResource(studentTotalView, R.color.status_ok);
            teacherBindingColor = teacherBindingPositive ? ViewDataBinding.getColorFromResource(teacherBindingView, R.color.count_highlight)
                    : ViewDataBinding.getColorFromResource(teacherBindingView, R.color.status_ok);
            takerBindingColor = takerBindingPositive ? ViewDataBinding.getColorFromResource(takerBindingView, R.color.count_highlight)
                    : ViewDataBinding.getColorFromResource(takerBindingView, R.color.status_ok);
            totalBindingColor = totalBindingPositive ? ViewDataBinding.getColorFromResource(totalBindingView, R.color.count_highlight)
                    : ViewDataBinding.getColorFromResource(totalBindingView, R.color.status_ok);
        } else {
            takerUnsuccessCount = null;
            resetClick = null;
            address = null;
            teacherBindingText = null;
            takerBindingColor = 0;
            studentTotalText = null;
            studentUnsuccessCount = null;
            studentTotalColor = 0;
            showClick = null;
            takerBindingText = null;
            studentBindingCount = null;
            actionClick = null;
            takerTotal = null;
            totalBindingColor = 0;
            teacherBindingColor = 0;
            teacherTotal = null;
            teacherUnsuccessCount = null;
            totalBindingText = null;
            totalCount = null;
            unsuccessfulCount = null;
        }

        // Views are touched only when the view model changed or a full invalidate was pending; any
        // other pass leaves the row as it was.
        if ((dirtyFlags & 0x3L) != 0) {
            // A null listener, which is what a null view model produces, removes whatever click
            // handler the button had before.
            this.showButton.setOnClickListener(showClick);
            this.resetButton.setOnClickListener(resetClick);
            this.actionButton.setOnClickListener(actionClick);
            TextViewBindingAdapter.setText(this.addressView, address);
            TextViewBindingAdapter.setText(this.studentBindingView, studentBindingCount);
            TextViewBindingAdapter.setText(this.studentTotalView, studentTotalText);
            this.studentTotalView.setTextColor(studentTotalColor);
            TextViewBindingAdapter.setText(this.studentUnsuccessView, studentUnsuccessCount);
            TextViewBindingAdapter.setText(this.takerBindingView, takerBindingText);
            this.takerBindingView.setTextColor(takerBindingColor);
            TextViewBindingAdapter.setText(this.takerTotalView, takerTotal);
            TextViewBindingAdapter.setText(this.takerUnsuccessView, takerUnsuccessCount);
            TextViewBindingAdapter.setText(this.teacherBindingView, teacherBindingText);
            this.teacherBindingView.setTextColor(teacherBindingColor);
            TextViewBindingAdapter.setText(this.teacherTotalView, teacherTotal);
            TextViewBindingAdapter.setText(this.teacherUnsuccessView, teacherUnsuccessCount);
            TextViewBindingAdapter.setText(this.totalBindingView, totalBindingText);
            this.totalBindingView.setTextColor(totalBindingColor);
            TextViewBindingAdapter.setText(this.totalCountView, totalCount);
            TextViewBindingAdapter.setText(this.unsuccessfulView, unsuccessfulCount);
        }
    }
    // Listener Stub Implementations
        public static class ActionClickListener implements View.OnClickListener{
        /**
         * onClick dereferences this field, so the listener must be attached only after setValue
         * was given a non-null model. executeBindings keeps that rule by attaching the null that
         * setValue returns otherwise.
         */
        public DeviceFaceStatisticsItemViewModel value;
        /**
         * Returning null for a null model lets the caller pass the result straight to
         * setOnClickListener and detach the handler.
         */
        public ActionClickListener setValue(DeviceFaceStatisticsItemViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            // Clicks on actionButton reach the view model's onStudentClick, with the clicked view
            // passed through.
            this.value.onStudentClick(arg0);
        }
    }
        public static class ShowDetailClickListener implements View.OnClickListener{
        public DeviceFaceStatisticsItemViewModel value;
        public ShowDetailClickListener setValue(DeviceFaceStatisticsItemViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            // Clicks on showButton reach the view model's onPhotoClick.
            this.value.onPhotoClick(arg0);
        }
    }
        public static class ResetClickListener implements View.OnClickListener{
        public DeviceFaceStatisticsItemViewModel value;
        public ResetClickListener setValue(DeviceFaceStatisticsItemViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            // Clicks on resetButton reach the view model's onTakerClick.
            this.value.onTakerClick(arg0);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
