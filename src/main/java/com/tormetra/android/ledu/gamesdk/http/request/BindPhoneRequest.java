package com.tormetra.android.ledu.gamesdk.http.request;

/**
 * Asks the platform for the mobile, with its SMS code, bound to the account.
 */
public class BindPhoneRequest extends BaseRequest {
    public String uuid;
    public String ssid;
    public String mobile;
    public String code;

    public BindPhoneRequest() {
        super("/user/bind_phone");
    }
}
