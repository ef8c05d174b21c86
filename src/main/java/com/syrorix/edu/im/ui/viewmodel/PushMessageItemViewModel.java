/*
 * Wraps one LTMessage as a list-row view model that exposes a title and a formatted time. The
 * title is a fixed label for two notification types read from the message extra, and the message
 * content for everything else.
 */
package com.syrorix.edu.im.ui.viewmodel;

import cn.com.syrorix.edu.repository2.NotifyType;

import com.syrorix.databindingtools.ViewModelObservable;
import com.syrorix.im.chat.LTMExtra;
import com.syrorix.im.entity.LTMessage;

import unnamed.AppContextHolder;
import unnamed.TimeFormatter;

public class PushMessageItemViewModel extends ViewModelObservable {
    public final LTMessage message;
    public PushMessageItemViewModel(LTMessage message) {
        super(AppContextHolder.INSTANCE.getApplication());
        this.message = message;
    }

    public String getTitle() {
        NotifyType type;
        LTMExtra extra = message.getExtra();
        // A null extra, or a type key that NotifyType does not recognise, falls through to the
        // message content, as do the types not listed.
        if (extra != null && (type = NotifyType.fromKey(extra.getType())) != null) {
            switch (type) {
                case TYPE_TAKER:
                    return "接送人提醒";
                case TYPE_TASK_CREATE:
                    return "事务更新";
                default:
                    break;
            }
        }
        return message.getContent();
    }

    public String getTimeText() {
        // The time text comes from TimeFormatter applied to the message timestamp.
        return TimeFormatter.format(message.getTime(), true);
    }
}
