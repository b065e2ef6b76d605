package com.tormetra.android.ledu.gamesdk.ui;

import android.content.Context;

import com.tormetra.android.ledu.gamesdk.http.ResponseCallback;

/**
 * Hands a third-party login's answer to the login screen, which ends it as any login.
 */
public class LoginAnswer extends ResponseCallback {

    public LoginAnswer(Context loginScreen) {
        super(loginScreen);
    }

    @Override
    protected void onResponse(String responseString) {
        ((LeduLoginActivity) context).handleLoginResponse(responseString);
    }

    @Override
    protected void onComplete(boolean isInterrupt) {
    }
}
