package com.syrorix.edu.base.glide;

import android.content.Context;
import android.content.res.Resources;

import androidx.annotation.NonNull;

import java.io.InputStream;

import unnamed.bo;
import unnamed.ck;
import unnamed.ij;
import unnamed.jj;
import unnamed.oj;
import unnamed.or;
import unnamed.qn;
import unnamed.xn;
import unnamed.yn;

public class IMGlideModule extends or {
    @Override
    public void applyOptions(@NonNull Context context, @NonNull jj builder) {
        builder.c(6);
        builder.b(new ExternalFileDiskCacheFactory(context));//自定义缓存位置
    }

    @Override
    public void registerComponents(@NonNull Context context, @NonNull ij requests, @NonNull oj registry) {
        // Calls super first so the registrations below come after whatever it sets up.
        super.registerComponents(context, requests, registry);
        registry.r(qn.class, InputStream.class, new ck.a());
        // String models go through DelegateModelLoader, which is handed the loader for qn to
        // InputStream.
        registry.d(String.class, InputStream.class, new DelegateModelLoaderFactory());
    }

    /**
     * Holds no state, so teardown has nothing to release.
     */
    public static class DiscussModelLoaderFactory implements yn<DiscussPhoto, InputStream> {
        @NonNull
        @Override
        public xn<DiscussPhoto, InputStream> build(@NonNull bo multiFactory) {
            return new DiscussModelLoader();
        }

        @Override
        public void teardown() {

        }
    }


    /**
     * Builds a DelegateModelLoader around the qn to InputStream loader looked up from the factory
     * passed to build.
     */
    public static class DelegateModelLoaderFactory implements yn<String, InputStream> {

        @NonNull
        @Override
        public xn<String, InputStream> build(@NonNull bo multiFactory) {
            return new DelegateModelLoader(multiFactory.d(qn.class, InputStream.class));
        }

        @Override
        public void teardown() {

        }
    }

    /**
     * Hands ResourceModelLoader both the factory and the qn loader, so it can resolve "edu:res/"
     * ids itself and fall back for other strings.
     */
    public static class ResourceModelLoaderFactory implements yn<String, InputStream> {

        public final Resources resources;

        public ResourceModelLoaderFactory(Resources res) {
            this.resources = res;
        }

        @NonNull
        @Override
        public xn<String, InputStream> build(@NonNull bo multiFactory) {
            return new ResourceModelLoader(resources, multiFactory, multiFactory.d(qn.class, InputStream.class));
        }

        @Override
        public void teardown() {

        }
    }
}
