/*
 * Input view model for the notice screen, built on InputViewModel, with a sendable flag read
 * through isSendable and a send method that NoticeFragment calls from its options menu.
 */
package cn.com.syrorix.edu.ui.business.notice.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;

import cn.com.syrorix.edu.ui.business.InputViewModel;

public class NoticeViewModel extends InputViewModel {
    public boolean sendable;

    public NoticeViewModel(@NonNull Application application) {
        super(application);
    }

    public boolean isSendable() {
        return sendable;
    }

    public void reset(){

    }

    public void send(){

    }
}
