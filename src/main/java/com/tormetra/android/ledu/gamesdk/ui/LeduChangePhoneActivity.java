/*
 * Changes the bound mobile: btn_getcode_old sends a code to the bound mobile, btn_getcode sends
 * one to the new mobile, and submit sends both codes with the new mobile.
 */
package com.tormetra.android.ledu.gamesdk.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.tormetra.android.ledu.gamesdk.entity.LeduUserInfo;
import com.tormetra.android.ledu.gamesdk.http.request.ChangePhoneRequest;

/**
 * Changes the bound mobile: a code sent to the bound one, then the new mobile with its own code.
 */
public class LeduChangePhoneActivity extends LeduPhoneFormActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showPhoneForm("md_change_phone", "change_phone_title");
        // The bound number is shown masked, keeping its first three characters and everything from
        // the eighth on: an 11-digit number keeps its last four digits, and **** replaces the
        // middle four.
        final String bound = platform().getUserInfo().getBindPhoneNum();
        ((TextView) field("tv_old_phone")).setText(bound.substring(0, 3) + "****" + bound.substring(7));
        onClickOf("btn_getcode_old", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The old code goes to the bound number itself, not to anything typed; the
                // countdown runs on this button only.
                sendCode(bound, (Button) v);
            }
        });
    }

    @Override
    void submit(LeduUserInfo user) {
        ChangePhoneRequest request = new ChangePhoneRequest();
        request.uuid = user.getUuid();
        request.ssid = user.getSsid();
        request.oldCode = text("et_old_code");
        request.mobile = text("et_mobile");
        request.code = text("et_code");
        // The form checked the new mobile and its code; the old code is checked here.
        if (filled(request.oldCode, "input_code")) {
            request.send(refreshed());
        }
    }
}
