/*
 * Sends the trimmed text of et_feedback with the logged-in account's uuid and ssid; a 200 shows
 * the feedback_done tip and closes the screen.
 */
package com.tormetra.android.ledu.gamesdk.ui;

import android.os.Bundle;
import android.view.View;

import com.tormetra.android.ledu.gamesdk.entity.LeduUserInfo;
import com.tormetra.android.ledu.gamesdk.http.request.FeedbackRequest;

import org.json.JSONObject;

/**
 * The user's feedback, sent to the platform.
 */
public class LeduFeedbackActivity extends LeduBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showForm("md_feedback", "feedback_title");
        onClickOf("btn_submit", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The user info is read on each press, so the uuid and ssid are the current ones.
                LeduUserInfo user = platform().getUserInfo();
                FeedbackRequest request = new FeedbackRequest();
                request.uuid = user.getUuid();
                request.ssid = user.getSsid();
                request.content = text("et_feedback");
                // Text that is empty after trimming shows input_feedback and sends nothing; a
                // non-200 answer toasts the platform's msg and keeps the text for another try.
                if (filled(request.content, "input_feedback")) {
                    request.send(new Answer() {
                        @Override
                        protected void onData(JSONObject data) {
                            tip("feedback_done");
                            finish();
                        }
                    });
                }
            }
        });
    }
}
