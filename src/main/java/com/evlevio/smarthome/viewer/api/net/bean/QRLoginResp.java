/*
 * Holds a response's token, error text and timing fields, all as strings, so parsing create_time
 * or expires_in as numbers or times is left to callers.
 */
package com.evlevio.smarthome.viewer.api.net.bean;

public class QRLoginResp {
    private String create_time;
    private String error;
    private String expires_in;
    private String token;

    public String getCreate_time() {
        return create_time;
    }

    public String getError() {
        return error;
    }

    public String getExpires_in() {
        return expires_in;
    }

    public String getToken() {
        return token;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setError(String error) {
        this.error = error;
    }

    public void setExpires_in(String expires_in) {
        this.expires_in = expires_in;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
