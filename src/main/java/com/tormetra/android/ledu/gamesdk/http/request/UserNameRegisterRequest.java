package com.tormetra.android.ledu.gamesdk.http.request;

/**
 * Asks the platform for a new account with a user name and password.
 */
public class UserNameRegisterRequest extends BaseRequest {
    public String userName;
    public String password;

    public UserNameRegisterRequest() {
        super("/user/username_register");
    }
}
