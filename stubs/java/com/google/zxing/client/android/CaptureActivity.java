// Plain stand-in for the ZXing app's scanner screen (com.google.zxing.client.android, which no
// published artifact holds; not rebuilt). There is no camera scan: the screen hands back at once,
// as a scan result under "ENCODE_DATA", the text of its own "ENCODE_DATA" extra or else the
// system property stub.scan.text. With neither, it is cancelled.
package com.google.zxing.client.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class CaptureActivity extends Activity {
    private static final String EXTRA = "ENCODE_DATA";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String text = getIntent().getStringExtra(EXTRA);
        if (text == null) {
            text = System.getProperty("stub.scan.text");
        }
        if (text == null) {
            setResult(RESULT_CANCELED);
        } else {
            setResult(RESULT_OK, new Intent().putExtra(EXTRA, text));
        }
        finish();
    }
}
