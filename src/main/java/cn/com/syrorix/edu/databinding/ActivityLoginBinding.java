/*
 * Gives the Impl subclass a fixed set of login-screen views and one LoginViewModel slot. The
 * subclass finds each view in the inflated root and hands it to the constructor. The constructor
 * passes the root and the two counts to ViewDataBinding, then copies each view into a final field,
 * so the set of views cannot change for the life of the binding. The view model sits in a public
 * field that the subclass's setLoginViewModel fills; getLoginViewModel only reads that field back.
 */
package cn.com.syrorix.edu.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import cn.com.syrorix.edu.ui.account.viewmodel.LoginViewModel;

/**
 * Base of the generated ActivityLoginBindingImpl: the views it binds and its variables.
 */
public abstract class ActivityLoginBinding extends ViewDataBinding {
    @NonNull
    public final ImageView passwordIcon;
    @NonNull
    public final ImageView userIcon;
    @NonNull
    public final TextView sendCodeButton;
    @NonNull
    public final Button loginButton;
    @NonNull
    public final AppCompatCheckBox agreementCheckBox;
    @NonNull
    public final AppCompatEditText passwordEdit;
    @NonNull
    public final AppCompatEditText accountEdit;
    @NonNull
    public final ImageView logoView;
    @NonNull
    public final TextView versionText;
    @NonNull
    public final TextView switchModeText;
    @NonNull
    public final TextView agreementText;
    @NonNull
    public final TextView codeModeLabel;
    @NonNull
    public final TextView codeModeHint;
    @NonNull
    public final TextView wechatLoginView;

    /**
     * Null until a view model is set. Writing this public field directly skips whatever the
     * subclass's setLoginViewModel does.
     */
    @Bindable
    public LoginViewModel mLoginViewModel;

    /**
     * Views are matched to fields purely by position. Several arguments share a type (five
     * TextViews, three ImageViews), so a caller that swaps two of them still compiles but binds
     * the wrong view. _localFieldCount goes to ViewDataBinding, which uses it to size its slots
     * for observed fields.
     */
    public ActivityLoginBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView passwordIcon, ImageView userIcon, TextView sendCodeButton, Button loginButton, AppCompatCheckBox agreementCheckBox, AppCompatEditText passwordEdit, AppCompatEditText accountEdit, ImageView logoView, TextView versionText, TextView switchModeText, TextView agreementText, TextView codeModeLabel, TextView codeModeHint, TextView wechatLoginView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.passwordIcon = passwordIcon;
        this.userIcon = userIcon;
        this.sendCodeButton = sendCodeButton;
        this.loginButton = loginButton;
        this.agreementCheckBox = agreementCheckBox;
        this.passwordEdit = passwordEdit;
        this.accountEdit = accountEdit;
        this.logoView = logoView;
        this.versionText = versionText;
        this.switchModeText = switchModeText;
        this.agreementText = agreementText;
        this.codeModeLabel = codeModeLabel;
        this.codeModeHint = codeModeHint;
        this.wechatLoginView = wechatLoginView;
    }

    public abstract void setLoginViewModel(@Nullable LoginViewModel loginViewModel);

    /**
     * Returns the field as it stands: null before any view model is set, with no lookup or
     * copying.
     */
    @Nullable
    public LoginViewModel getLoginViewModel() {
        return mLoginViewModel;
    }
}
