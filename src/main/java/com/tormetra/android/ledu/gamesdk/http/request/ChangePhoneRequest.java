package com.tormetra.android.ledu.gamesdk.http.request;

/**
 * Asks the platform for the account's bound mobile changed: oldCode is the code sent to the bound
 * one, code the new one's.
 */
public class ChangePhoneRequest extends BaseRequest {
    public String uuid;
    public String ssid;
    public String oldCode;
    public String mobile;
    public String code;

    public ChangePhoneRequest() {
        super("/user/change_phone");
    }
}
