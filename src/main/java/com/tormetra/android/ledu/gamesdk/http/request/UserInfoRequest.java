package com.tormetra.android.ledu.gamesdk.http.request;

/**
 * Asks the platform for the logged-in account as the platform holds it.
 */
public class UserInfoRequest extends BaseRequest {
    public String uuid;
    public String ssid;

    public UserInfoRequest() {
        super("/user/info");
    }
}
