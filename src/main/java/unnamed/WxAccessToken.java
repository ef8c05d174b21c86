/*
 * Plain model holding token, expiry, refresh token, openid, scope and unionid fields.
 */
package unnamed;

public class WxAccessToken extends BaseModel {
        public String access_token;
        public long expires_in;
        public String refresh_token;
        public String openid;
        public String scope;
        public String unionid;

}
