/*
 * The Builder collects a video path and a title and starts this screen for a result, passing them
 * as intent extras. onCreate sets the title first, then ends with RESULT_CANCELED when the path is
 * missing or names no existing file. Otherwise it builds a vertical layout with a VideoView that
 * starts playing once prepared and an OK button that sets RESULT_OK before finishing.
 */
package com.syrorix.component.image.picker;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;

/**
 * Shows the recorded video under the given title; confirming hands the video back as the result's
 * data (a file URI), cancelling hands back nothing.
 */
public class GLVideoEditActivity extends AppCompatActivity {
    public static final String EXTRA_SOURCE = "extra_video_source";
    public static final String EXTRA_TITLE = "extra_editor_title";

    public static Builder with(Activity activity) {
        return new Builder();
    }

    public static class Builder {
        public String source;
        public String title;

        public Builder setVideoSource(String source) {
            this.source = source;
            return this;
        }

        public Builder setEditorTitle(String title) {
            this.title = title;
            return this;
        }

        /**
         * The requestCode comes back in the caller's onActivityResult. Unset builder fields are
         * sent as null extras; a null source ends the screen as cancelled.
         */
        public void startForResult(Activity activity, int requestCode) {
            Intent intent = new Intent(activity, GLVideoEditActivity.class)
                    .putExtra(EXTRA_SOURCE, source)
                    .putExtra(EXTRA_TITLE, title);
            activity.startActivityForResult(intent, requestCode);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String source = getIntent().getStringExtra(EXTRA_SOURCE);
        String title = getIntent().getStringExtra(EXTRA_TITLE);
        if (title != null) {
            setTitle(title);
        }
        // The file is checked before any UI is built, so a bad path closes the screen at once with
        // no data in the result.
        if (source == null || !new File(source).exists()) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        VideoView videoView = new VideoView(this);
        videoView.setVideoURI(Uri.fromFile(new File(source)));
        videoView.setOnPreparedListener(mp -> videoView.start());
        // A height of 0 with weight 1 gives the video all the space the button leaves.
        root.addView(videoView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        Button ok = new Button(this);
        ok.setText(android.R.string.ok);
        ok.setOnClickListener(v -> {
            // The data is a file: URI built from the same path the video played from.
            setResult(RESULT_OK, new Intent().setData(Uri.fromFile(new File(source))));
            finish();
        });
        root.addView(ok, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        setContentView(root);
    }
}
