package unnamed;

/**
 * An OAuth token answer as the server sends it; OAuthToken.copyFrom keeps its fields.
 */
public class OAuthResponse {
    public String accessToken;
    public Long expiresIn;
    public String jti;
    public String refreshToken;
    public String scope;
    public String tokenType;
}
