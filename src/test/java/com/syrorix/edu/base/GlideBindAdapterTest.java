package com.syrorix.edu.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.widget.ImageView;

import androidx.test.core.app.ApplicationProvider;

import cn.com.syrorix.edu.AppStart;

import com.bumptech.glide.load.Options;
import com.syrorix.edu.base.glide.DelegateModelLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.AppContextHolder;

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

    /** A signed-in user's pictures from the app's server carry his sign-in header; a picture of another site gets none. */
    @Test
    public void signInHeaderGoesOnlyWithTheServersPictures() {
        signIn();
        DelegateModelLoader loader = new DelegateModelLoader(null);
        assertEquals(AppContextHolder.INSTANCE.getAuthorization(),
                loader.getHeaders(backend.url() + "/files/f1", 0, 0, new Options()).getHeaders().get("Authorization"));
        assertNull(loader.getHeaders("https://images.example.org/a.png", 0, 0, new Options()).getHeaders().get("Authorization"));
    }
}
