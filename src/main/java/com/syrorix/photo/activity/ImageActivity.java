/*
 * Opens a full-screen pager of images from a list of path strings, starting at a chosen index.
 * newInstance packs the paths and start index into the launching intent; onCreate reads them back,
 * builds one ImageFragment per path, and keeps a "current/total" label in step with page changes.
 */
package com.syrorix.photo.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.syrorix.photo.R;
import com.syrorix.photo.adapter.ViewPagerAdapter;
import com.syrorix.photo.fragment.ImageFragment;

import java.util.Locale;

public class ImageActivity extends AppCompatActivity {
    public ViewPager viewPager=null;
    public String[] paths=null;
    public int position = 0;

    /**
     * Does nothing, without error, when there is no context or the path list is null or empty.
     * Otherwise it starts the activity with the extras "paths" and "position", which onCreate
     * reads back.
     */
    public static void newInstance(Context context,int position, String... paths) {
        if (context == null) {
            return;
        }
        if (paths == null || paths.length == 0) {
            return;
        }
        Intent intent = new Intent(context, ImageActivity.class);
        intent.putExtra("paths", paths);
        intent.putExtra("position", position);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.photo_activity_show);
        //隐藏状态栏
        View decor = getWindow().getDecorView();
        // Hides the status and navigation bars. The immersive sticky flag makes swiped-in bars
        // hide again on their own.
        decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);



        Intent intent = getIntent();
        if (intent != null) {
            paths = intent.getStringArrayExtra("paths");
            position = intent.getIntExtra("position",0);
        }
        final TextView index = findViewById(R.id.index);
        viewPager = findViewById(R.id.viewpager);
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        for (String path : paths) {
            adapter.addFragment(ImageFragment.newInstance(path));
        }

        // Keeps up to two pages on each side of the current one alive, so nearby images are not
        // rebuilt on every swipe.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(position);

        final int count = paths.length;
        // A single image needs no counter, so the label is hidden and no page listener is added.
        if (count == 1) {
            index.setVisibility(View.GONE);
        } else {
            // Shows a 1-based index: start position 0 of 3 images reads "1/3".
            index.setText(String.format(Locale.CHINA, "%d/%d", position + 1, count));
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int i, float v, int i1) {

                }

                @Override
                public void onPageSelected(int i) {
                    // Each newly selected page updates the counter: page 2 of 5 reads "3/5".
                    index.setText(String.format(Locale.CHINA, "%d/%d", i + 1, count));
                }

                @Override
                public void onPageScrollStateChanged(int i) {

                }
            });
        }
    }
}
