/*
 * A typed Glide request builder that GlideRequests creates for each load. It adds options, which
 * applies an IGlideOptions through IMAppExtension, and it narrows the return type of load so
 * chained calls keep this subclass.
 */
package com.syrorix.edu.base.glide;

import android.content.Context;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

/**
 * The app's RequestBuilder, the type GlideRequests hands out (what Glide's annotation processor
 * generates beside GlideApp), with the IMAppExtension option.
 */
public class GlideRequest<TranscodeType> extends RequestBuilder<TranscodeType> {
    /**
     * Package-private, so only this package builds it, as GlideRequests.as does.
     */
    GlideRequest(@NonNull Glide glide, @NonNull RequestManager requestManager,
                 @NonNull Class<TranscodeType> transcodeClass, @NonNull Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> options(IGlideOptions options) {
        // The cast relies on IMAppExtension.options handing back a GlideRequest, such as the
        // builder passed in.
        return (GlideRequest<TranscodeType>) IMAppExtension.options(this, options);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> load(@Nullable Object model) {
        return (GlideRequest<TranscodeType>) super.load(model);
    }
}
