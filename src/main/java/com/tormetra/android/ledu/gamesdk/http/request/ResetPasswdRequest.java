package com.tormetra.android.ledu.gamesdk.http.request;

/**
 * Asks the platform for a new password for the account that the pwd_token stands for; userName,
 * when given, names that account.
 */
public class ResetPasswdRequest extends BaseRequest {
    public String pwd_token;
    public String userName;
    public String password;

    public ResetPasswdRequest() {
        super("/passwd/reset");
    }
}
