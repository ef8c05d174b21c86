/*
 * A Glide request manager narrowed so that each request it starts is a GlideRequest. as constructs
 * one directly, and asBitmap and load cast what the base methods return; the casts hold because
 * RequestManager builds those requests through as.
 */
package com.syrorix.edu.base.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;

/**
 * The app's RequestManager, the type GlideApp.with hands out (what Glide's annotation processor
 * generates beside GlideApp). Glide creates it through the app module's RequestManagerFactory.
 */
public class GlideRequests extends RequestManager {
    public GlideRequests(@NonNull Glide glide, @NonNull Lifecycle lifecycle,
                         @NonNull RequestManagerTreeNode treeNode, @NonNull Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @NonNull
    @CheckResult
    @Override
    public <ResourceType> GlideRequest<ResourceType> as(@NonNull Class<ResourceType> resourceClass) {
        // Passing this ties the request to this manager, whose lifecycle pauses, resumes and
        // clears it; glide and context are the manager's own.
        return new GlideRequest<>(glide, this, resourceClass, context);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<Bitmap> asBitmap() {
        return (GlideRequest<Bitmap>) super.asBitmap();
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<Drawable> load(@Nullable Object model) {
        // The base load goes through asDrawable, which calls as with Drawable.class.
        return (GlideRequest<Drawable>) super.load(model);
    }
}
