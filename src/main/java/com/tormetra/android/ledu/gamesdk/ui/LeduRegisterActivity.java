package com.tormetra.android.ledu.gamesdk.ui;

import android.os.Bundle;

import com.tormetra.android.ledu.gamesdk.entity.LeduUserInfo;
import com.tormetra.android.ledu.gamesdk.http.request.RegisterRequest;

import org.json.JSONObject;

/**
 * Registration by mobile, with its SMS code, and a password; the new account is logged in. With
 * the "isTourist" extra (setBind) the current tourist account gets the mobile and password, and
 * keeps its uuid.
 */
public class LeduRegisterActivity extends LeduPhoneFormActivity {

    private boolean isTourist;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isTourist = getIntent().getBooleanExtra("isTourist", false);
        showPhoneForm("md_register_activity", isTourist ? "bind_account_title" : "register_title");
    }

    @Override
    void submit(LeduUserInfo user) {
        RegisterRequest request = new RegisterRequest();
        request.mobile = text("et_mobile");
        request.code = text("et_code");
        request.password = text("et_passwd");
        if (!filled(request.password, "password_cantempty_tips")) {
            return;
        }
        if (isTourist) {
            request.uuid = user.getUuid();
            request.ssid = user.getSsid();
        }
        request.send(new Answer() {
            @Override
            protected void onData(JSONObject data) {
                platform().refreshUserInfoReg(storeLogin(data));
                finish();
            }
        });
    }
}
