/*
 * Turns a notification tap into a screen launch and shows no UI of its own. getIntent stores a
 * NotificationType extra, and onCreate reads it back, repackages every non-null serializable extra
 * as a NamedValue and passes them to the school service's sign or patrol-issue launcher. The
 * activity then finishes straight away, including when the type is missing or unmatched.
 */
package cn.com.syrorix.edu.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import unnamed.NamedValue;
import unnamed.ServiceLocator;

/**
 * 通知处理Activity
 */
public class INotificationActivity extends BaseActivity {
    private static final String EXTRA_TYPE = "extra_type";

    public static Intent getIntent(Context context, NotificationType type) {
        Intent intent = new Intent(context, INotificationActivity.class);
        intent.putExtra(EXTRA_TYPE, type);
        return intent;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        NotificationType type = (NotificationType) intent.getSerializableExtra(EXTRA_TYPE);
        Bundle extras = intent.getExtras();
        // The loop does not skip EXTRA_TYPE, so the notification type itself is also passed to the
        // launcher as one of the named values.
        List<NamedValue> params = new ArrayList<>();
        if (extras != null) {
            for (String key : extras.keySet()) {
                Serializable value = extras.getSerializable(key);
                if (value != null) {
                    params.add(new NamedValue(key, value));
                }
            }
        }
        NamedValue[] args = new NamedValue[params.size()];
        params.toArray(args);
        if (type == NotificationType.SIGN) {
            ServiceLocator.instance.schoolService.launchSign(this, args);
        } else if (type == NotificationType.PATROL_ISSUE) {
            ServiceLocator.instance.schoolService.launchPatrolIssue(this, args);
        }
        // Finishing here, outside both branches, closes the activity whether or not a launcher
        // ran.
        finish();
    }

    public enum NotificationType {
        SIGN, PATROL_ISSUE
    }
}
