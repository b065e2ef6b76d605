package com.tormetra.android.ledu.gamesdk.ui;

/**
 * The forgotten password's reset, for the "platform_user_name" extra's account; nobody is logged
 * in, so the login screen opens once the new password is set.
 */
public class LeduResetPasswdActivity extends LeduNewResetPasswdActivity {

    @Override
    void done() {
        platform().goLoginPage(this);
        finish();
    }
}
