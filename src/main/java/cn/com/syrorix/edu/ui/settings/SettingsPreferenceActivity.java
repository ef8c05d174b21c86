/*
 * Hosts the preference layout with a toolbar and takes its title from the launching intent's
 * EXTRA_TITLE extra; without that extra the title is null.
 */
package cn.com.syrorix.edu.ui.settings;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import cn.com.syrorix.edu.R;
import cn.com.syrorix.edu.ui.BaseActivity;

public class SettingsPreferenceActivity extends BaseActivity {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_settings_preference,true);
        setTitle(getIntent().getStringExtra(Intent.EXTRA_TITLE));
    }
}
