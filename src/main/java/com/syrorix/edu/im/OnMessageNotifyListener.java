package com.syrorix.edu.im;

import cn.com.syrorix.edu.repository2.NotifyType;

import unnamed.NotifyData;

public interface OnMessageNotifyListener {

    void onMessageNotify(NotifyType type, boolean popup, NotifyData data);
}
