package com.tormetra.android.ledu.gamesdk.http.request;

/**
 * Asks the platform for a login by mobile and its SMS code.
 */
public class MobileLoginRequest extends BaseRequest {
    public String mobile;
    public String code;
    public String type;

    public MobileLoginRequest() {
        super("/user/mobile_login");
    }
}
