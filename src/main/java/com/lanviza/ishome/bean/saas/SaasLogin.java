/*
 * Holds a login token and its expiry value, with fields named to match the keys in the class
 * comment; as a Serializable class it works with standard Java serialization.
 */
package com.lanviza.ishome.bean.saas;

import java.io.Serializable;

/**
 * {
 * "access_token": "string",
 * "expires_in": 0
 * }
 */
public final class SaasLogin implements Serializable {

    // 登录成功后,Token令牌
    private String access_token;

    // 过期时间
    private long expires_in;

    /**
     * The class does no timing, so comparing expires_in against the clock is left to callers.
     */
    public SaasLogin(String access_token, long expires_in) {
        this.access_token = access_token;
        this.expires_in = expires_in;
    }

    public final String getAccess_token() {
        return access_token;
    }

    public final long getExpires_in() {
        return expires_in;
    }

    public final void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public final void setExpires_in(long expires_in) {
        this.expires_in = expires_in;
    }
}
