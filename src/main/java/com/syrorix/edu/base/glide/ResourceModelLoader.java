/*
 * Glide model loader for strings of the form "edu:res/<id>". It resolves the id through Glide's
 * ResourceLoader stream factory, built from the shared MultiModelLoaderFactory. If the id cannot
 * be parsed, it falls back to the GlideUrl loader it wraps, which treats the whole string as a
 * URL.
 */
package com.syrorix.edu.base.glide;

import android.content.res.Resources;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.InputStream;

import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.load.model.ResourceLoader;
import com.bumptech.glide.load.model.stream.BaseGlideUrlLoader;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;

public class ResourceModelLoader extends BaseGlideUrlLoader<String> {

    public final Resources resources;
    public final MultiModelLoaderFactory multiFactory;

    public ResourceModelLoader(Resources res, MultiModelLoaderFactory factories, ModelLoader<GlideUrl, InputStream> concreteLoader) {
        super(concreteLoader);
        this.resources = res;
        this.multiFactory = factories;
    }

    @Nullable
    @Override
    public ModelLoader.LoadData<InputStream> buildLoadData(@NonNull String model, int width, int height, @NonNull Options options) {
        try {
            // Everything after the "edu:res/" prefix must be a decimal int; for example,
            // "edu:res/2131230" yields id 2131230.
            int resId = Integer.valueOf(model.substring(IGlideOptions.SUFFIX_RESOURCE.length()));
            return new ResourceLoader.StreamFactory(resources).build(multiFactory).buildLoadData(resId, width, height, options);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only when parsing or building the resource load throws. The base class then asks
        // getUrl, which passes the string unchanged to the wrapped GlideUrl loader.
        return super.buildLoadData(model, width, height, options);
    }

    @Override
    public boolean handles(@NonNull String model) {
        // Glide calls buildLoadData only for models this accepts, so the prefix is always present
        // there.
        return model.startsWith(IGlideOptions.SUFFIX_RESOURCE);
    }

    @Override
    public String getUrl(String model, int width, int height, Options options) {
        // Used only by the fallback path in buildLoadData; the model string itself is treated as
        // the URL.
        return model;
    }
}
