package cn.com.syrorix.edu.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import com.syrorix.edu.im.databinding.LayoutGridLiveBindingBinding;

/**
 * Base of the generated FragmentLeaveDetailBindingImpl: the views it binds and its variables.
 */
public abstract class FragmentLeaveDetailBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.Button approveButton;
    @NonNull
    public final android.widget.Button confirmButton;
    @NonNull
    public final android.widget.Button rejectButton;
    @NonNull
    public final com.google.android.material.chip.ChipGroup fragmentLeaveDetailChipgroup24;
    @NonNull
    public final com.google.android.material.chip.ChipGroup fragmentLeaveDetailChipgroup27;
    @NonNull
    public final android.widget.LinearLayout selectionLayout;
    @NonNull
    public final android.widget.TextView reasonText;
    @NonNull
    public final androidx.constraintlayout.widget.Group actionGroup;
    @NonNull
    public final android.widget.ImageView studentAvatar;
    @NonNull
    public final android.widget.TextView fragmentLeaveDetailTextview25;
    @NonNull
    public final android.widget.TextView fragmentLeaveDetailTextview29;
    @NonNull
    public final android.widget.TextView replyLabel;
    @NonNull
    public final android.widget.TextView typeText;
    @NonNull
    public final android.widget.LinearLayout fragmentLeaveDetailLinearlayout23;
    @NonNull
    public final LayoutGridLiveBindingBinding replyTitle;
    @NonNull
    public final android.view.View fragmentLeaveDetailView28;
    @NonNull
    public final android.view.View fragmentLeaveDetailView22;
    @NonNull
    public final android.view.View attachmentLayout;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout classText;
    @NonNull
    public final android.widget.TextView createTimeText;
    @NonNull
    public final android.widget.TextView daysText;
    @NonNull
    public final android.widget.TextView fragmentLeaveDetailTextview26;
    @NonNull
    public final android.widget.TextView studentRow;
    @NonNull
    public final android.widget.TextView replyText;
    @NonNull
    public final android.widget.TextView studentName;
    @NonNull
    public final android.widget.TextView statusCard;
    @NonNull
    public final com.google.android.material.card.MaterialCardView view2;

    @Bindable
    public cn.com.syrorix.edu.ui.leave.viewmodel.LeaveDetailViewModel mViewModel;

    @Bindable
    public LifecycleOwner mLifecycleOwner;

    public FragmentLeaveDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.Button approveButton, android.widget.Button confirmButton, android.widget.Button rejectButton, com.google.android.material.chip.ChipGroup fragmentLeaveDetailChipgroup24, com.google.android.material.chip.ChipGroup fragmentLeaveDetailChipgroup27, android.widget.LinearLayout selectionLayout, android.widget.TextView reasonText, androidx.constraintlayout.widget.Group actionGroup, android.widget.ImageView studentAvatar, android.widget.TextView fragmentLeaveDetailTextview25, android.widget.TextView fragmentLeaveDetailTextview29, android.widget.TextView replyLabel, android.widget.TextView typeText, android.widget.LinearLayout fragmentLeaveDetailLinearlayout23, LayoutGridLiveBindingBinding replyTitle, android.view.View fragmentLeaveDetailView28, android.view.View fragmentLeaveDetailView22, android.view.View attachmentLayout, androidx.constraintlayout.widget.ConstraintLayout classText, android.widget.TextView createTimeText, android.widget.TextView daysText, android.widget.TextView fragmentLeaveDetailTextview26, android.widget.TextView studentRow, android.widget.TextView replyText, android.widget.TextView studentName, android.widget.TextView statusCard, com.google.android.material.card.MaterialCardView view2) {
        super(_bindingComponent, _root, _localFieldCount);
        this.approveButton = approveButton;
        this.confirmButton = confirmButton;
        this.rejectButton = rejectButton;
        this.fragmentLeaveDetailChipgroup24 = fragmentLeaveDetailChipgroup24;
        this.fragmentLeaveDetailChipgroup27 = fragmentLeaveDetailChipgroup27;
        this.selectionLayout = selectionLayout;
        this.reasonText = reasonText;
        this.actionGroup = actionGroup;
        this.studentAvatar = studentAvatar;
        this.fragmentLeaveDetailTextview25 = fragmentLeaveDetailTextview25;
        this.fragmentLeaveDetailTextview29 = fragmentLeaveDetailTextview29;
        this.replyLabel = replyLabel;
        this.typeText = typeText;
        this.fragmentLeaveDetailLinearlayout23 = fragmentLeaveDetailLinearlayout23;
        this.replyTitle = replyTitle;
        this.fragmentLeaveDetailView28 = fragmentLeaveDetailView28;
        this.fragmentLeaveDetailView22 = fragmentLeaveDetailView22;
        this.attachmentLayout = attachmentLayout;
        this.classText = classText;
        this.createTimeText = createTimeText;
        this.daysText = daysText;
        this.fragmentLeaveDetailTextview26 = fragmentLeaveDetailTextview26;
        this.studentRow = studentRow;
        this.replyText = replyText;
        this.studentName = studentName;
        this.statusCard = statusCard;
        this.view2 = view2;
    }

    public abstract void setViewModel(@Nullable cn.com.syrorix.edu.ui.leave.viewmodel.LeaveDetailViewModel viewModel);

    @Nullable
    public cn.com.syrorix.edu.ui.leave.viewmodel.LeaveDetailViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner);

    @Nullable
    public LifecycleOwner getLifecycleOwner() {
        return mLifecycleOwner;
    }
}
