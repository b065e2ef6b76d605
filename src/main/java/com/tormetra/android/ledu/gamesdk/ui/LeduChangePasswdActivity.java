/*
 * Changes the logged-in account's password: the shared form checks only the new one (et_passwd)
 * before it calls submit, so submit checks the old one itself.
 */
package com.tormetra.android.ledu.gamesdk.ui;

import android.os.Bundle;

import com.tormetra.android.ledu.gamesdk.entity.LeduUserInfo;
import com.tormetra.android.ledu.gamesdk.http.request.ChangePasswdRequest;

/**
 * Changes the logged-in account's password: the old one, then the new one.
 */
public class LeduChangePasswdActivity extends LeduPasswordFormActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showPasswordForm("md_change_passwd", "change_passwd_title");
    }

    @Override
    void submit(LeduUserInfo user, String password) {
        ChangePasswdRequest request = new ChangePasswdRequest();
        request.uuid = user.getUuid();
        request.ssid = user.getSsid();
        request.oldPassword = text("et_old_passwd");
        request.password = password;
        // An empty old password stops here with the input_old_passwd tip, and nothing is sent; a
        // 200 shows passwd_done and closes the screen.
        if (filled(request.oldPassword, "input_old_passwd")) {
            request.send(done());
        }
    }
}
