/*
 * Builds and holds the single Retrofit client for web requests, configured from the settings kept
 * in BoxStoreHolder. init() must run after those settings exist and before getApi(), which creates
 * the LTApi proxy from the retrofit field. A later init() builds a fresh client and clears the
 * cached proxy so the next getApi() uses it.
 */
package com.syrorix.im.logic;

import unnamed.BoxStoreHolder;

import com.syrorix.im.R;
import com.syrorix.im.net.LTApi;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import javax.net.ssl.SSLSocketFactory;

import retrofit2.converter.gson.GsonConverterFactory;
import okhttp3.logging.HttpLoggingInterceptor;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public class LTHttpManager {
    public Retrofit retrofit;
    public LTApi ltApi;
    public static volatile LTHttpManager manager;
    public Map<String,String> map;

    /**
     * Double-checked locking on the volatile field yields one instance; that instance has no
     * client until init() runs.
     */
    public static LTHttpManager get(){
        if(manager == null){
            synchronized (LTHttpManager.class){
                if(manager == null){
                    manager = new LTHttpManager();
                }
            }
        }
        return manager;
    }

    /**
     * Before init() has run, retrofit is null and this call throws NullPointerException.
     */
    public static LTApi getApi(){
        if(get().ltApi == null){
            get().ltApi = get().retrofit.create(LTApi.class);
        }
        return get().ltApi;
    }

    public void init(){
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        if(BoxStoreHolder.getSettings().isDebugDb()){
            HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
            interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
            builder.addInterceptor(interceptor);
        }
        InputStream[] certificates = BoxStoreHolder.getSettings().getCertificates();
        // Custom TLS applies only when certificates were configured and a socket factory could be
        // built from them; otherwise OkHttp's default TLS setup stays.
        if(certificates!=null){
            SSLSocketFactory sslFactory = LTSSLFactory.getSSLFactory(BoxStoreHolder.getContext(),certificates);
            if(sslFactory!=null){
                builder.sslSocketFactory(sslFactory,LTSSLFactory.getTrustManager(BoxStoreHolder.getContext(), R.raw.gd_lt)[0]);
                builder.hostnameVerifier(LTSSLFactory.getHostnameVerifier());
            }
        }
        // Adds the configured header map to every request
        builder.addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request request = chain.request();
                Request.Builder builder = request.newBuilder();
                Map<String,String> maps;
                // The field is read on every request, so setHeaderMaps takes effect without
                // rebuilding the client, and a null map adds no headers. addHeader appends, so a
                // header name already on the request is sent twice.
                if(map==null){
                    maps = new HashMap<>();
                }
                else{
                    maps = map;
                }
                for(String key:maps.keySet()){
                    builder.addHeader(key,maps.get(key));
                }
                builder.method(request.method(),request.body());
                return chain.proceed(builder.build());
            }
        });
        Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
        retrofitBuilder.client(builder.build());
        retrofitBuilder.baseUrl(BoxStoreHolder.getSettings().getWebUrl());
        retrofitBuilder.addConverterFactory(GsonConverterFactory.create());
        retrofitBuilder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
        retrofit = retrofitBuilder.build();
        // Clears the proxy built on the previous client so getApi() recreates it with the new base
        // URL.
        ltApi = null;
    }

    public void setHeaderMaps(Map<String, String> map) {
        this.map = map;
    }
}
