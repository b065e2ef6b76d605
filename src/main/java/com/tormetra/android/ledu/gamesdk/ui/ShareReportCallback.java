/*
 * Lets the base listener handle the answer first, then parses it and toasts msg for any code but
 * 200; an unparsable answer is only logged.
 */
package com.tormetra.android.ledu.gamesdk.ui;

import android.widget.Toast;

import com.tormetra.android.ledu.gamesdk.http.CollectInfoListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The platform's answer to a share record: a refusal shows its msg.
 */
class ShareReportCallback extends CollectInfoListener {
    private final LeduShareActivity activity;

    ShareReportCallback(LeduShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String response) {
        super.onSuccess(response);
        try {
            JSONObject json = new JSONObject(response);
            if (json.optInt("code") != 200) {
                // The application context keeps the toast from depending on the share screen,
                // which its listeners may already have finished.
                Toast.makeText(activity.getApplicationContext(), json.optString("msg"), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
