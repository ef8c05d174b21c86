/*
 * Converts Meizu push SDK callbacks into ReceiverInfo objects for PushReceiverRegistry.
 * Pass-through messages carry only their raw string as content. Notification callbacks are
 * converted by toPushMessage, which copies the title, the content, the self-defined content as
 * extra and the SDK message as raw data. Arrived notifications go to dispatchNotificationOpened
 * and clicks go to dispatchMessageClicked. Deletion, unregister, switch, tag and alias callbacks
 * do nothing, and pushToken keeps the last token seen from either register callback.
 */
package com.syrorix.im.push.target.meizu;

import android.content.Context;

import com.meizu.cloud.pushsdk.MzPushMessageReceiver;
import com.meizu.cloud.pushsdk.handler.MzPushMessage;
import com.meizu.cloud.pushsdk.platform.message.PushSwitchStatus;
import com.meizu.cloud.pushsdk.platform.message.RegisterStatus;
import com.meizu.cloud.pushsdk.platform.message.SubAliasStatus;
import com.meizu.cloud.pushsdk.platform.message.SubTagsStatus;
import com.meizu.cloud.pushsdk.platform.message.UnRegisterStatus;

import unnamed.PushReceiverRegistry;
import unnamed.PushTarget;
import unnamed.ReceiverInfo;

/**
 * Passes Meizu push SDK callbacks to PushReceiverRegistry and tags every message with PushTarget.MEIZU.
 */
public class MeizuMessageReceiver extends MzPushMessageReceiver {
    /**
     * Both register callbacks write this field, but only onRegisterStatus passes the token on to
     * the registry.
     */
    public String pushToken;

    /**
     * A new ReceiverInfo is built on every call, with PushTarget.MEIZU set before the message
     * fields are copied.
     */
    public final ReceiverInfo toPushMessage(MzPushMessage message) {
        ReceiverInfo pushMessage = new ReceiverInfo();
        pushMessage.setPushTarget(PushTarget.MEIZU);
        pushMessage.setContent(message.getContent());
        pushMessage.setTitle(message.getTitle());
        pushMessage.setExtra(message.getSelfDefineContentString());
        pushMessage.setRawData(message);
        return pushMessage;
    }

    @Override
    public void onMessage(Context context, String pushData) {
        // A pass-through message has no title, extra or raw data, only the payload string as its
        // content.
        ReceiverInfo msg = new ReceiverInfo();
        msg.setPushTarget(PushTarget.MEIZU);
        msg.setContent(pushData);
        PushReceiverRegistry.getInstance().dispatchMessageArrived(context, msg);
    }

    @Override
    public void onNotificationArrived(Context context, MzPushMessage mzPushMessage) {
        // An arriving notification is dispatched through dispatchNotificationOpened, so listeners
        // see arrival on that callback.
        PushReceiverRegistry.getInstance().dispatchNotificationOpened(context, toPushMessage(mzPushMessage));
    }

    @Override
    public void onNotificationClicked(Context context, MzPushMessage mzPushMessage) {
        PushReceiverRegistry.getInstance().dispatchMessageClicked(context, toPushMessage(mzPushMessage));
    }

    @Override
    public void onNotificationDeleted(Context context, MzPushMessage mzPushMessage) {

    }

    @Override
    public void onRegisterStatus(Context context, RegisterStatus registerStatus) {
        // Only code "200" counts as registered. The token passed is the push id carried by the
        // register status.
        if (registerStatus.code.equals("200")) {
            pushToken = registerStatus.getPushId();
            PushReceiverRegistry.getInstance().dispatchTokenReceived(pushToken);
        }
    }

    @Override
    @Deprecated
    public void onUnRegister(Context context, boolean b) {

    }

    @Override
    public void onUnRegisterStatus(Context context, UnRegisterStatus unRegisterStatus) {

    }

    @Override
    public void onPushStatus(Context context, PushSwitchStatus pushSwitchStatus) {

    }

    @Override
    public void onSubTagsStatus(Context context, SubTagsStatus subTagsStatus) {

    }

    @Override
    public void onSubAliasStatus(Context context, SubAliasStatus subAliasStatus) {

    }

    @Override
    @Deprecated
    public void onRegister(Context context, String token) {
        // The token is only stored here and is not dispatched, unlike in onRegisterStatus.
        pushToken = token;
    }
}
