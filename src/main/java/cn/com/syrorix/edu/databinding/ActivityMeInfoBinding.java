/*
 * Collects the views of a profile-detail layout for the Impl subclass, together with one
 * MyProfileViewModel. The subclass resolves every view from the root and passes them in one
 * constructor call. The constructor forwards the root and counts to ViewDataBinding and then
 * stores each view in a final public field. Callers reach any row or value view through those
 * fields. setViewModel is left to the subclass, and getViewModel returns whatever that setter last
 * stored in mViewModel.
 */
package cn.com.syrorix.edu.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import cn.com.syrorix.edu.ui.settings.viewmodel.MyProfileViewModel;

/**
 * Base of the generated ActivityMeInfoBindingImpl: the views it binds and its variables.
 */
public abstract class ActivityMeInfoBinding extends ViewDataBinding {
    /**
     * accountRow is the only row typed as a LinearLayout. nameRow, phoneRow, sexRow and remarkRow
     * are plain View, so code that needs layout-specific methods on them must cast first.
     */
    @NonNull
    public final LinearLayout accountRow;
    @NonNull
    public final View nameRow;
    @NonNull
    public final View activityMeInfoView18;
    @NonNull
    public final View phoneRow;
    @NonNull
    public final View sexRow;
    @NonNull
    public final View remarkRow;
    @NonNull
    public final ImageView avatarPlaceholderImage;
    @NonNull
    public final ImageView avatarImage;
    @NonNull
    public final ImageView activityMeInfoImageview14;
    @NonNull
    public final TextView activityMeInfoTextview23;
    @NonNull
    public final View activityMeInfoView17;
    @NonNull
    public final View activityMeInfoView15;
    @NonNull
    public final View activityMeInfoView24;
    @NonNull
    public final TextView textView15;
    @NonNull
    public final TextView textView16;
    @NonNull
    public final TextView textView17;
    /**
     * phoneValue, remarkValue, sexValue and statusValue are TextViews, so their text can be set
     * directly. The neighbouring rows are typed only as View.
     */
    @NonNull
    public final TextView phoneValue;
    @NonNull
    public final TextView remarkValue;
    @NonNull
    public final TextView sexValue;
    @NonNull
    public final TextView activityMeInfoTextview16;
    @NonNull
    public final TextView statusValue;
    @NonNull
    public final View activityMeInfoView20;
    @NonNull
    public final View activityMeInfoView22;
    @NonNull
    public final View activityMeInfoView26;

    /**
     * Stays null until a view model is set. Assigning it directly bypasses the subclass setter and
     * whatever that setter triggers.
     */
    @Bindable
    public MyProfileViewModel mViewModel;

    /**
     * There are 24 view arguments, taken in a fixed order. Many share the type View or TextView,
     * so swapping two of them compiles without complaint but wires the wrong widget to the field.
     */
    public ActivityMeInfoBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout accountRow, View nameRow, View activityMeInfoView18, View phoneRow, View sexRow, View remarkRow, ImageView avatarPlaceholderImage, ImageView avatarImage, ImageView activityMeInfoImageview14, TextView activityMeInfoTextview23, View activityMeInfoView17, View activityMeInfoView15, View activityMeInfoView24, TextView textView15, TextView textView16, TextView textView17, TextView phoneValue, TextView remarkValue, TextView sexValue, TextView activityMeInfoTextview16, TextView statusValue, View activityMeInfoView20, View activityMeInfoView22, View activityMeInfoView26) {
        super(_bindingComponent, _root, _localFieldCount);
        this.accountRow = accountRow;
        this.nameRow = nameRow;
        this.activityMeInfoView18 = activityMeInfoView18;
        this.phoneRow = phoneRow;
        this.sexRow = sexRow;
        this.remarkRow = remarkRow;
        this.avatarPlaceholderImage = avatarPlaceholderImage;
        this.avatarImage = avatarImage;
        this.activityMeInfoImageview14 = activityMeInfoImageview14;
        this.activityMeInfoTextview23 = activityMeInfoTextview23;
        this.activityMeInfoView17 = activityMeInfoView17;
        this.activityMeInfoView15 = activityMeInfoView15;
        this.activityMeInfoView24 = activityMeInfoView24;
        this.textView15 = textView15;
        this.textView16 = textView16;
        this.textView17 = textView17;
        this.phoneValue = phoneValue;
        this.remarkValue = remarkValue;
        this.sexValue = sexValue;
        this.activityMeInfoTextview16 = activityMeInfoTextview16;
        this.statusValue = statusValue;
        this.activityMeInfoView20 = activityMeInfoView20;
        this.activityMeInfoView22 = activityMeInfoView22;
        this.activityMeInfoView26 = activityMeInfoView26;
    }

    public abstract void setViewModel(@Nullable MyProfileViewModel viewModel);

    /**
     * Reads mViewModel as is and may return null. It reflects direct writes to the public field as
     * well as calls to setViewModel.
     */
    @Nullable
    public MyProfileViewModel getViewModel() {
        return mViewModel;
    }
}
