/*
 * Holds one lazily created client setup for the app's HTTP API. initRetrofit builds an HTTP client
 * from app settings, with optional body logging, optional certificate-based TLS and an interceptor
 * that adds the current headers to every request, and then builds the ConverterRegistry from that
 * client. getApiService creates the ApiService from the registry on first use and caches it.
 * initRetrofit must run before getApiService, because retrofit is assigned only there.
 */
package unnamed;

import com.syrorix.im.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import javax.net.ssl.SSLSocketFactory;

public class HttpClientManager {

    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully built instance
     * to other threads.
     */
    public static volatile HttpClientManager instance;

    public ConverterRegistry retrofit;
    public ApiService apiService;

    public static HttpClientManager getInstance() {
        if (instance == null) {
            synchronized (HttpClientManager.class) {
                if (instance == null) {
                    instance = new HttpClientManager();
                }
            }
        }
        return instance;
    }

    public static ApiService getApiService() {
        if (getInstance().apiService == null) {
            getInstance().apiService = getInstance().retrofit.create(ApiService.class);
        }
        return getInstance().apiService;
    }

    public Map<String, String> headers;

    public void setHeaders(Map<String, String> headers) {
        this.headers = headers;
    }

    /**
     * 初始化retrofit
     */
    public void initRetrofit() {
        // 建构okhttpClient
        HttpClient.Builder builder = new HttpClient.Builder();

        if (BoxStoreHolder.getSettings().isLogEnabled()) {
            // 日志显示级别
            HttpLogger.Level level = HttpLogger.Level.BODY;
            //新建log拦截器
            HttpLogger loggingInterceptor = new HttpLogger();
            loggingInterceptor.setLevel(level);
            builder.addInterceptor(loggingInterceptor);
        }

        InputStream[] certs = BoxStoreHolder.getSettings().getCertificates();
        // The socket factory and hostname verifier are set only when the settings supply
        // certificates and a factory can be built from them.
        if (certs != null) {
            SSLSocketFactory sslSocketFactory = SslUtils.createSslSocketFactory(BoxStoreHolder.getContext(), certs);
            if (sslSocketFactory != null) {
                builder.sslSocketFactory(sslSocketFactory, SslUtils.loadTrustManagers(BoxStoreHolder.getContext(), R.raw.gd_lt)[0]);
                builder.hostnameVerifier(SslUtils.createHostnameVerifier());
            }
        }
        //设置统一的请求头部参数
        builder.addInterceptor(new RequestInterceptor() {
            @Override
            public HttpResponse intercept(RequestInterceptor.Chain chain) throws IOException {
                HttpRequest request = chain.request();

                HttpRequest.Builder builder = request.newBuilder();

                // The headers field is read on every request, so setHeaders takes effect without
                // rebuilding the client; a null map adds no headers.
                Map<String, String> headers = HttpClientManager.this.headers == null ? new HashMap<>() : HttpClientManager.this.headers;
                for (String key : headers.keySet()) {
                    builder.addHeader(key, headers.get(key));
                }

                builder.method(request.method(), request.body());
                request = builder.build();


                return chain.proceed(request);
            }
        });

        // 创建retrofit对象
        ConverterRegistry.Builder retrofitBuilder=new ConverterRegistry.Builder();
        retrofitBuilder.client(builder.build());
        retrofitBuilder.baseUrl(BoxStoreHolder.getSettings().getBaseUrl());
        retrofitBuilder.addConverterFactory(DefaultConverterFactory.create());
        retrofitBuilder.addCallAdapterFactory(DefaultCallAdapterFactory.create());
        retrofit = retrofitBuilder.build();
        // Clears the cached service so the next getApiService call creates it from the newly built
        // registry.
        apiService = null;
    }

}
