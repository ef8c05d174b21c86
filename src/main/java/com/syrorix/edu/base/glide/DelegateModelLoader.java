package com.syrorix.edu.base.glide;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.InputStream;

import unnamed.AppContextHolder;
import unnamed.io_2;
import unnamed.mk;
import unnamed.qn;
import unnamed.rn;
import unnamed.tn;
import unnamed.xn;

public class DelegateModelLoader extends io_2<String> {


    public DelegateModelLoader(xn<qn, InputStream> concreteLoader) {
        super(concreteLoader);
    }

    @Override
    public boolean handles(@NonNull String model) {

        return true;
    }

    @Override
    public String getUrl(String model, int width, int height, mk options) {
        return model;
    }

    @Nullable
    @Override
    public rn getHeaders(String model, int width, int height, mk options) {
        tn.a builder = new tn.a();
        String cur = AppContextHolder.INSTANCE.getAuthorization();
        if(cur!=null){
            builder.b("Authorization",cur);
        }
        return builder.c();
    }
}
