/*
 * Lets Glide load DiscussPhoto models by giving each load a DiscussDataFetcher. The cache key is
 * an ObjectKey over the model, and DiscussPhoto defines no equals or hashCode, so only the same
 * instance produces the same key.
 */
package com.syrorix.edu.base.glide;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.InputStream;

import com.bumptech.glide.signature.ObjectKey;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.ModelLoader;

public class DiscussModelLoader implements ModelLoader<DiscussPhoto, InputStream> {
    @Nullable
    @Override
    public ModelLoader.LoadData<InputStream> buildLoadData(@NonNull DiscussPhoto model, int width, int height, @NonNull Options options) {
        return new ModelLoader.LoadData<>(new ObjectKey(model), new DiscussDataFetcher(model));
    }

    @Override
    public boolean handles(@NonNull DiscussPhoto model) {
        return true;
    }
}
