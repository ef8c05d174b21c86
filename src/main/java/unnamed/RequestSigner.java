/*
 * Provides one shared instance that asks the server for app credentials and turns them into signed
 * request headers. fetchSigned sends the user name and an MD5 hex digest of the password. When the
 * response carries credentials, the mapping step installs apiKey, uid, timestamp and signature
 * headers on the shared HTTP client. It then passes the response on unchanged.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public class RequestSigner {

    public static volatile RequestSigner instance;

    public static RequestSigner getInstance() {
        // This is double-checked locking. The volatile field makes the instance visible to other
        // threads, and the second check inside the lock stops two threads from each creating an
        // instance.
        if(instance == null) {
            synchronized (RequestSigner.class) {
                if(instance == null) {
                    instance = new RequestSigner();
                }
            }
        }
        return instance;
    }

    /**
     * 请求签名，并把签名信息设置到请求头
     */
    public Observable2<ApiResponse<AppCredentials>> fetchSigned(
            String userName, String password) {

        return HttpClientManager.getApiService().requestSignature(
                HexUtil.encode(Md5Util.md5OfString(password)),
                userName,
                "id",
                EscapeUtil.toParam(BoxStoreHolder.getContext()))
                .compose(ApiResultTransformers.transformerForCode(270004))
                .map(new MappingFunction() {
                    public ApiResponse<AppCredentials> attachSignature(ApiResponse<AppCredentials> response) throws Exception {
                        AppCredentials credentials = response.getIncludeNull();

                        if(credentials == null) {
                            // With no credentials, the existing headers are left as they are.
                            return response;
                        }

                        Map<String, String> map = new HashMap<>();

                        String apiKey = credentials.getAppId();
                        String signature = credentials.getSecurityKey();
                        long ts = System.currentTimeMillis();

                        map.put("apiKey", apiKey);
                        // The uid is the escaped database name, turned into bytes in the platform
                        // default charset and then Base64 encoded.
                        map.put("uid",
                                Base64Codec.encode(
                                        EscapeUtil.escape(BoxStoreHolder.getDbName()).getBytes()
                                )
                        );
                        map.put("timestamp", String.valueOf(ts));

                        // The signature is the hex MD5 of the apiKey, security key, millisecond
                        // timestamp and a fixed suffix, joined in that order. The timestamp header
                        // carries the same ts value.
                        map.put("signature", HexUtil.encode(
                                Md5Util.md5OfString(apiKey + signature + ts + "SIGN_SALT_PLACEHOLDER")
                        ));

                        HttpClientManager.getInstance().setHeaders(map);

                        return response;
                    }

                    @Override
                    public Object apply(Object o) throws Exception {
                        ApiResponse response = (ApiResponse) o;
                        attachSignature(response);
                        return response;
                    }
                });

    }

}
