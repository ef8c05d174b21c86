package com.syrorix.edu.base.glide;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import unnamed.as;
import unnamed.bp;
import unnamed.kk;
import unnamed.qp;
import unnamed.zo;

public class IMAppExtension {

    /**
     * A null options object acts as defaults, which still sets the error image and the gray
     * placeholder. Each call's result is assigned back to builder, so the chain must be kept.
     */
    @SuppressWarnings("unchecked")
    @NonNull
    public static as<?> options(
            as<?> builder,
            @Nullable IGlideOptions options) {
        if (options == null) {
            options = new IGlideOptions();
        }
        builder = builder.dontAnimate().dontTransform();
        if (options.getPlaceholderResId() > 0) {
            builder = builder.placeholder(options.getPlaceholderResId());
        }
        if (options.getErrorResId() > 0) {
            builder = builder.error(options.getErrorResId());
        }

        // A single override size wins over width and height; the pair is used only when both are
        // positive.
        if (options.getOverrideSize() > 0) {
            builder = builder.override(options.getOverrideSize());
        } else {
            if (options.getOverrideWidth() > 0 && options.getOverrideHeight() > 0) {
                builder = builder.override(options.getOverrideWidth(), options.getOverrideHeight());
            }
        }

        // With centerCrop, circleCrop takes precedence over roundingRadius; a radius only applies
        // when circleCrop is off.
        if (options.isCenterCrop()) {
            if (options.isCircleCrop()) {
                builder = builder.transform(new kk(new zo(), new bp()));
            } else {
                if (options.getRoundingRadius() > 0) {
                    builder = builder.transform(new kk(new zo(), new qp(options.getRoundingRadius())));
                } else {
                    builder = builder.centerCrop();
                }
            }
        } else {
            if (options.isCircleCrop()) {
                builder = builder.circleCrop();
            } else {
                if (options.getRoundingRadius() > 0) {
                    builder = builder.transform(new qp(options.getRoundingRadius()));
                }
            }
        }
        return builder;
    }
}
