package com.tormetra.android.ledu.gamesdk.ui;

/**
 * Checks the user before real-name info is given, as LeduNewFindPasswdActivity checks a
 * password's change: a code to the bound mobile, whose token the platform gives; the token is
 * kept (setToken) and the user info refreshed, which opens LeduChangeRealInfoActivity with it.
 */
public class LeduChangeRealInfoCheckActivity extends LeduNewFindPasswdActivity {

    @Override
    String titleName() {
        return "real_info_title";
    }

    @Override
    void resetPasswd(String code) {
        platform().setToken(code);
        platform().refreshUserInfoRealInfo(false);
    }
}
