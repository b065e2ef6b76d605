package com.tormetra.android.ledu.gamesdk.ui;

import android.content.Intent;
import android.os.Bundle;

/**
 * Checks the user before real-name info is given. An account without a bound mobile is led to
 * bind one first (bindPhone), as setPasswdNew leads it there for its password; one with a mobile
 * goes on to the Code screen.
 */
public class LeduChangeRealInfoCheckActivity extends LeduBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (platform().getUserInfo().isHasMobile()) {
            startActivity(new Intent(this, Code.class));
        } else {
            platform().bindPhone();
        }
        finish();
    }

    /**
     * The check, as LeduNewFindPasswdActivity checks a password's change: a code to the bound
     * mobile, whose token the platform gives; the token is kept (setToken) and the user info
     * refreshed, which opens LeduChangeRealInfoActivity with it.
     */
    public static class Code extends LeduNewFindPasswdActivity {

        @Override
        String titleName() {
            return "real_info_title";
        }

        @Override
        void resetPasswd(String pwdToken) {
            platform().setToken(pwdToken);
            platform().refreshUserInfoRealInfo(false);
        }
    }
}
