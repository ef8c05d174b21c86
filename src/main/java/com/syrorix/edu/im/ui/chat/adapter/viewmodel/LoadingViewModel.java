/*
 * Backs a loading row in the chat list, tracking a failed flag that starts from the message's
 * SEND_FAILED state. retry posts event code 2 to the adapter and clears the flag, notifying
 * BR.failed so bound views refresh.
 */
package com.syrorix.edu.im.ui.chat.adapter.viewmodel;

import androidx.databinding.Bindable;
import androidx.lifecycle.MutableLiveData;

import com.syrorix.edu.im.ui.chat.adapter.ChatSetAdapter;
import com.syrorix.im.chat.LTMState;
import com.syrorix.im.entity.LTMessage;

import com.syrorix.databindingtools.BR;

public class LoadingViewModel extends BaseChatItemViewModel {
    public boolean autoLoad = true;
    public boolean failed;

    public LoadingViewModel(LTMessage message, MutableLiveData<ChatSetAdapter.StatusEvent> events) {
        super(message, events);
        failed = message.getState() == LTMState.SEND_FAILED;
    }

    @Bindable
    public boolean isFailed() {
        return failed;
    }

    public boolean isAutoLoad() {
        return autoLoad;
    }

    public void retry() {
        clickEvents.setValue(new ChatSetAdapter.StatusEvent(2, message));
        setFailed(false);
    }

    public void setFailed(boolean failed) {
        this.failed = failed;
        notifyPropertyChanged(BR.failed);
    }
}
