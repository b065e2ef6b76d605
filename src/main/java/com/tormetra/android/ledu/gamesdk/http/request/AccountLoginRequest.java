package com.tormetra.android.ledu.gamesdk.http.request;

/**
 * Asks the platform for an account's login by user name (or bound mobile) and password; uuid, a
 * tourist's, only when the tourist logs in to an account.
 */
public class AccountLoginRequest extends BaseRequest {
    public String userName;
    public String password;
    public String uuid;

    public AccountLoginRequest() {
        super("/user/login");
    }
}
