/*
 * Static screen that shows the user's QR-code business card with its title, using the base class's
 * setContent with its flag set to true.
 */
package cn.com.syrorix.edu.ui.account;

import android.os.Bundle;

import androidx.annotation.Nullable;

import cn.com.syrorix.edu.R;
import cn.com.syrorix.edu.ui.BaseActivity;

public class VCardActivity extends BaseActivity {
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_vcard, true);
        setTitle(getString(R.string.qrcode_vcard));
    }
}
