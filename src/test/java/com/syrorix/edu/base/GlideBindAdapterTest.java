package com.syrorix.edu.base;

import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.widget.ImageView;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * A row's image binding starts a Glide load on its view through GlideApp.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GlideBindAdapterTest {
    @Test
    public void imageUrlBindingLoadsIntoTheView() {
        ImageView imageView = new ImageView(ApplicationProvider.getApplicationContext());
        GlideBindAdapter.loadImageByUrl(imageView, null, 0);
        assertNotNull(imageView.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag));
    }
}
