package com.syrorix.edu.base.glide;

import android.content.Context;
import android.content.res.Resources;

import androidx.annotation.NonNull;

import java.io.InputStream;

import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.module.AppGlideModule;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;

public class IMGlideModule extends AppGlideModule {
    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
        builder.setLogLevel(6);
        builder.setDiskCache(new ExternalFileDiskCacheFactory(context));//自定义缓存位置
    }

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide requests, @NonNull Registry registry) {
        // Calls super first so the registrations below come after whatever it sets up.
        super.registerComponents(context, requests, registry);
        registry.replace(GlideUrl.class, InputStream.class, new OkHttpUrlLoader.Factory());
        // String models go through Glide's own String loaders first (a file path, a content URI),
        // then DelegateModelLoader, which is handed the loader for GlideUrl to InputStream.
        registry.append(String.class, InputStream.class, new DelegateModelLoaderFactory());
    }

    /**
     * Holds no state, so teardown has nothing to release.
     */
    public static class DiscussModelLoaderFactory implements ModelLoaderFactory<DiscussPhoto, InputStream> {
        @NonNull
        @Override
        public ModelLoader<DiscussPhoto, InputStream> build(@NonNull MultiModelLoaderFactory multiFactory) {
            return new DiscussModelLoader();
        }

        @Override
        public void teardown() {

        }
    }


    /**
     * Builds a DelegateModelLoader around the GlideUrl to InputStream loader looked up from the factory
     * passed to build.
     */
    public static class DelegateModelLoaderFactory implements ModelLoaderFactory<String, InputStream> {

        @NonNull
        @Override
        public ModelLoader<String, InputStream> build(@NonNull MultiModelLoaderFactory multiFactory) {
            return new DelegateModelLoader(multiFactory.build(GlideUrl.class, InputStream.class));
        }

        @Override
        public void teardown() {

        }
    }

    /**
     * Hands ResourceModelLoader both the factory and the GlideUrl loader, so it can resolve "edu:res/"
     * ids itself and fall back for other strings.
     */
    public static class ResourceModelLoaderFactory implements ModelLoaderFactory<String, InputStream> {

        public final Resources resources;

        public ResourceModelLoaderFactory(Resources res) {
            this.resources = res;
        }

        @NonNull
        @Override
        public ModelLoader<String, InputStream> build(@NonNull MultiModelLoaderFactory multiFactory) {
            return new ResourceModelLoader(resources, multiFactory, multiFactory.build(GlideUrl.class, InputStream.class));
        }

        @Override
        public void teardown() {

        }
    }
}
