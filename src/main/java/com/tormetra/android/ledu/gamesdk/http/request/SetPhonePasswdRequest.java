package com.tormetra.android.ledu.gamesdk.http.request;

/**
 * Asks the platform for the mobile, with its SMS code, and a password set on the account.
 */
public class SetPhonePasswdRequest extends BaseRequest {
    public String uuid;
    public String ssid;
    public String mobile;
    public String code;
    public String password;

    public SetPhonePasswdRequest() {
        super("/user/set_phone_passwd");
    }
}
