/*
 * Model for system notice settings: it loads chat settings with no chat type, exposes the stored
 * no-disturb flag, and passes switch changes to ChatSettings.setMuted under the user chat type.
 * The holder callbacks declare no menu and do nothing when binding is ready.
 */
package com.syrorix.edu.im.ui.viewmodel;

import android.app.Application;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentActivity;

import com.syrorix.databindingtools.SimpleFragment;
import com.syrorix.databindingtools.ViewModelObservable;
import com.syrorix.im.chat.LTChatType;

import unnamed.ChatSettings;

public class SystemNoticeSetViewModel extends ViewModelObservable implements SimpleFragment.ViewModelHolder {

    public ChatSettings chatSetting;

    public SystemNoticeSetViewModel(@NonNull Application application) {
        super(application);
        this.chatSetting = ChatSettings.loadSettings(getApplication(), "", null);
    }

    public boolean isNoticeEnabled() {
        return chatSetting.noDisturb;
    }

    public void setNoticeEnabled(boolean enabled) {
        ChatSettings.setMuted((FragmentActivity) getActivity2(), chatSetting, LTChatType.USER, enabled);
    }

    @Override
    public int getMenuRes() {
        return 0;
    }

    @Override
    public void onMenuItemSelected(MenuItem item) {

    }

    @Override
    public void onBindingReady(Bundle arguments, ViewDataBinding dataBinding) {
    }
}
