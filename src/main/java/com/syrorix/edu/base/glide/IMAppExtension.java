/*
 * Translates an IGlideOptions into calls on a Glide request builder: placeholder, error drawable,
 * target size and one crop or corner transformation. A null options object is replaced by a fresh
 * one, so the default placeholder and error drawables still apply.
 */
package com.syrorix.edu.base.glide;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;

public class IMAppExtension {

    @SuppressWarnings("unchecked")
    @NonNull
    public static BaseRequestOptions<?> options(
            BaseRequestOptions<?> builder,
            @Nullable IGlideOptions options) {
        if (options == null) {
            options = new IGlideOptions();
        }
        // Clears animation and any earlier transformations; a later transform or crop call in this
        // method sets the only transformation used.
        builder = builder.dontAnimate().dontTransform();
        // getPlaceholderResId substitutes a default drawable when none is set, so a placeholder is
        // applied even if the caller never set one.
        if (options.getPlaceholderResId() > 0) {
            builder = builder.placeholder(options.getPlaceholderResId());
        }
        if (options.getErrorResId() > 0) {
            builder = builder.error(options.getErrorResId());
        }

        // The square size wins; width and height are used only when both are positive, so
        // override(100, 0) sets no size.
        if (options.getOverrideSize() > 0) {
            builder = builder.override(options.getOverrideSize());
        } else {
            if (options.getOverrideWidth() > 0 && options.getOverrideHeight() > 0) {
                builder = builder.override(options.getOverrideWidth(), options.getOverrideHeight());
            }
        }

        // Circle crop outranks the rounding radius in both branches. For example, centerCrop true
        // plus circleCrop applies CenterCrop then CircleCrop, and the radius is ignored.
        if (options.isCenterCrop()) {
            if (options.isCircleCrop()) {
                builder = builder.transform(new MultiTransformation<>(new CenterCrop(), new CircleCrop()));
            } else {
                if (options.getRoundingRadius() > 0) {
                    builder = builder.transform(new MultiTransformation<>(new CenterCrop(), new RoundedCorners(options.getRoundingRadius())));
                } else {
                    builder = builder.centerCrop();
                }
            }
        } else {
            // Without center crop, only a positive radius adds RoundedCorners; with neither option
            // set, the image is left untransformed.
            if (options.isCircleCrop()) {
                builder = builder.circleCrop();
            } else {
                if (options.getRoundingRadius() > 0) {
                    builder = builder.transform(new RoundedCorners(options.getRoundingRadius()));
                }
            }
        }
        return builder;
    }
}
