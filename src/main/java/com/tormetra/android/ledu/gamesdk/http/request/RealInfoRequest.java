package com.tormetra.android.ledu.gamesdk.http.request;

/**
 * Asks the platform for the real name and id card set on the account, with the token of its
 * check.
 */
public class RealInfoRequest extends BaseRequest {
    public String uuid;
    public String ssid;
    public String token;
    public String realName;
    public String idCard;

    public RealInfoRequest() {
        super("/realinfo/set");
    }
}
