/*
 * Declares the abstract binding base for the user info screen. It keeps buttons, an avatar, text
 * views and an included list binding as final fields, and holds a bindable UserProfileViewModel
 * for a subclass to set.
 */
package com.syrorix.edu.im.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.syrorix.databindingtools.databinding.LayoutListLiveBindingBinding;
import com.syrorix.edu.im.ui.viewmodel.UserProfileViewModel;

public abstract class ActivityUserInfoBinding extends ViewDataBinding {
    @NonNull
    public final Button btnUserInfoPrimary;
    @NonNull
    public final Button btnUserInfoSecondary;
    @NonNull
    public final ImageView ivUserInfoAvatar;

    /**
     * Binding object for the included list layout, with its own views and variables rather than a
     * single view.
     */
    @NonNull
    public final LayoutListLiveBindingBinding layoutUserInfoList;

    @NonNull
    public final TextView tvUserInfoStatus;
    @NonNull
    public final TextView tvUserInfoName;
    @NonNull
    public final TextView tvUserInfoRemark;
    @NonNull
    public final TextView tvUserInfoEditRemark;
    @NonNull
    public final TextView tvUserInfoDetail;

    @NonNull
    public final TextView tvUserInfoDescription;
    @NonNull
    public final TextView tvUserInfoAccount;

    /**
     * Bindable model field that a subclass assigns and its bindings read.
     */
    @Bindable
    public UserProfileViewModel mViewModel;

    /**
     * Parameters are positional, so the subclass constructor must pass each view in exactly this
     * order; localFieldCount is handed to ViewDataBinding to size its table of observed objects.
     */
    public ActivityUserInfoBinding(Object bindingComponent, View root,
                                      int localFieldCount,
                                      Barrier barrier3,
                                      Button btnUserInfoPrimary,
                                      Button btnUserInfoSecondary,
                                      ImageView ivUserInfoAvatar,
                                      LayoutListLiveBindingBinding listLiveBinding,
                                      Space space1,
                                      Space space2,
                                      View divider,
                                      TextView tvUserInfoStatus,
                                      TextView tvUserInfoName,
                                      TextView hintText,
                                      TextView tvUserInfoRemark,
                                      TextView tvUserInfoEditRemark,
                                      TextView tvUserInfoDetail,
                                      TextView text2,
                                      TextView tvUserInfoDescription,
                                      TextView tvUserInfoAccount) {
        super(bindingComponent, root, localFieldCount);
        this.btnUserInfoPrimary = btnUserInfoPrimary;
        this.btnUserInfoSecondary = btnUserInfoSecondary;
        this.ivUserInfoAvatar = ivUserInfoAvatar;
        this.layoutUserInfoList = listLiveBinding;
        // setContainedBinding links the included list binding to this one as its container, so it
        // is managed along with this binding.
        setContainedBinding(this.layoutUserInfoList);

        this.tvUserInfoStatus = tvUserInfoStatus;
        this.tvUserInfoName = tvUserInfoName;
        this.tvUserInfoRemark = tvUserInfoRemark;
        this.tvUserInfoEditRemark = tvUserInfoEditRemark;
        this.tvUserInfoDetail = tvUserInfoDetail;
        this.tvUserInfoDescription = tvUserInfoDescription;
        this.tvUserInfoAccount = tvUserInfoAccount;
    }
}
