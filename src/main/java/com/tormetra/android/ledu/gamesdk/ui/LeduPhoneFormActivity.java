package com.tormetra.android.ledu.gamesdk.ui;

import android.view.View;
import android.widget.Button;

import com.tormetra.android.ledu.gamesdk.entity.LeduUserInfo;

import org.json.JSONObject;

/**
 * A form with a mobile (et_mobile) and its SMS code (btn_getcode, et_code): the subclass sends
 * what the form holds. For a logged-in account's change, refreshed() ends it: on the platform's
 * 200 the user info is refreshed, so that it shows the change, and the screen closes.
 */
abstract class LeduPhoneFormActivity extends LeduBaseActivity {

    void showPhoneForm(String layout, String title) {
        showForm(layout, title);
        onClickOf("btn_getcode", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String mobile = text("et_mobile");
                if (filled(mobile, "input_mobile")) {
                    sendCode(mobile, (Button) v);
                }
            }
        });
        onClickOf("btn_submit", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (filled(text("et_mobile"), "input_mobile") && filled(text("et_code"), "input_code")) {
                    submit(platform().getUserInfo());
                }
            }
        });
    }

    abstract void submit(LeduUserInfo user);

    /** Refreshes the user info once the platform has taken the change. */
    final Answer refreshed() {
        return new Answer() {
            @Override
            protected void onData(JSONObject data) {
                platform().refreshUserInfoMobile(false);
                finish();
            }
        };
    }
}
