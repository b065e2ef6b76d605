package com.tormetra.android.ledu.gamesdk.http.request;

/**
 * Asks the platform to check the SMS code sent to the mobile; the answer carries a pwd_token for
 * the mobile's account.
 */
public class CheckCodeRequest extends BaseRequest {
    public String uuid;
    public String ssid;
    public String code;
    public String mobile;

    public CheckCodeRequest() {
        super("/code/check");
    }
}
