/*
 * ObjectBox entity that stores the six fields of an OAuth token. copyFrom overwrites all six from
 * an OAuthResponse and leaves _id unchanged, so putting a loaded token after copyFrom replaces
 * that row instead of adding a new one.
 */
package cn.com.syrorix.edu.repository2.entity;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

import unnamed.OAuthResponse;

@Entity
public class OAuthToken {

    /**
     * A value of 0 marks a token that has not been stored yet.
     */
    @Id
    public long _id;

    public String accessToken;
    /**
     * Boxed Long, so an absent expiry can be kept as null instead of 0.
     */
    public Long expiresIn;
    public String jti;
    public String refreshToken;
    public String scope;
    public String tokenType;

    public OAuthToken() {
    }

    public String getAccessToken() {
        return accessToken;
    }

    public Long getExpiresIn() {
        return expiresIn;
    }

    public String getJti() {
        return jti;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public String getScope() {
        return scope;
    }

    public String getTokenType() {
        return tokenType;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setExpiresIn(Long expiresIn) {
        this.expiresIn = expiresIn;
    }

    public void setJti(String jti) {
        this.jti = jti;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    /**
     * Copies every field as it is, including nulls, so a response without a refresh token clears
     * the stored one. Nothing is saved until the entity is put.
     */
    public void copyFrom(OAuthResponse oAuthResponse) {
        setAccessToken(oAuthResponse.accessToken);
        setExpiresIn(oAuthResponse.expiresIn);
        setJti(oAuthResponse.jti);
        setRefreshToken(oAuthResponse.refreshToken);
        setScope(oAuthResponse.scope);
        setTokenType(oAuthResponse.tokenType);
    }

    public void setScope(String scope) {
        this.scope = scope;
    }

    public void setTokenType(String tokenType) {
        this.tokenType = tokenType;
    }
}
