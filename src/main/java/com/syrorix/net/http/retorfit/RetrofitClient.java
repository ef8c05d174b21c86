/*
 * One static instance shares a Gson and a Retrofit. The call order is setClient (optional), then
 * init, then create. setClient drops any built Retrofit so that the next init uses the new client.
 * create throws until init has run. The Gson's Date adapters read epoch-millisecond numbers or
 * date strings and write one fixed pattern. upload builds its multipart parts itself and decodes
 * the raw reply with this same Gson.
 */
package com.syrorix.net.http.retorfit;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializer;
import com.syrorix.net.http.okhttp.requestBody.ProgressRequestBody;
import com.syrorix.net.model.Result;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import io.reactivex.Observable;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The module's one Retrofit: setClient hands in the app's OkHttpClient (with its session), init
 * sets the base URL, create builds the API interfaces on them. Dates travel as
 * "yyyy-MM-dd HH:mm:ss" (milliseconds are read too).
 */
public class RetrofitClient {
    private static final RetrofitClient INSTANCE = new RetrofitClient();
    private static final String DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";

    private OkHttpClient client;
    private Retrofit retrofit;
    private final Gson gson = new GsonBuilder()
            .registerTypeAdapter(Date.class, (JsonDeserializer<Date>) (json, type, ctx) -> {
                JsonPrimitive p = json.getAsJsonPrimitive();
                // A JSON number is taken as epoch milliseconds.
                if (p.isNumber()) {
                    return new Date(p.getAsLong());
                }
                String s = p.getAsString();
                // An empty string yields a null Date instead of a parse failure.
                if (s.isEmpty()) {
                    return null;
                }
                try {
                    // Strings longer than 10 characters use the full pattern, and a bare
                    // yyyy-MM-dd value of exactly 10 parses as midnight. A new formatter is built
                    // per call because SimpleDateFormat is not thread-safe.
                    return new SimpleDateFormat(s.length() > 10 ? DATE_FORMAT : "yyyy-MM-dd", Locale.US).parse(s);
                } catch (ParseException e) {
                    // Unparseable date text fails the whole JSON conversion.
                    throw new JsonParseException(e);
                }
            })
            .registerTypeAdapter(Date.class, (JsonSerializer<Date>) (date, type, ctx) ->
                    new JsonPrimitive(new SimpleDateFormat(DATE_FORMAT, Locale.US).format(date)))
            .create();

    public static RetrofitClient getInstance() {
        return INSTANCE;
    }

    public void setClient(OkHttpClient client) {
        this.client = client;
        // A built Retrofit keeps the client it was given, so a later create would still use the
        // old client until init runs again.
        retrofit = null;
    }

    public void init(Context context, String baseUrl) {
        // Without setClient, a default OkHttpClient is used.
        if (client == null) {
            client = new OkHttpClient();
        }
        retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    public Gson getGson() {
        return gson;
    }

    public <T> T create(Class<T> service) {
        if (retrofit == null) {
            throw new IllegalStateException("RetrofitClient.init was not called");
        }
        return retrofit.create(service);
    }

    public Observable<ResponseBody> _get(String url) {
        return create(ApiService.class)._get(url);
    }

    /**
     * Posts the files (form part "file") and the params as one multipart form to url, and reads
     * the reply as a Result; the listener, when given, hears the bytes sent.
     */
    public Observable<Result> upload(String url, File[] files, Map<String, String> params,
                                     ProgressRequestBody.ProgressRequestListener listener) {
        Map<String, RequestBody> parts = new HashMap<>();
        if (files != null) {
            for (File file : files) {
                // Each file is sent as raw octet-stream bytes; each one gets its own progress
                // wrapper around the same listener.
                RequestBody body = RequestBody.create(MediaType.parse("application/octet-stream"), file);
                if (listener != null) {
                    body = new ProgressRequestBody(body, listener);
                }
                // The key carries the filename inside the part name, so the header reads
                // name="file"; filename="<name>". Two files with the same name share one key, and
                // the later one replaces the earlier.
                parts.put("file\"; filename=\"" + file.getName(), body);
            }
        }
        if (params != null) {
            // text parts as they are (the params map's converter would write them as JSON strings)
            for (Map.Entry<String, String> param : params.entrySet()) {
                parts.put(param.getKey(), RequestBody.create(MediaType.parse("text/plain"), param.getValue()));
            }
        }
        return create(ApiService.class)
                .uploadWithFiled(url, new HashMap<>(), parts)
                .map(body -> gson.fromJson(body.charStream(), Result.class));
    }
}
