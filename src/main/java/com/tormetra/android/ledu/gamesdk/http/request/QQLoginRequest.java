package com.tormetra.android.ledu.gamesdk.http.request;

/**
 * Asks the platform for a login by the QQ account that QQ's login gave.
 */
public class QQLoginRequest extends BaseRequest {
    public String openid;
    public String access_token;

    public QQLoginRequest() {
        super("/user/qq_login");
    }
}
