package com.tormetra.android.ledu.gamesdk.http.request;

/**
 * Asks the platform for a login by the auth code that WeChat's login gave.
 */
public class WXLoginRequest extends BaseRequest {
    public String code;

    public WXLoginRequest() {
        super("/user/wx_login");
    }
}
