package com.tormetra.android.ledu.gamesdk.http.request;

/**
 * Asks the platform for a new account for the mobile, with its SMS code and a password; with a
 * tourist's uuid and ssid, the tourist's account gets them instead.
 */
public class RegisterRequest extends BaseRequest {
    public String mobile;
    public String code;
    public String password;
    public String uuid;
    public String ssid;

    public RegisterRequest() {
        super("/user/register");
    }
}
