/*
 * Binds the login screen's views to a LoginViewModel by means of dirty bits. setLoginViewModel and
 * onChangeLoginViewModel set bits under the object lock and a rebind is requested. executeBindings
 * then takes and clears those bits, re-reads only the getters whose bits are set and writes the
 * values into the views. Edits to the account, password and agreement fields flow back through
 * three inverse listeners. Four ClickCallback instances are created with the source ids that
 * _internalCallbackOnClick switches on to call view model actions. The button click callbacks,
 * text watchers and checkbox listener are attached only on a full rebind, bit 0x1000.
 */
package cn.com.syrorix.edu.databinding;

import cn.com.syrorix.edu.R;
import com.syrorix.databindingtools.BindingConstants;
import android.graphics.drawable.Drawable;
import android.text.method.LinkMovementMethod;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import cn.com.syrorix.edu.ui.account.viewmodel.LoginViewModel;

import unnamed.BindingAdapters;
import unnamed.ClickCallback;
import unnamed.ViewBindingAdapters;

public class ActivityLoginBindingImpl extends ActivityLoginBinding implements ClickCallback.Listener {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // userIcon and passwordIcon have ids but no binding expressions, so they are located by id
        // into slots 13 and 14 of the bindings array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(cn.com.syrorix.edu.R.id.userIcon, 13);
        sViewsWithIds.put(cn.com.syrorix.edu.R.id.passwordIcon, 14);
    }
    @NonNull
    public final ConstraintLayout rootLayout;
    /**
     * Created once and reused on later rebinds; setValue only swaps the model it forwards to.
     */
    public LoginClickListener mViewModelClickListenerHolder;

    public ActivityLoginBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 15-slot array: slot 0 holds the root, slots 1 to 12 the views with
        // binding expressions, and 13 and 14 the id-only icons.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    public ActivityLoginBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields; the view model, at local field 0, is the
        // only observed object.
        super(bindingComponent, root, 1
            , (ImageView) bindings[14]
            , (ImageView) bindings[13]
            , (TextView) bindings[5]
            , (Button) bindings[7]
            , (AppCompatCheckBox) bindings[8]
            , (AppCompatEditText) bindings[6]
            , (AppCompatEditText) bindings[4]
            , (ImageView) bindings[1]
            , (TextView) bindings[12]
            , (TextView) bindings[11]
            , (TextView) bindings[9]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[10]
            );
        // Tags that were used to locate the views are cleared after mapping, so they do not stay
        // on the views.
        this.sendCodeButton.setTag(null);
        this.loginButton.setTag(null);
        this.agreementCheckBox.setTag(null);
        this.passwordEdit.setTag(null);
        this.accountEdit.setTag(null);
        this.logoView.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.versionText.setTag(null);
        this.switchModeText.setTag(null);
        this.agreementText.setTag(null);
        this.codeModeLabel.setTag(null);
        this.codeModeHint.setTag(null);
        this.wechatLoginView.setTag(null);
        setRootTag(root);
        // Source ids: 1 sends the code, 2 logs in, 3 starts WeChat login and 4 switches mode,
        // matching the cases in _internalCallbackOnClick.
        wechatLoginClickListener = new ClickCallback(this, 3);
        sendCodeClickListener = new ClickCallback(this, 1);
        switchModeClickListener = new ClickCallback(this, 4);
        loginButtonClickListener = new ClickCallback(this, 2);
        // Replaces the all-ones starting value of mDirtyFlags with the full-rebind bit and
        // schedules the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only 0x1000 is set, yet every test in executeBindings includes 0x1000, so all
                // getters are read and all views and listeners are set; for example, 0x1000 &
                // 0x1009 is nonzero.
                mDirtyFlags = 0x1000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including one raised while executeBindings runs, means another binding
            // pass is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 175 is the variable id that setLoginViewModel notifies for the view model; any other id
        // sets nothing and returns false.
        if (175 == variableId) {
            setLoginViewModel((LoginViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLoginViewModel(@Nullable LoginViewModel LoginViewModel) {
        // Moves the observer registration at local field 0 to the new model, so its property
        // changes reach onFieldChange.
        updateRegistration(0, LoginViewModel);
        this.mLoginViewModel = LoginViewModel;
        synchronized(this) {
            // Bit 0x1 makes every per-property block re-read, because each mask in executeBindings
            // includes it.
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners of this binding that the variable changed, then schedules
        // executeBindings.
        notifyPropertyChanged(175);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the only observed object, so any other local id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeLoginViewModel((LoginViewModel) object, fieldId);
        }
        return false;
    }
    // Maps a changed view model property id to its dirty bit
    public final boolean onChangeLoginViewModel(LoginViewModel LoginViewModel, int fieldId) {
        // A change reported as _all marks the whole model dirty, just as installing a new model
        // does.
        if (fieldId == cn.com.syrorix.edu.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 173) {
            synchronized(this) {
                    // Field 173 drives the login mode: bit 0x2 reaches only the 0x1003 tests,
                    // which recompute visibilities, the switch drawable and both input types.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 171) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 138) {
            synchronized(this) {
                    // Field 138 sets 0x8, which is read only by the 0x1009 tests that refresh the
                    // account text.
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 23) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 44) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 45) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 172) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 139) {
            synchronized(this) {
                    // Field 139 sets 0x100, so a password change refreshes only passwordEdit's
                    // text through the 0x1101 tests.
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == 170) {
            synchronized(this) {
                    // Field 170 sets 0x200, which re-reads isAgreementEnabled into loginButton's
                    // enabled state.
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == 174) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        else if (fieldId == 291) {
            synchronized(this) {
                    // Field 291 sets 0x800, the highest per-property bit, and refreshes only
                    // versionText.
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        // Unknown field ids mark nothing, and returning false leaves the binding untouched.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Bits are copied and cleared under the lock, so a change raised during this pass sets
        // fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The model is read once into a local, so the whole pass uses a single model; when it is
        // null, every getter block is skipped and the views receive the defaults null, 0 and
        // false.
        LoginViewModel viewModel = mLoginViewModel;
        LoginClickListener viewModelClickListener = null;
        Drawable switchModeDrawableTop = null;
        int passwordInputType = 0;
        int accountInputType = 0;
        String viewModelPasswordHint = null;
        int codeModeVisibility = 0;
        String viewModelAccountHint = null;
        int viewModelButtonColor = 0;
        String viewModelVersionText = null;
        String viewModelPassword = null;
        CharSequence viewModelAgreementText = null;
        String viewModelSendText = null;
        String viewModelAccount = null;
        boolean viewModelIsAgreed = false;
        boolean viewModelIsCountdownIdle = false;
        String viewModelSwitchModeText = null;
        boolean viewModelIsLoginEnabled = false;
        int viewModelLoginMode = 0;
        boolean viewModelLoginMode1 = false;

        // Every later mask lies inside 0x1fff, so when none of these bits are set the pass changes
        // no view.
        if ((dirtyFlags & 0x1fffL) != 0) {

            if ((dirtyFlags & 0x1009L) != 0) {
                    if (viewModel != null) {
                        viewModelAccount = viewModel.getAccount();
                    }
            }
            if ((dirtyFlags & 0x1001L) != 0) {
                    if (viewModel != null) {
                        viewModelIsAgreed = viewModel.isAgreed();
                        viewModelAgreementText = viewModel.getAgreementText();
                        // With a null model this block is skipped, viewModelClickListener stays
                        // null and the logo and version views lose their click listener below.
                        if (mViewModelClickListenerHolder == null) {
                            mViewModelClickListenerHolder = new LoginClickListener();
                        }
                        viewModelClickListener = mViewModelClickListenerHolder.setValue(viewModel);
                    }
            }
            if ((dirtyFlags & 0x1201L) != 0) {
                    if (viewModel != null) {
                        // The login button's enabled state comes from isAgreementEnabled and is
                        // gated by bit 0x200 together with 0x1 and 0x1000.
                        viewModelIsLoginEnabled = viewModel.isAgreementEnabled();
                    }
            }
            if ((dirtyFlags & 0x1081L) != 0) {
                    if (viewModel != null) {
                        viewModelPasswordHint = viewModel.getPasswordHint();
                    }
            }
            if ((dirtyFlags & 0x1003L) != 0) {
                    if (viewModel != null) {
                        viewModelLoginMode = viewModel.getLoginMode();
                    }

                    // Worked example: mode 1 gives a text account, GONE code views, the password
                    // switch icon and input type 129; any other mode, including 0 from a null
                    // model, gives the phone layout.
                    viewModelLoginMode1 = (viewModelLoginMode) == (1);
                if((dirtyFlags & 0x1003L) != 0) {
                    if(viewModelLoginMode1) {
                            dirtyFlags |= 0x4000L;
                            dirtyFlags |= 0x10000L;
                            dirtyFlags |= 0x40000L;
                            dirtyFlags |= 0x100000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                            dirtyFlags |= 0x8000L;
                            dirtyFlags |= 0x20000L;
                            dirtyFlags |= 0x80000L;
                    }
                }

                    // login mode 1 uses a text account and a text password; otherwise phone number and code
                    accountInputType = ((viewModelLoginMode1) ? (1) : (3));
                    codeModeVisibility = ((viewModelLoginMode1) ? (View.GONE) : (View.VISIBLE));
                    switchModeDrawableTop = AppCompatResources.getDrawable(this.switchModeText.getContext(), (viewModelLoginMode1) ? (R.drawable.ic_login_switch_password) : (R.drawable.ic_login_switch_phone));
                    // 129 is TYPE_CLASS_TEXT with TYPE_TEXT_VARIATION_PASSWORD; 4098 is
                    // TYPE_CLASS_NUMBER with TYPE_NUMBER_FLAG_SIGNED.
                    passwordInputType = ((viewModelLoginMode1) ? (129) : (4098));
            }
            if ((dirtyFlags & 0x1101L) != 0) {
                    if (viewModel != null) {
                        viewModelPassword = viewModel.getPassword();
                    }
            }
            if ((dirtyFlags & 0x1401L) != 0) {
                    if (viewModel != null) {
                        viewModelSwitchModeText = viewModel.getSwitchModeText();
                    }
            }
            if ((dirtyFlags & 0x1005L) != 0) {
                    if (viewModel != null) {
                        viewModelAccountHint = viewModel.getAccountHint();
                    }
            }
            if ((dirtyFlags & 0x1041L) != 0) {
                    if (viewModel != null) {
                        viewModelButtonColor = viewModel.getButtonColor();
                    }
            }
            if ((dirtyFlags & 0x1801L) != 0) {
                    if (viewModel != null) {
                        viewModelVersionText = viewModel.getVersionText();
                    }
            }
            if ((dirtyFlags & 0x1021L) != 0) {
                    if (viewModel != null) {
                        viewModelSendText = viewModel.getSendText();
                    }
            }
            if ((dirtyFlags & 0x1011L) != 0) {
                    if (viewModel != null) {
                        viewModelIsCountdownIdle = viewModel.isCountdownIdle();
                    }
            }
        }
        if ((dirtyFlags & 0x1011L) != 0) {
            this.sendCodeButton.setEnabled(viewModelIsCountdownIdle);
        }
        // These are attached on a full rebind alone, because the callbacks and watchers read
        // mLoginViewModel when they fire instead of holding on to a model.
        if ((dirtyFlags & 0x1000L) != 0) {
            this.sendCodeButton.setOnClickListener(sendCodeClickListener);
            this.loginButton.setOnClickListener(loginButtonClickListener);
            CompoundButtonBindingAdapter.setListeners(this.agreementCheckBox, null, checkedListener);
            TextViewBindingAdapter.setTextWatcher(this.passwordEdit, null, null, null, passwordListener);
            BindingConstants.splitPhoneNumber(this.accountEdit, true);
            TextViewBindingAdapter.setTextWatcher(this.accountEdit, null, null, null, accountListener);
            this.switchModeText.setOnClickListener(switchModeClickListener);
            ViewBindingAdapters.setMovementMethod(this.agreementText, LinkMovementMethod.getInstance());
            this.wechatLoginView.setOnClickListener(wechatLoginClickListener);
        }
        if ((dirtyFlags & 0x1021L) != 0) {
            TextViewBindingAdapter.setText(this.sendCodeButton, viewModelSendText);
        }
        if ((dirtyFlags & 0x1041L) != 0) {
            this.sendCodeButton.setTextColor(viewModelButtonColor);
        }
        if ((dirtyFlags & 0x1003L) != 0) {
            this.sendCodeButton.setVisibility(codeModeVisibility);
            TextViewBindingAdapter.setDrawableTop(this.switchModeText, switchModeDrawableTop);
            this.codeModeLabel.setVisibility(codeModeVisibility);
            this.codeModeHint.setVisibility(codeModeVisibility);
            // Both input types are applied only when getBuildSdkInt reports level 3 or higher.
            if(getBuildSdkInt() >= 3) {
                this.passwordEdit.setInputType(passwordInputType);
                this.accountEdit.setInputType(accountInputType);
            }
        }
        if ((dirtyFlags & 0x1201L) != 0) {
            this.loginButton.setEnabled(viewModelIsLoginEnabled);
        }
        if ((dirtyFlags & 0x1001L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.agreementCheckBox, viewModelIsAgreed);
            // The soft-keyboard handler is given the current model, null included, on each
            // model-level change.
            BindingConstants.setOnOkInSoftKeyboardListener(this.passwordEdit, viewModel);
            this.logoView.setOnClickListener(viewModelClickListener);
            this.versionText.setOnClickListener(viewModelClickListener);
            TextViewBindingAdapter.setText(this.agreementText, viewModelAgreementText);
        }
        if ((dirtyFlags & 0x1081L) != 0) {
            this.passwordEdit.setHint(viewModelPasswordHint);
        }
        if ((dirtyFlags & 0x1101L) != 0) {
            TextViewBindingAdapter.setText(this.passwordEdit, viewModelPassword);
        }
        if ((dirtyFlags & 0x1005L) != 0) {
            this.accountEdit.setHint(viewModelAccountHint);
        }
        if ((dirtyFlags & 0x1009L) != 0) {
            TextViewBindingAdapter.setText(this.accountEdit, viewModelAccount);
        }
        if ((dirtyFlags & 0x1801L) != 0) {
            TextViewBindingAdapter.setText(this.versionText, viewModelVersionText);
        }
        if ((dirtyFlags & 0x1401L) != 0) {
            TextViewBindingAdapter.setText(this.switchModeText, viewModelSwitchModeText);
        }
    }
    /**
     * Forwards logo and version taps to onSecretTap on the held model; because setValue returns
     * null for a null model, the listener is never installed without a model to call.
     */
    public static class LoginClickListener implements View.OnClickListener {
        public LoginViewModel value;
        public LoginClickListener setValue(LoginViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View view) {
            this.value.onSecretTap(view); 
        }
    }
    // Inverse bindings: push edited values back to the view model
    public InverseBindingListener checkedListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // The checkbox state is stored through setAgreementChecked; with no model set, the
            // change is dropped.
            boolean agreed = agreementCheckBox.isChecked();
            LoginViewModel viewModel = mLoginViewModel;
            boolean viewModelNotNull = (viewModel) != (null);
            if (viewModelNotNull) {
                viewModel.setAgreementChecked(agreed);
            }
        }
    };
    public InverseBindingListener passwordListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // The text is read with getTextString and stored through setPassword; with no model
            // set, the typed password is not kept.
            String password = TextViewBindingAdapter.getTextString(passwordEdit);
            LoginViewModel viewModel = mLoginViewModel;
            boolean viewModelNotNull = (viewModel) != (null);
            if (viewModelNotNull) {
                viewModel.setPassword(password);
            }
        }
    };
    public InverseBindingListener accountListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Mirrors passwordListener for the account field, storing through setAccount.
            String account = TextViewBindingAdapter.getTextString(accountEdit);
            LoginViewModel viewModel = mLoginViewModel;
            boolean viewModelNotNull = (viewModel) != (null);
            if (viewModelNotNull) {
                viewModel.setAccount(account);
            }
        }
    };

    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg) {
        // Each case reads the current model and does nothing when it is null, so taps made before
        // setLoginViewModel are ignored.
        switch(sourceId) {
            case 1: {
                LoginViewModel viewModel = mLoginViewModel;
                boolean viewModelNotNull = (viewModel) != (null);
                if (viewModelNotNull) {
                    viewModel.requestVerifyCode();
                }
                break;
            }
            case 3: {
                LoginViewModel viewModel = mLoginViewModel;
                boolean viewModelNotNull = (viewModel) != (null);
                if (viewModelNotNull) {
                    viewModel.requestWechatLogin();
                }
                break;
            }
            case 4: {
                LoginViewModel viewModel = mLoginViewModel;
                boolean viewModelNotNull = (viewModel) != (null);
                if (viewModelNotNull) {
                    viewModel.toggleLoginMode();
                }
                break;
            }
            case 2: {
                LoginViewModel viewModel = mLoginViewModel;
                boolean viewModelNotNull = (viewModel) != (null);
                if (viewModelNotNull) {
                    viewModel.submitLogin();
                }
                break;
            }
        }
    }
    /**
     * Each of the four click listeners is assigned once in the constructor and attached to its
     * view only in the full-rebind block.
     */
    @Nullable
    public final View.OnClickListener wechatLoginClickListener;
    @Nullable
    public final View.OnClickListener sendCodeClickListener;
    @Nullable
    public final View.OnClickListener switchModeClickListener;
    @Nullable
    public final View.OnClickListener loginButtonClickListener;
    // Dirty bits: 0x1 the view model, 0x2 to 0x800 its observed properties, 0x1000 full rebind
    public long mDirtyFlags = 0xffffffffffffffffL;
}
