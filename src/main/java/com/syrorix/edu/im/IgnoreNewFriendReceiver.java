/*
 * Clears the pending friend-request notice when its broadcast arrives; the receiver and any other
 * caller go through one static method that drops the add-friend entry from NotifyManager and
 * cancels system notification 120.
 */
package com.syrorix.edu.im;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.com.syrorix.edu.repository2.NotifyType;

import unnamed.NotifyManager;

public class IgnoreNewFriendReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        cancelFriendRequestNotice(context);
    }

    public static void cancelFriendRequestNotice(Context context) {

        NotifyManager.INSTANCE.removeNotify(NotifyType.TYPE_ADD_FRIEND);

        NotificationManager notificationManager = (NotificationManager) context.getSystemService((Context.NOTIFICATION_SERVICE));
        // getSystemService may return null, and the cancel is skipped then.
        if (notificationManager != null) {
            notificationManager.cancel(120);
        }
    }
}
