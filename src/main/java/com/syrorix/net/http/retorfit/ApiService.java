package com.syrorix.net.http.retorfit;

import com.syrorix.net.model.Data;
import com.syrorix.net.model.Result;

import java.util.Map;

import unnamed.Description;
import unnamed.DynamicUrl;
import unnamed.Encoded;
import unnamed.Encoded2;
import unnamed.EncodedParam;
import unnamed.HeaderValue;
import unnamed.IncomingBody;
import unnamed.MethodAnnotation;
import unnamed.MethodTag;
import unnamed.MultipartMarker;
import unnamed.OutgoingBody;
import unnamed.ParameterAnnotation;
import unnamed.QueryParams;
import unnamed.ReactiveObservable;
import unnamed.StreamingMarker;

public interface ApiService {
    @Description
    ReactiveObservable<Result<Data>> get(@DynamicUrl String url, @QueryParams Map<String, String> map);

    /**
     * @param url url
     * @param map field
     */
    @MethodAnnotation
    @MethodTag
    ReactiveObservable<Result<Data>> post(@DynamicUrl String url, @Encoded Map<String, String> map);

    /**
     * Names starting with an underscore return the raw IncomingBody instead of a parsed Result.
     */
    @Description
    ReactiveObservable<IncomingBody> _get(@DynamicUrl String url, @QueryParams Map<String,String> map);

    /**
     * @param file represent a file to upload
     */
    @MethodTag
    ReactiveObservable<Result> upload(@DynamicUrl String url, @ParameterAnnotation OutgoingBody file);

    @MultipartMarker
    @MethodTag
    ReactiveObservable<IncomingBody> upload(@DynamicUrl String url, @Encoded2 Map<String,OutgoingBody> files);

    @MultipartMarker
    @MethodTag
    ReactiveObservable<IncomingBody> uploadWithFiled(@DynamicUrl String url, @Encoded Map<String,String> params, @Encoded2 Map<String,OutgoingBody> files);

    /**
     * Unlike get(url, map), this overload returns a Result without the Data type argument.
     */
    @Description
    ReactiveObservable<Result> get(@DynamicUrl String url);

    /**
     * @param url url
     */
    @Description
    ReactiveObservable<IncomingBody> _get(@DynamicUrl String url);

    /**
     * @param url url
     * @param map field
     */
    @MethodAnnotation
    @MethodTag
    ReactiveObservable<IncomingBody> _post(@DynamicUrl String url, @Encoded Map<String, String> map);

    /**
     * @param file represent a file to upload
     */
    @MethodTag
    ReactiveObservable<IncomingBody> _upload(@DynamicUrl String url, @ParameterAnnotation OutgoingBody file);

    /**
     * range_start is sent as the whole Range header value, so resuming at byte 100 takes
     * "bytes=100-".
     */
    @Description
    @StreamingMarker
    ReactiveObservable<IncomingBody> download(@DynamicUrl String url, @HeaderValue("Range") String range_start);

    @Description
    @StreamingMarker
    ReactiveObservable<IncomingBody> download(@DynamicUrl String url);

    /**
     * The response comes back as a plain String.
     */
    @MethodAnnotation
    @MethodTag("api/auth/login")
    ReactiveObservable<String> login(@EncodedParam("username") String username, @EncodedParam("password") String pwd);
}
