/*
 * Sets a new password for the platform_user_name extra's account, with the pwd_token extra from
 * its code check; a 200 shows passwd_done and calls done().
 */
package com.tormetra.android.ledu.gamesdk.ui;

import android.os.Bundle;
import android.view.View;

import com.tormetra.android.ledu.gamesdk.http.request.ResetPasswdRequest;

import org.json.JSONObject;

/**
 * The new password for the account that the "pwd_token" extra stands for, after its code check.
 */
public class LeduNewResetPasswdActivity extends LeduBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showForm("md_reset_passwd", "reset_passwd_title");
        onClickOf("btn_submit", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ResetPasswdRequest request = new ResetPasswdRequest();
                // Both extras are read on each press from the opening intent; only the password
                // comes from the form.
                request.pwd_token = getIntent().getStringExtra("pwd_token");
                request.userName = getIntent().getStringExtra("platform_user_name");
                request.password = text("et_passwd");
                if (filled(request.password, "password_cantempty_tips")) {
                    request.send(new Answer() {
                        @Override
                        protected void onData(JSONObject data) {
                            tip("passwd_done");
                            // The step a subclass changes: here the screen only closes, while
                            // LeduResetPasswdActivity opens the login screen first.
                            done();
                        }
                    });
                }
            }
        });
    }

    void done() {
        finish();
    }
}
