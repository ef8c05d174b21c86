/*
 * Huawei push receiver that turns SDK callbacks into PushReceiverRegistry events tagged HUAWEI.
 * Opened notifications become clicks, pass-through payloads become arrivals, and new tokens are
 * forwarded. buildMessage gives each event a fresh ReceiverInfo.
 */
package com.syrorix.im.push.target.huawei;

import android.content.Context;
import android.os.Bundle;

import com.huawei.hms.support.api.push.PushReceiver;

import unnamed.PushReceiverRegistry;
import unnamed.PushTarget;
import unnamed.ReceiverInfo;

public class HuaweiPushBroadcastReceiver extends PushReceiver {
  public final ReceiverInfo buildMessage() {
    ReceiverInfo info = new ReceiverInfo();
    info.setPushTarget(PushTarget.HUAWEI);
    return info;
  }

  @Override
  public void onEvent(Context context, Event event, Bundle extras) {
    // Every other event type is ignored. The extra is read from the pushMsg key and the whole
    // bundle is kept as raw data.
    if (PushReceiver.Event.NOTIFICATION_OPENED.equals(event)) {
      ReceiverInfo info = buildMessage();
      String extra = extras.getString("pushMsg");
      info.setExtra(extra);
      info.setRawData(extras);
      PushReceiverRegistry.getInstance().dispatchMessageClicked(context, info);
    }
  }

  @Override
  public boolean onPushMsg(Context context, byte[] msg, Bundle bundle) {

    // The payload is decoded as UTF-8. Any exception from decoding or dispatch is printed and
    // dropped, and false is returned either way.
    try {
      String content = new String(msg, "UTF-8");
      ReceiverInfo info = buildMessage();
      info.setContent(content);
      info.setRawData(bundle);
      PushReceiverRegistry.getInstance().dispatchMessageArrived(context, info);
    } catch (Exception e) {
      e.printStackTrace();
    }
    return false;
  }

  @Override
  public void onToken(Context context, String token, Bundle bundle) {
    PushReceiverRegistry.getInstance().dispatchTokenReceived(token);
  }

  @Override
  public void onPushState(Context context, boolean state) {

  }
}
