/*
 * Configures Glide for the app. applyOptions limits Glide's logging to errors and installs a disk
 * cache built from the context. registerComponents sends GlideUrl loads through an OkHttp-based
 * loader and adds a factory so plain String models also load as InputStreams.
 */
package com.syrorix.edu.im.glide;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;

import java.io.InputStream;

import unnamed.AppGlideModule;
import unnamed.DiskCacheFactory;
import unnamed.Glide;
import unnamed.GlideBuilder;
import unnamed.GlideUrl;
import unnamed.ModelLoader;
import unnamed.ModelLoaderFactory;
import unnamed.MultiModelLoaderFactory;
import unnamed.OkHttpUrlLoader;
import unnamed.Registry;
import unnamed.StringUrlLoader;

public class IMGlideModule extends AppGlideModule {

    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
        builder.setLogLevel(Log.ERROR);
        builder.setDiskCache(
                new DiskCacheFactory(context)
        );
    }

    @Override
    public void registerComponents(@NonNull final Context context, @NonNull Glide glide, @NonNull Registry registry) {
        super.registerComponents(context, glide, registry);
        // Registers the OkHttp loader factory for GlideUrl models that decode to InputStream.
        registry.r(GlideUrl.class, InputStream.class, new OkHttpUrlLoader.Factory());

        // 添加字符串到InputStream的加载
        registry.d(String.class, InputStream.class, new StringLoaderFactory());
    }

    public static class StringLoaderFactory implements ModelLoaderFactory<String, InputStream> {
        /**
         * The factory holds nothing of its own, so teardown has nothing to release.
         */
        @Override
        public void teardown() {
        }

        @NonNull
        @Override
        public ModelLoader<String, InputStream> build(@NonNull MultiModelLoaderFactory multiFactory) {
            // The wrapped loader is whatever the registry resolves for GlideUrl to InputStream, so
            // string loads reuse that network path, including the OkHttp loader registered above.
            return new StringUrlLoader(multiFactory.build(GlideUrl.class, InputStream.class));
        }
    }
}
