package com.tormetra.android.ledu.gamesdk.http.request;

/**
 * Asks the platform for the SMS code sent to the account's bound mobile, checked; the answer carries a pwd_token.
 */
public class CheckCodeRequest extends BaseRequest {
    public String uuid;
    public String ssid;
    public String code;

    public CheckCodeRequest() {
        super("/code/check");
    }
}
