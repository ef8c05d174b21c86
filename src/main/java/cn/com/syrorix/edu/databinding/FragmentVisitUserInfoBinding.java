/*
 * Holds the views of a visitor-info form layout and one VisitMyInfoViewModel for the Impl
 * subclass. The constructor receives fifteen views positionally, passes the root and counts to
 * ViewDataBinding, and stores each view in a final field. phoneNumberEditText is an EditText, so
 * user input can be read from it. mViewModel is filled by the subclass's setViewModel and returned
 * unchanged by getViewModel.
 */
package cn.com.syrorix.edu.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Base of the generated FragmentVisitUserInfoBindingImpl: the views it binds and its variables.
 */
public abstract class FragmentVisitUserInfoBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.EditText phoneNumberEditText;
    @NonNull
    public final android.widget.ImageView photoButton;
    @NonNull
    public final android.widget.ImageView photoHintImage;
    @NonNull
    public final android.widget.ImageView photoPlaceholder;
    @NonNull
    public final android.widget.ImageView profileImage;
    /**
     * guideVSecond, guideVFirst and guideVThird are plain View, and guideHSecond is a Space. None
     * of them is a ConstraintLayout Guideline.
     */
    @NonNull
    public final android.view.View guideVSecond;
    @NonNull
    public final android.view.View guideVFirst;
    @NonNull
    public final android.view.View guideVThird;
    @NonNull
    public final android.widget.Space guideHSecond;
    @NonNull
    public final android.widget.TextView idCode;
    @NonNull
    public final android.widget.TextView photoHint;
    @NonNull
    public final android.widget.TextView socialReq;
    @NonNull
    public final android.widget.TextView ineligible;
    /**
     * Typed as TextView, not ImageView, so image calls do not apply to it.
     */
    @NonNull
    public final android.widget.TextView ivScanFace;
    /**
     * Held as plain View, so text or image calls need a cast.
     */
    @NonNull
    public final android.view.View upToDate;

    /**
     * Null until a view model is set. Writing this field directly skips the subclass setter.
     */
    @Bindable
    public cn.com.syrorix.edu.ui.visit.viewmodel.VisitMyInfoViewModel mViewModel;

    /**
     * Arguments map to fields by position. The three ImageViews in a row and the four TextViews in
     * a row can be swapped without a compile error.
     */
    public FragmentVisitUserInfoBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.EditText phoneNumberEditText, android.widget.ImageView photoButton, android.widget.ImageView photoHintImage, android.widget.ImageView photoPlaceholder, android.widget.ImageView profileImage, android.view.View guideVSecond, android.view.View guideVFirst, android.view.View guideVThird, android.widget.Space guideHSecond, android.widget.TextView idCode, android.widget.TextView photoHint, android.widget.TextView socialReq, android.widget.TextView ineligible, android.widget.TextView ivScanFace, android.view.View upToDate) {
        super(_bindingComponent, _root, _localFieldCount);
        this.phoneNumberEditText = phoneNumberEditText;
        this.photoButton = photoButton;
        this.photoHintImage = photoHintImage;
        this.photoPlaceholder = photoPlaceholder;
        this.profileImage = profileImage;
        this.guideVSecond = guideVSecond;
        this.guideVFirst = guideVFirst;
        this.guideVThird = guideVThird;
        this.guideHSecond = guideHSecond;
        this.idCode = idCode;
        this.photoHint = photoHint;
        this.socialReq = socialReq;
        this.ineligible = ineligible;
        this.ivScanFace = ivScanFace;
        this.upToDate = upToDate;
    }

    public abstract void setViewModel(@Nullable cn.com.syrorix.edu.ui.visit.viewmodel.VisitMyInfoViewModel viewModel);

    @Nullable
    public cn.com.syrorix.edu.ui.visit.viewmodel.VisitMyInfoViewModel getViewModel() {
        return mViewModel;
    }
}
