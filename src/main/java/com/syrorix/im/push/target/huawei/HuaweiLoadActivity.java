/*
 * Activity opened from a Huawei push notification link. It reads the data query parameter, wraps
 * it in a ReceiverInfo tagged HUAWEI, reports a click to PushReceiverRegistry and closes at once.
 */
package com.syrorix.im.push.target.huawei;

import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import unnamed.PushReceiverRegistry;
import unnamed.PushTarget;
import unnamed.ReceiverInfo;

public class HuaweiLoadActivity extends AppCompatActivity {
  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Uri uri = getIntent().getData();
    // Stays empty when the intent carries no URI. getQueryParameter gives null when data is
    // missing.
    String extra = "";
    if (uri != null) {
      extra = uri.getQueryParameter("data");
    }
    ReceiverInfo info = new ReceiverInfo();
    info.setPushTarget(PushTarget.HUAWEI);
    // turn spaces in the decoded query value back into '+'
    extra = extra == null ? extra : extra.replaceAll(" ", "+");
    // A null extra is passed on as null, and a value such as "a b" arrives here as "a+b".
    info.setExtra(extra);
    PushReceiverRegistry.getInstance().dispatchMessageClicked(this, info);
    finish();
  }
}
