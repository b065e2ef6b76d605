package com.tormetra.android.ledu.gamesdk.http.request;

/**
 * Asks the platform for the mobile bound to the account of the user name (empty when it has
 * none).
 */
public class ForgetPasswdRequest extends BaseRequest {
    public String userName;

    public ForgetPasswdRequest() {
        super("/passwd/forget");
    }
}
