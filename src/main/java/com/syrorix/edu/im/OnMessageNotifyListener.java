/*
 * Receives a message notification's type, popup flag and notify info.
 */
package com.syrorix.edu.im;

import cn.com.syrorix.edu.repository2.NotifyType;

import unnamed.NotifyInfo;

public interface OnMessageNotifyListener {

    void onMessageNotify(NotifyType type, boolean popup, NotifyInfo data);
}
