/*
 * Reads both fields when submit is tapped and stops at the first empty one with its tip. Otherwise
 * it sends the registration, stores the answer's data as the login, hands it to refreshUserInfoReg
 * and closes the screen.
 */
package com.tormetra.android.ledu.gamesdk.ui;

import android.os.Bundle;
import android.view.View;

import com.tormetra.android.ledu.gamesdk.http.request.UserNameRegisterRequest;

import org.json.JSONObject;

/**
 * Registration by user name and password; the new account is logged in, and asked to bind a
 * mobile.
 */
public class LeduUserNameRegister extends LeduBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showForm("md_username_register", "register_title");
        onClickOf("btn_submit", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserNameRegisterRequest request = new UserNameRegisterRequest();
                request.userName = text("et_username");
                request.password = text("et_passwd");
                // The && stops at the first empty field, so only one tip shows: an empty user name
                // skips the password check.
                if (filled(request.userName, "username_cantempty_tips")
                        && filled(request.password, "password_cantempty_tips")) {
                    request.send(new Answer() {
                        @Override
                        protected void onData(JSONObject data) {
                            // Finishing comes after the refresh, so the screen closes only once
                            // the answer was stored.
                            platform().refreshUserInfoReg(storeLogin(data));
                            finish();
                        }
                    });
                }
            }
        });
    }
}
