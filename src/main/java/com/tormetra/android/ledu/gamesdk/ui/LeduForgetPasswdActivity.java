/*
 * Asks the platform for the bound mobile of the account named in et_username, then hands over:
 * with a mobile to findPasswd with the name and mobile, without one to the no-bind-phone screen.
 */
package com.tormetra.android.ledu.gamesdk.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.tormetra.android.ledu.gamesdk.http.request.ForgetPasswdRequest;

import org.json.JSONObject;

/**
 * A forgotten password: the account's name, whose bound mobile the platform gives, leads to the
 * code check of findPasswd; an account without one leads to the service number.
 */
public class LeduForgetPasswdActivity extends LeduBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showForm("md_forget_passwd", "find_passwd");
        onClickOf("btn_submit", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Final so that onData can hand the same user name on to findPasswd.
                final ForgetPasswdRequest request = new ForgetPasswdRequest();
                request.userName = text("et_username");
                if (filled(request.userName, "username_cantempty_tips")) {
                    request.send(new Answer() {
                        @Override
                        protected void onData(JSONObject data) {
                            // optString gives an empty string when the data has no mobile, which
                            // counts as an account without a bound mobile.
                            String mobile = data.optString("mobile");
                            if (TextUtils.isEmpty(mobile)) {
                                platform().forgetPasswdNoBindPhone();
                            } else {
                                platform().findPasswd(request.userName, mobile);
                            }
                            // The screen closes only after a 200; a non-200 answer toasts the msg
                            // and keeps the name for another try.
                            finish();
                        }
                    });
                }
            }
        });
    }
}
