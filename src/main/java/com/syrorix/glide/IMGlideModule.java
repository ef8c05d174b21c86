package com.syrorix.glide;

import android.content.Context;
import android.support.annotation.NonNull;

import unnamed.AppImageModule;
import unnamed.ImageLoaderBuilder;

public class IMGlideModule extends AppImageModule {
    @Override
    public void applyOptions(@NonNull Context context, @NonNull ImageLoaderBuilder builder) {
        // The only option this module changes.
        builder.setLogLevel(6);
    }
}
