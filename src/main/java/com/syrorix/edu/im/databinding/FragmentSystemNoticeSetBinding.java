/*
 * Declares the notice-settings layout's switch and holds its SystemNoticeSetViewModel for a
 * subclass that binds the switch in both directions.
 */
package com.syrorix.edu.im.databinding;

import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.syrorix.edu.im.ui.viewmodel.SystemNoticeSetViewModel;

public abstract class FragmentSystemNoticeSetBinding extends ViewDataBinding {

    @NonNull
    public final Switch noticeSwitch;

    /**
     * Set by the subclass's setViewModel; null until then.
     */
    @Bindable
    public SystemNoticeSetViewModel mViewModel;

    public FragmentSystemNoticeSetBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView labelSystemNoticeSetNoDisturb
        , Switch noticeSwitch
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.noticeSwitch = noticeSwitch;
    }
}
