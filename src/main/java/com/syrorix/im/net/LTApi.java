/*
 * A Retrofit interface. Each method returns a cold Observable, so a request is sent only when it
 * is subscribed. Relative paths resolve against the base URL, which Retrofit requires to end with
 * "/". Methods taking @Url use the address given at call time in place of a fixed path.
 */
package com.syrorix.im.net;

import com.syrorix.im.net.model.LTApiKey;
import com.syrorix.im.net.model.LTApiResult;
import com.syrorix.im.net.model.LTPublicConfig;
import com.syrorix.im.net.model.LTPushEntity;
import com.syrorix.im.net.model.LTReceipt;

import java.util.List;

import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * The chat web API (base = the configured web URL). Every answer is the {ret, msg, data} envelope.
 */
public interface LTApi {
    /**
     * Checks the chat user and hands out the socket addresses ("login_address",
     * "transfer_address") and the user.
     */
    @FormUrlEncoded
    @POST("app/api/login")
    Observable<LTApiResult<LTPublicConfig>> newLoginToWeb(@Field("uid") String uid, @Field("pwd") String pwd,
                                                          @Field("appId") String appId, @Field("platform") String platform);

    /**
     * Posts uid, pwd, type and imei as form fields to "api/login", and yields the key pair in
     * data.
     */
    @FormUrlEncoded
    @POST("api/login")
    Observable<LTApiResult<LTApiKey>> loginToWeb(@Field("pwd") String pwdMd5, @Field("uid") String uid,
                                                 @Field("type") String type, @Field("imei") String imei);

    /**
     * Registers a push token; all six values go as form fields.
     */
    @FormUrlEncoded
    @POST("app/api/syspush/register")
    Observable<LTApiResult<String>> sysPushRegister(@Field("uid") String uid, @Field("appId") String appId,
                                                    @Field("platform") String platform, @Field("pkg") String pkg,
                                                    @Field("osc") String osc, @Field("token") String token);

    /**
     * Sends only uid and appId to undo the registration.
     */
    @FormUrlEncoded
    @POST("app/api/syspush/unregister")
    Observable<LTApiResult<String>> sysPushUnRegister(@Field("uid") String uid, @Field("appId") String appId);

    /**
     * The address is given per call; uid and appId are added as query parameters.
     */
    @GET
    Observable<LTApiResult<List<LTPushEntity>>> queryOfflineExtPush(@Url String url, @Query("uid") String uid,
                                                                    @Query("appId") String appId);

    /**
     * Form-posts authId, state and uid to the address given per call.
     */
    @FormUrlEncoded
    @POST
    Observable<LTApiResult<String>> pushStateSet(@Url String url, @Field("authId") String authId,
                                                 @Field("state") String state, @Field("uid") String uid);

    /**
     * ids goes as one query parameter, so the caller decides its format.
     */
    @GET
    Observable<LTApiResult<List<LTReceipt>>> queryReceiptStatus(@Url String url, @Query("ids") String ids);
}
