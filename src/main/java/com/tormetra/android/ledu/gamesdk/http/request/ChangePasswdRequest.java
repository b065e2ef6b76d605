package com.tormetra.android.ledu.gamesdk.http.request;

/**
 * Asks the platform for the account's password changed from the old one.
 */
public class ChangePasswdRequest extends BaseRequest {
    public String uuid;
    public String ssid;
    public String oldPassword;
    public String password;

    public ChangePasswdRequest() {
        super("/passwd/change");
    }
}
