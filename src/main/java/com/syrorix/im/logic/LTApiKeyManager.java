/*
 * Logs in to the web API and, on success, installs signed request headers on the shared HTTP
 * manager for later calls. loginToWeb sends the hex MD5 of the password with the uid and the
 * device IMEI, and passes the result through the API transformer with code 270004. A map step then
 * builds the headers, and the returned Observable does nothing until it is subscribed.
 */
package com.syrorix.im.logic;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import unnamed.BoxStoreHolder;

import com.syrorix.im.net.LTApiTransformer;
import com.syrorix.im.net.model.LTApiKey;
import com.syrorix.im.net.model.LTOptinal;
import net.iharder.Base64;
import com.syrorix.im.util.LTHexUtils;
import com.syrorix.im.util.LTMD5;
import com.syrorix.im.util.LTUtil;

import java.util.HashMap;
import java.util.Map;


public class LTApiKeyManager {

    public static volatile LTApiKeyManager manager;

    public static LTApiKeyManager getManager() {
        if(manager == null) {
            synchronized (LTApiKeyManager.class) {
                if(manager == null)
                    manager = new LTApiKeyManager();

            }
        }
        return manager;
    }

    public Observable<LTOptinal<LTApiKey>> loginToWeb(String uid, String pwd) {

        return LTHttpManager.getApi()
                .loginToWeb(LTHexUtils.encodeHexStr(LTMD5.md5(pwd)), uid, "id", LTUtil.getIMEI(BoxStoreHolder.getContext()))
                .compose(LTApiTransformer.<LTApiKey>handleResult(270004))
                .map(new Function<LTOptinal<LTApiKey>, LTOptinal<LTApiKey>>() {
                    @Override
                    public LTOptinal<LTApiKey> apply(LTOptinal<LTApiKey> optinal) throws Exception {
                        LTApiKey apiKey = optinal.getIncludeNull();
                        // A null key means the login gave nothing to sign, so the wrapper passes
                        // through and the previous headers stay in place.
                        if(apiKey == null)
                            return optinal;

                        Map<String, String> headerMaps = new HashMap<>();

                        //用户登录成功，加入封包信息;
                        String appId = apiKey.getAppId();
                        String token = apiKey.getSecurityKey();
                        long timestamp = System.currentTimeMillis();

                        headerMaps.put("apiKey", appId);
                        // The uid header is the base64 of the IM id derived from the current
                        // database name, not from the uid argument.
                        headerMaps.put("uid", Base64.encodeBytes(LTUtil.convertToIMId(BoxStoreHolder.getDbName()).getBytes()));
                        headerMaps.put("timestamp", String.valueOf(timestamp));
                        // One timestamp feeds both the header and the signature, which is the hex
                        // MD5 of appId, token, timestamp and salt joined in that order, so the two
                        // always agree.
                        headerMaps.put("signature", LTHexUtils.encodeHexStr(LTMD5.md5(appId + token + timestamp + "<SIGNATURE_SALT>")));


                        LTHttpManager.get().setHeaderMaps(headerMaps);

                        return optinal;
                    }
                });

    }
}
