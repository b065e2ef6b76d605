package com.tormetra.android.ledu.gamesdk.ui;

import android.os.Bundle;

import com.tormetra.android.ledu.gamesdk.entity.LeduUserInfo;
import com.tormetra.android.ledu.gamesdk.http.request.SetPhonePasswdRequest;

/**
 * Sets a mobile, with its SMS code, and a password on the logged-in account; with the "isTourist"
 * extra the account is the tourist's, which so becomes a normal account and keeps its uuid.
 */
public class LeduSetPhonePasswdActivity extends LeduPhoneFormActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showPhoneForm("md_set_phone_passwd", getIntent().getBooleanExtra("isTourist", false)
                ? "bind_account_title" : "set_phone_passwd_title");
    }

    @Override
    void submit(LeduUserInfo user) {
        SetPhonePasswdRequest request = new SetPhonePasswdRequest();
        request.uuid = user.getUuid();
        request.ssid = user.getSsid();
        request.mobile = text("et_mobile");
        request.code = text("et_code");
        request.password = text("et_passwd");
        if (filled(request.password, "password_cantempty_tips")) {
            request.send(refreshed());
        }
    }
}
