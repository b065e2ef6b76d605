package com.tormetra.android.ledu.gamesdk.ui;

import com.tormetra.android.ledu.gamesdk.entity.LeduUserInfo;

/**
 * The forgotten password's code check, as LeduNewFindPasswdActivity checks a logged-in user's:
 * the code goes to the "mobile" extra, and its pwd_token leads to the reset of the
 * "platform_user_name" extra's account.
 */
public class LeduFindPasswdActivity extends LeduNewFindPasswdActivity {

    @Override
    String boundPhoneNumber(LeduUserInfo userInfo) {
        return getIntent().getStringExtra("mobile");
    }

    @Override
    void resetPasswd(String pwdToken) {
        platform().resetPasswd(getIntent().getStringExtra("platform_user_name"), pwdToken);
    }
}
