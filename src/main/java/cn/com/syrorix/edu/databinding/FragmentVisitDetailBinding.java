/*
 * Gathers the views of a visit-detail layout and one VisitDetailViewModel for the Impl subclass.
 * The subclass passes 27 views in a fixed order. The constructor hands the root and counts to
 * ViewDataBinding and stores each view in a final field, under whatever name the layout gave it.
 * Several fields hold types that their names do not suggest, so callers should rely on the
 * declared type. The subclass's setViewModel writes mViewModel and getViewModel reads it.
 */
package cn.com.syrorix.edu.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Base of the generated FragmentVisitDetailBindingImpl: the views it binds and its variables.
 */
public abstract class FragmentVisitDetailBinding extends ViewDataBinding {
    /**
     * Declared as a ConstraintLayout Barrier, a layout helper that positions constraints and shows
     * no text, so TextView calls do not apply to it.
     */
    @NonNull
    public final androidx.constraintlayout.widget.Barrier reasonText;
    @NonNull
    public final android.widget.Button approveButton;
    @NonNull
    public final android.widget.Button rejectButton;
    @NonNull
    public final android.widget.ImageView avatarView;
    @NonNull
    public final android.widget.ImageView photoView;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout contentView;
    /**
     * labelTime, labelTeacher and labelVisitor are plain View, while labelLocation further down is
     * a TextView.
     */
    @NonNull
    public final android.view.View labelTime;
    @NonNull
    public final android.view.View labelTeacher;
    @NonNull
    public final android.view.View labelVisitor;
    /**
     * Declared as a Space, which reserves room but draws nothing.
     */
    @NonNull
    public final android.widget.Space vehicleNumberLabel;
    @NonNull
    public final android.widget.TextView idCodeLabel;
    @NonNull
    public final android.widget.TextView nameText;
    @NonNull
    public final android.widget.TextView phoneLabel;
    @NonNull
    public final android.widget.TextView teacherNameText;
    @NonNull
    public final android.widget.TextView phoneNumberLabel;
    @NonNull
    public final android.widget.TextView vehicleNumberText;
    @NonNull
    public final android.widget.TextView timeText;
    @NonNull
    public final android.widget.TextView visitorNameText;
    @NonNull
    public final android.widget.TextView remarkLabel;
    @NonNull
    public final android.widget.TextView timeRangeText;
    @NonNull
    public final android.widget.TextView remarkText;
    @NonNull
    public final android.widget.TextView locationText;
    @NonNull
    public final android.widget.TextView labelLocation;
    @NonNull
    public final android.widget.TextView statusText;
    /**
     * Typed as TextView even though view2 and view3 below are plain View.
     */
    @NonNull
    public final android.widget.TextView view17;
    @NonNull
    public final android.view.View view2;
    @NonNull
    public final android.view.View view3;

    /**
     * Null until a view model is set. A direct write to this public field skips the subclass
     * setter.
     */
    @Bindable
    public cn.com.syrorix.edu.ui.visit.viewmodel.VisitDetailViewModel mViewModel;

    /**
     * Views are bound by argument position. Fourteen arguments are TextViews, so a swap between
     * any two of them compiles but mislabels the screen.
     */
    public FragmentVisitDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.constraintlayout.widget.Barrier reasonText, android.widget.Button approveButton, android.widget.Button rejectButton, android.widget.ImageView avatarView, android.widget.ImageView photoView, androidx.constraintlayout.widget.ConstraintLayout contentView, android.view.View labelTime, android.view.View labelTeacher, android.view.View labelVisitor, android.widget.Space vehicleNumberLabel, android.widget.TextView idCodeLabel, android.widget.TextView nameText, android.widget.TextView phoneLabel, android.widget.TextView teacherNameText, android.widget.TextView phoneNumberLabel, android.widget.TextView vehicleNumberText, android.widget.TextView timeText, android.widget.TextView visitorNameText, android.widget.TextView remarkLabel, android.widget.TextView timeRangeText, android.widget.TextView remarkText, android.widget.TextView locationText, android.widget.TextView labelLocation, android.widget.TextView statusText, android.widget.TextView view17, android.view.View view2, android.view.View view3) {
        super(_bindingComponent, _root, _localFieldCount);
        // The assignments do not follow the parameter order, but each writes a different final
        // field and none reads another, so the order has no effect.
        this.reasonText = reasonText;
        this.approveButton = approveButton;
        this.avatarView = avatarView;
        this.rejectButton = rejectButton;
        this.vehicleNumberLabel = vehicleNumberLabel;
        this.contentView = contentView;
        this.labelTime = labelTime;
        this.labelTeacher = labelTeacher;
        this.labelVisitor = labelVisitor;
        this.photoView = photoView;
        this.idCodeLabel = idCodeLabel;
        this.nameText = nameText;
        this.phoneLabel = phoneLabel;
        this.teacherNameText = teacherNameText;
        this.phoneNumberLabel = phoneNumberLabel;
        this.vehicleNumberText = vehicleNumberText;
        this.timeText = timeText;
        this.visitorNameText = visitorNameText;
        this.remarkLabel = remarkLabel;
        this.timeRangeText = timeRangeText;
        this.remarkText = remarkText;
        this.locationText = locationText;
        this.labelLocation = labelLocation;
        this.statusText = statusText;
        this.view17 = view17;
        this.view2 = view2;
        this.view3 = view3;
    }

    public abstract void setViewModel(@Nullable cn.com.syrorix.edu.ui.visit.viewmodel.VisitDetailViewModel viewModel);

    /**
     * Returns the stored view model or null. There is no fallback.
     */
    @Nullable
    public cn.com.syrorix.edu.ui.visit.viewmodel.VisitDetailViewModel getViewModel() {
        return mViewModel;
    }
}
