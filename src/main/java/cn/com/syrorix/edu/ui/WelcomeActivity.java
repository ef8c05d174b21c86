/*
 * Launch screen that stays up for at least one second and then moves on to the login screen or the
 * teacher main screen. onCreate logs the launch extras and times its own setup against server
 * time. run then starts the chosen screen and finishes, unless the activity has already been
 * destroyed.
 */
package cn.com.syrorix.edu.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import cn.com.syrorix.edu.R;
import cn.com.syrorix.edu.ui.account.LoginActivity;
import cn.com.syrorix.edu.ui.main.MainTeacherActivity;

import unnamed.AppLogger;
import unnamed.AppManager;

public class WelcomeActivity extends AppCompatActivity implements Runnable {
    public static Intent getMainActivityIntent(Context context) {
        // The choice rests only on whether the stored profile has a user profile: if it has none,
        // the login screen opens.
        if (AppManager.INSTANCE.getProfileOrDefault().getUserProfile() == null) {
            return new Intent(context, LoginActivity.class);
        } else {
            return new Intent(context, MainTeacherActivity.class);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        long startTime = AppManager.INSTANCE.getServerTimeMillis();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        AppLogger.logEvent("SYSTEM PUSH: WELCOME: " + getIntent().getExtras());
        // The delta covers setup and logging. If setup took 300 ms, run is posted 700 ms later; if
        // it took 1000 ms or more, run happens at once.
        long delta = AppManager.INSTANCE.getServerTimeMillis() - startTime;
        // keep the welcome screen visible for at least one second
        if (delta < 1000) {
            new Handler().postDelayed(this, 1000 - delta);
        } else {
            run();
        }

    }

    @Override
    public void run() {
        // This check stops a delayed run from opening the next screen after the user has left or
        // the activity was destroyed.
        if (!isDestroyed()) {
            startActivity(WelcomeActivity.getMainActivityIntent(this));
            finish();
        }
    }
}
