/*
 * Serves plain string models to Glide as URL loads. Each string is used unchanged as the URL and
 * passed to the wrapped GlideUrl loader. The stored authorization value is attached as a header
 * only when the URL's host matches the host of the configured server base URL.
 */
package com.syrorix.edu.base.glide;

import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.InputStream;

import unnamed.AppContextHolder;
import unnamed.ServerEnvironment;
import com.bumptech.glide.load.model.stream.BaseGlideUrlLoader;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.Headers;
import com.bumptech.glide.load.model.LazyHeaders;
import com.bumptech.glide.load.model.ModelLoader;

public class DelegateModelLoader extends BaseGlideUrlLoader<String> {


    public DelegateModelLoader(ModelLoader<GlideUrl, InputStream> concreteLoader) {
        super(concreteLoader);
    }

    @Override
    public boolean handles(@NonNull String model) {

        // Accepts every string, so it claims all String models it is registered for, whether or
        // not they look like URLs.
        return true;
    }

    @Override
    public String getUrl(String model, int width, int height, Options options) {
        return model;
    }

    @Nullable
    @Override
    public Headers getHeaders(String model, int width, int height, Options options) {
        LazyHeaders.Builder builder = new LazyHeaders.Builder();
        String cur = AppContextHolder.INSTANCE.getAuthorization();
        // The sign-in header goes only to the app's own server, not to any other host an image URL names.
        String host = Uri.parse(ServerEnvironment.INSTANCE.getConfig(AppContextHolder.INSTANCE.getApplication()).getBaseUrl()).getHost();
        // The host match ignores case. If there is no authorization value, no configured host, or
        // the model has no host (a relative path, for example), the header is left off and an
        // empty header set is returned.
        if(cur!=null && host!=null && host.equalsIgnoreCase(Uri.parse(model).getHost())){
            builder.addHeader("Authorization",cur);
        }
        return builder.build();
    }
}
