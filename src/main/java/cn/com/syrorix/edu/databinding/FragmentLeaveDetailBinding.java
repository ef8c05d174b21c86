/*
 * Holds the views of a leave-detail layout and one LeaveDetailViewModel for the Impl subclass to
 * bind. The subclass passes 27 bound objects positionally. The constructor forwards the root and
 * counts to ViewDataBinding and stores each object in a final field. One of those objects,
 * gridLiveLayout, is a nested binding rather than a view, so its widgets are reached through that
 * binding. The view model is written by the subclass's setViewModel and read back unchanged by
 * getViewModel.
 */
package cn.com.syrorix.edu.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import com.syrorix.edu.im.databinding.LayoutGridLiveBindingBinding;

/**
 * Base of the generated FragmentLeaveDetailBindingImpl: the views it binds (named by what the Impl
 * does with them) and its view model.
 */
public abstract class FragmentLeaveDetailBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.Button approveButton;
    @NonNull
    public final android.widget.Button confirmButton;
    @NonNull
    public final android.widget.Button rejectButton;
    @NonNull
    public final com.google.android.material.chip.ChipGroup startChipGroup;
    @NonNull
    public final com.google.android.material.chip.ChipGroup endChipGroup;
    @NonNull
    public final android.widget.LinearLayout selectionLayout;
    @NonNull
    public final android.widget.TextView reasonText;
    /**
     * A ConstraintLayout Group is a helper that points at other views by id rather than containing
     * them. Changing its visibility changes the visibility of every view it references.
     */
    @NonNull
    public final androidx.constraintlayout.widget.Group actionGroup;
    @NonNull
    public final android.widget.ImageView studentAvatar;
    @NonNull
    public final android.widget.TextView replyLabel;
    @NonNull
    public final android.widget.TextView fragmentLeaveDetailTextview29;
    @NonNull
    public final android.widget.TextView replyText;
    @NonNull
    public final android.widget.TextView typeText;
    @NonNull
    public final android.widget.LinearLayout actionLayout;
    /**
     * This field is a binding object from the im module, not a View. Its widgets are reached
     * through that binding's own fields, and its root is separate from this binding's root.
     */
    @NonNull
    public final LayoutGridLiveBindingBinding gridLiveLayout;
    @NonNull
    public final android.view.View fragmentLeaveDetailView28;
    @NonNull
    public final android.view.View fragmentLeaveDetailView22;
    /**
     * Typed only as View, so code that needs container or text methods on it has to cast.
     */
    @NonNull
    public final android.view.View attachmentLayout;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout contentLayout;
    @NonNull
    public final android.widget.TextView createTimeText;
    @NonNull
    public final android.widget.TextView daysText;
    @NonNull
    public final android.widget.TextView replyTitle;
    @NonNull
    public final android.widget.TextView classText;
    @NonNull
    public final android.widget.TextView studentName;
    @NonNull
    public final android.widget.TextView statusText;
    @NonNull
    public final android.widget.TextView studentRow;
    @NonNull
    public final com.google.android.material.card.MaterialCardView statusCard;

    /**
     * Null until a view model is set. A direct write to this public field skips the subclass
     * setter.
     */
    @Bindable
    public cn.com.syrorix.edu.ui.leave.viewmodel.LeaveDetailViewModel mViewModel;

    /**
     * Arguments are bound by position. Eleven of them are TextViews and three are Buttons, so a
     * caller that reorders any two of the same type compiles but attaches the wrong view.
     * _localFieldCount is passed to ViewDataBinding to size its observed-field slots.
     */
    public FragmentLeaveDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.Button approveButton, android.widget.Button confirmButton, android.widget.Button rejectButton, com.google.android.material.chip.ChipGroup startChipGroup, com.google.android.material.chip.ChipGroup endChipGroup, android.widget.LinearLayout selectionLayout, android.widget.TextView reasonText, androidx.constraintlayout.widget.Group actionGroup, android.widget.ImageView studentAvatar, android.widget.TextView replyLabel, android.widget.TextView fragmentLeaveDetailTextview29, android.widget.TextView replyText, android.widget.TextView typeText, android.widget.LinearLayout actionLayout, LayoutGridLiveBindingBinding gridLiveLayout, android.view.View fragmentLeaveDetailView28, android.view.View fragmentLeaveDetailView22, android.view.View attachmentLayout, androidx.constraintlayout.widget.ConstraintLayout contentLayout, android.widget.TextView createTimeText, android.widget.TextView daysText, android.widget.TextView replyTitle, android.widget.TextView classText, android.widget.TextView studentName, android.widget.TextView statusText, android.widget.TextView studentRow, com.google.android.material.card.MaterialCardView statusCard) {
        super(_bindingComponent, _root, _localFieldCount);
        this.approveButton = approveButton;
        this.confirmButton = confirmButton;
        this.rejectButton = rejectButton;
        this.startChipGroup = startChipGroup;
        this.endChipGroup = endChipGroup;
        this.selectionLayout = selectionLayout;
        this.reasonText = reasonText;
        this.actionGroup = actionGroup;
        this.studentAvatar = studentAvatar;
        this.replyLabel = replyLabel;
        this.fragmentLeaveDetailTextview29 = fragmentLeaveDetailTextview29;
        this.replyText = replyText;
        this.typeText = typeText;
        this.actionLayout = actionLayout;
        this.gridLiveLayout = gridLiveLayout;
        this.fragmentLeaveDetailView28 = fragmentLeaveDetailView28;
        this.fragmentLeaveDetailView22 = fragmentLeaveDetailView22;
        this.attachmentLayout = attachmentLayout;
        this.contentLayout = contentLayout;
        this.createTimeText = createTimeText;
        this.daysText = daysText;
        this.replyTitle = replyTitle;
        this.classText = classText;
        this.studentName = studentName;
        this.statusText = statusText;
        this.studentRow = studentRow;
        this.statusCard = statusCard;
    }

    public abstract void setViewModel(@Nullable cn.com.syrorix.edu.ui.leave.viewmodel.LeaveDetailViewModel viewModel);

    /**
     * Returns mViewModel unchanged, or null if nothing has been set.
     */
    @Nullable
    public cn.com.syrorix.edu.ui.leave.viewmodel.LeaveDetailViewModel getViewModel() {
        return mViewModel;
    }
}
