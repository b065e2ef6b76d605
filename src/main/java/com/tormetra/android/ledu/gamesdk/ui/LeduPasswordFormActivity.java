package com.tormetra.android.ledu.gamesdk.ui;

import android.view.View;

import com.tormetra.android.ledu.gamesdk.entity.LeduUserInfo;

import org.json.JSONObject;

/**
 * A logged-in account's new password (et_passwd), with the old one (et_old_passwd) where the form
 * has it, as the subclass's request sends them; the platform's 200 closes the screen.
 */
abstract class LeduPasswordFormActivity extends LeduBaseActivity {

    void showPasswordForm(String layout, String title) {
        showForm(layout, title);
        onClickOf("btn_submit", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (filled(text("et_passwd"), "password_cantempty_tips")) {
                    submit(platform().getUserInfo(), text("et_passwd"));
                }
            }
        });
    }

    abstract void submit(LeduUserInfo user, String password);

    final Answer done() {
        return new Answer() {
            @Override
            protected void onData(JSONObject data) {
                tip("passwd_done");
                finish();
            }
        };
    }
}
