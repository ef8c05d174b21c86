package com.syrorix.edu.base.glide;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.InputStream;

import unnamed.ft;
import unnamed.mk;
import unnamed.xn;

public class DiscussModelLoader implements xn<DiscussPhoto, InputStream> {
    @Nullable
    @Override
    public xn.a<InputStream> buildLoadData(@NonNull DiscussPhoto model, int width, int height, @NonNull mk options) {
        return new xn.a<>(new ft(model), new DiscussDataFetcher(model));
    }

    @Override
    public boolean handles(@NonNull DiscussPhoto model) {
        return true;
    }
}
