package com.syrorix.edu.base;

import static org.junit.Assert.assertNotNull;

import android.widget.ImageView;

import androidx.test.core.app.ApplicationProvider;

import cn.com.syrorix.edu.AppStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A row's image binding starts a Glide load on its view through GlideApp, in the running app.
 */
@RunWith(RobolectricTestRunner.class)
public class GlideBindAdapterTest extends AppStart {
    @Test
    public void imageUrlBindingLoadsIntoTheView() {
        ImageView imageView = new ImageView(ApplicationProvider.getApplicationContext());
        GlideBindAdapter.loadImageByUrl(imageView, null, 0);
        assertNotNull(imageView.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag));
    }
}
