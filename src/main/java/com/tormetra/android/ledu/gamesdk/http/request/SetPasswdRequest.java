package com.tormetra.android.ledu.gamesdk.http.request;

/**
 * Asks the platform for a password for an account that has none.
 */
public class SetPasswdRequest extends BaseRequest {
    public String uuid;
    public String ssid;
    public String password;

    public SetPasswdRequest() {
        super("/passwd/set");
    }
}
