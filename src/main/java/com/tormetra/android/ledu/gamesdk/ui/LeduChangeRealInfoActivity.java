/*
 * Sends the real name and id card with the account's uuid and ssid and the token extra; a 200
 * refreshes the user info and closes the screen.
 */
package com.tormetra.android.ledu.gamesdk.ui;

import android.os.Bundle;
import android.view.View;

import com.tormetra.android.ledu.gamesdk.entity.LeduUserInfo;
import com.tormetra.android.ledu.gamesdk.http.request.RealInfoRequest;

import org.json.JSONObject;

/**
 * The real name and id card, sent with the "token" extra of the user's check; the user info is
 * then refreshed, so that it has them.
 */
public class LeduChangeRealInfoActivity extends LeduBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showForm("md_change_real_info", "real_info_title");
        onClickOf("btn_submit", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LeduUserInfo user = platform().getUserInfo();
                RealInfoRequest request = new RealInfoRequest();
                request.uuid = user.getUuid();
                request.ssid = user.getSsid();
                // Read from the opening intent on each press; the form gives only the name and id
                // card.
                request.token = getIntent().getStringExtra("token");
                request.realName = text("et_real_name");
                request.idCard = text("et_id_card");
                // The checks run in order, so an empty name shows only its own tip; nothing is
                // sent unless both fields are filled.
                if (filled(request.realName, "input_real_name") && filled(request.idCard, "input_id_card")) {
                    request.send(new Answer() {
                        @Override
                        protected void onData(JSONObject data) {
                            // The user info is refreshed so that it holds the new real info; a
                            // non-200 answer only toasts the msg and keeps the form open.
                            platform().refreshUserInfo(false);
                            finish();
                        }
                    });
                }
            }
        });
    }
}
