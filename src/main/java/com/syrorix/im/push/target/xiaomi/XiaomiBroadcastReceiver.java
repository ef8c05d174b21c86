/*
 * Xiaomi push receiver that converts each MiPushMessage into a ReceiverInfo tagged XIAOMI, keeping
 * the title, the content and the message itself. Arrived notifications go to
 * dispatchNotificationOpened, clicks go to dispatchMessageClicked and pass-through messages go to
 * dispatchMessageArrived.
 */
package com.syrorix.im.push.target.xiaomi;

import android.content.Context;

import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import unnamed.PushReceiverRegistry;
import unnamed.PushTarget;
import unnamed.ReceiverInfo;

public class XiaomiBroadcastReceiver extends PushMessageReceiver {
  /**
   * The extra map's "data" entry (the Base64 payload) is sent on, as XiaomiLoadActivity does.
   */
  public final ReceiverInfo toMessage(MiPushMessage miPushMessage) {
    ReceiverInfo info = new ReceiverInfo();
    info.setContent(miPushMessage.getContent());
    info.setPushTarget(PushTarget.XIAOMI);
    info.setTitle(miPushMessage.getTitle());
    info.setRawData(miPushMessage);
    // When the message has no extra map, the extra is left unset on the info.
    if (miPushMessage.getExtra() != null) {
      String extra = miPushMessage.getExtra().get("data");
      info.setExtra(extra);
    }
    return info;
  }

  @Override
  public void onNotificationMessageArrived(Context context, MiPushMessage message) {
    PushReceiverRegistry.getInstance().dispatchNotificationOpened(context, toMessage(message));
  }

  @Override
  public void onNotificationMessageClicked(Context context, MiPushMessage message) {
    PushReceiverRegistry.getInstance().dispatchMessageClicked(context, toMessage(message));
  }

  @Override
  public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
    PushReceiverRegistry.getInstance().dispatchMessageArrived(context, toMessage(message));
  }

  @Override
  public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
    message.toString();
    // The first command argument is taken as the push token and forwarded.
    String token = message.getCommandArguments().get(0);
    PushReceiverRegistry.getInstance().dispatchTokenReceived(token);
  }
}
