/*
 * Shown after a crash. onCreate reads a Throwable from the "extra_data" extra, formats it with
 * LogWriter into errorDetail and logs it. Buttons then restart the app, share the error text, or
 * show it in the tapped view.
 */
package com.syrorix.edu.im.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.syrorix.edu.im.R;

import unnamed.AppLogger;
import unnamed.FileUtils2;
import unnamed.LogWriter;
import unnamed.ProcessUtils;

public class CrashActivity extends AppCompatActivity {

    public String errorDetail;

    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_crash_restart_app) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setPackage(getApplication().getPackageName());
            // CLEAR_TASK together with NEW_TASK makes the restarted app begin on an empty task
            // instead of returning to old screens.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);

            finish();
            // The restart intent is sent before the process is killed, so the app comes back up in
            // a new process.
            ProcessUtils.killProcess();
        } else if (id == R.id.btn_crash_report) {
            // Sharing is offered only when a crash log file exists, yet what is shared is the
            // errorDetail text, not the file.
            if (LogWriter.getFile(this, FileUtils2.FileType.crash) != null) {
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_TEXT, errorDetail);
                startActivity(intent);
            }
        } else if (id == R.id.btn_crash_show_detail) {
            ((TextView) v).setText(errorDetail);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crash);
        // getSerializableExtra returns null when the extra is absent, and that null goes to
        // formatError as is.
        Throwable throwable = (Throwable) getIntent().getSerializableExtra("extra_data");
        errorDetail = LogWriter.formatError(this, throwable);
        AppLogger.logVerbose("CrashActivity", errorDetail);
    }
}
