/*
 * Sets a password on the logged-in account with no old one asked; the form checks et_passwd before
 * submit, which sends it with the account's uuid and ssid.
 */
package com.tormetra.android.ledu.gamesdk.ui;

import android.os.Bundle;

import com.tormetra.android.ledu.gamesdk.entity.LeduUserInfo;
import com.tormetra.android.ledu.gamesdk.http.request.SetPasswdRequest;

/**
 * A password for a logged-in account that has none (a tourist's or a phone registration's).
 */
public class LeduSetPasswdActivity extends LeduPasswordFormActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showPasswordForm("md_set_passwd", "set_passwd_title");
    }

    @Override
    void submit(LeduUserInfo user, String password) {
        SetPasswdRequest request = new SetPasswdRequest();
        request.uuid = user.getUuid();
        request.ssid = user.getSsid();
        request.password = password;
        // A 200 shows passwd_done and closes the screen; any other code toasts the msg.
        request.send(done());
    }
}
