package com.syrorix.net.http.retorfit;

import com.syrorix.net.model.Data;
import com.syrorix.net.model.Result;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.Url;
import retrofit2.http.FieldMap;
import retrofit2.http.PartMap;
import retrofit2.http.Field;
import retrofit2.http.Header;
import okhttp3.ResponseBody;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Multipart;
import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.QueryMap;
import io.reactivex.Observable;
import retrofit2.http.Streaming;
public interface ApiService {
    @GET
    Observable<Result<Data>> get(@Url String url, @QueryMap Map<String, String> map);

    /**
     * @param url url
     * @param map field
     */
    @FormUrlEncoded
    @POST
    Observable<Result<Data>> post(@Url String url, @FieldMap Map<String, String> map);

    /**
     * Names starting with an underscore return the raw ResponseBody instead of a parsed Result.
     */
    @GET
    Observable<ResponseBody> _get(@Url String url, @QueryMap Map<String,String> map);

    /**
     * @param file represent a file to upload
     */
    @POST
    Observable<Result> upload(@Url String url, @Body RequestBody file);

    @Multipart
    @POST
    Observable<ResponseBody> upload(@Url String url, @PartMap Map<String,RequestBody> files);

    @Multipart
    @POST
    Observable<ResponseBody> uploadWithFiled(@Url String url, @PartMap Map<String,String> params, @PartMap Map<String,RequestBody> files);

    /**
     * Unlike get(url, map), this overload returns a Result without the Data type argument.
     */
    @GET
    Observable<Result> get(@Url String url);

    /**
     * @param url url
     */
    @GET
    Observable<ResponseBody> _get(@Url String url);

    /**
     * @param url url
     * @param map field
     */
    @FormUrlEncoded
    @POST
    Observable<ResponseBody> _post(@Url String url, @FieldMap Map<String, String> map);

    /**
     * @param file represent a file to upload
     */
    @POST
    Observable<ResponseBody> _upload(@Url String url, @Body RequestBody file);

    /**
     * range_start is sent as the whole Range header value, so resuming at byte 100 takes
     * "bytes=100-".
     */
    @GET
    @Streaming
    Observable<ResponseBody> download(@Url String url, @Header("Range") String range_start);

    @GET
    @Streaming
    Observable<ResponseBody> download(@Url String url);

    /**
     * The response comes back as a plain String.
     */
    @FormUrlEncoded
    @POST("api/auth/login")
    Observable<String> login(@Field("username") String username, @Field("password") String pwd);
}
