/*
 * Binds a mobile to the logged-in account; the form calls submit only once et_mobile and et_code
 * are both filled, so neither is empty here.
 */
package com.tormetra.android.ledu.gamesdk.ui;

import android.os.Bundle;

import com.tormetra.android.ledu.gamesdk.entity.LeduUserInfo;
import com.tormetra.android.ledu.gamesdk.http.request.BindPhoneRequest;

/**
 * Binds a mobile, with its SMS code, to the logged-in account.
 */
public class LeduBindPhoneActivity extends LeduPhoneFormActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showPhoneForm("md_bind_phone", "bind_phone_title");
    }

    @Override
    void submit(LeduUserInfo user) {
        BindPhoneRequest request = new BindPhoneRequest();
        request.uuid = user.getUuid();
        request.ssid = user.getSsid();
        request.mobile = text("et_mobile");
        request.code = text("et_code");
        // A 200 refreshes the user info's mobile and closes the screen; any other code only toasts
        // the platform's msg and leaves the form open.
        request.send(refreshed());
    }
}
