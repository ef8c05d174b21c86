/*
 * Sets Glide's log level to 6, the value of android.util.Log.ERROR, when the app's Glide instance
 * is built.
 */
package com.syrorix.glide;

import android.content.Context;
import androidx.annotation.NonNull;

import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.module.AppGlideModule;

public class IMGlideModule extends AppGlideModule {
    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
        builder.setLogLevel(6);
    }
}
