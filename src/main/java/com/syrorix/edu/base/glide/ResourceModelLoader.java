package com.syrorix.edu.base.glide;

import android.content.res.Resources;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.InputStream;

import unnamed.bo;
import unnamed.co;
import unnamed.io_2;
import unnamed.mk;
import unnamed.qn;
import unnamed.xn;

public class ResourceModelLoader extends io_2<String> {

    public final Resources resources;
    public final bo multiFactory;

    public ResourceModelLoader(Resources res, bo factories, xn<qn, InputStream> concreteLoader) {
        super(concreteLoader);
        this.resources = res;
        this.multiFactory = factories;
    }

    @Nullable
    @Override
    public xn.a<InputStream> buildLoadData(@NonNull String model, int width, int height, @NonNull mk options) {
        try {
            int resId = Integer.valueOf(model.substring(IGlideOptions.SUFFIX_RESOURCE.length()));
            return new co.c(resources).build(multiFactory).buildLoadData(resId, width, height, options);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return super.buildLoadData(model, width, height, options);
    }

    @Override
    public boolean handles(@NonNull String model) {
        // Only prefixed strings reach buildLoadData, so the substring there assumes the prefix is
        // present.
        return model.startsWith(IGlideOptions.SUFFIX_RESOURCE);
    }

    /**
     * The model itself serves as the url on the fallback path.
     */
    @Override
    public String getUrl(String model, int width, int height, mk options) {
        return model;
    }
}
