/*
 * Activity launched with a serialized MiPushMessage under key_message. It copies the title, the
 * description and the data extra into a ReceiverInfo tagged XIAOMI, reports a click and closes.
 */
package com.syrorix.im.push.target.xiaomi;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.xiaomi.mipush.sdk.MiPushMessage;

import unnamed.PushReceiverRegistry;
import unnamed.PushTarget;
import unnamed.ReceiverInfo;

public class XiaomiLoadActivity extends AppCompatActivity {
  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    MiPushMessage pushMessage = (MiPushMessage) getIntent().getSerializableExtra("key_message");
    // Without a message there is nothing to dispatch, so the activity only closes.
    if (pushMessage == null) {
      finish();
      return;
    }
    String log = "MiPushMessage: " + pushMessage.toString();
    ReceiverInfo info = new ReceiverInfo();
    info.setTitle(pushMessage.getTitle());
    // Content here comes from the description, whereas XiaomiBroadcastReceiver fills it from
    // getContent.
    info.setContent(pushMessage.getDescription());
    info.setPushTarget(PushTarget.XIAOMI);
    // Only the "data" entry is taken, as a raw string.
    String extra = pushMessage.getExtra().get("data");
    info.setExtra(extra);
    log = "ReceiverInfo: " + info.toString();
    PushReceiverRegistry.getInstance().dispatchMessageClicked(this, info);
    finish();
  }
}
