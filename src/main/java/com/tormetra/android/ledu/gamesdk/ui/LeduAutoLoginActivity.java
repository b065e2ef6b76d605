package com.tormetra.android.ledu.gamesdk.ui;

import android.os.Bundle;
import android.widget.Toast;

import com.tormetra.android.ledu.gamesdk.LeduCommplatform;
import com.tormetra.android.ledu.gamesdk.http.ResponseCallback;
import com.tormetra.android.ledu.gamesdk.http.request.UserInfoRequest;
import com.tormetra.android.ledu.gamesdk.util.LoadingDialogManager;
import com.tormetra.android.ledu.gamesdk.util.PrefsUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Logs the saved account in with its saved uuid and ssid, behind a loading dialog, and ends as
 * the login screen's login does. A session that the platform refuses shows its msg and opens the
 * login screen.
 */
public class LeduAutoLoginActivity extends LeduLoginActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LoadingDialogManager.getInstance().show(this);
        UserInfoRequest request = new UserInfoRequest();
        request.uuid = (String) PrefsUtil.get(this, "uuid", "");
        request.ssid = (String) PrefsUtil.get(this, "ssid", "");
        request.send(new ResponseCallback(this) {
            @Override
            protected void onResponse(String responseString) {
                handleAutoLoginResponse(responseString);
            }

            @Override
            protected void onComplete(boolean isInterrupt) {
                if (isInterrupt) {
                    handleAutoLoginResponse("{}");
                }
            }
        });
    }

    final void handleAutoLoginResponse(String responseString) {
        JSONObject response;
        try {
            response = new JSONObject(responseString);
        } catch (JSONException e) {
            response = new JSONObject();
        }
        if (response.optInt("code") == 200) {
            handleLoginResponse(responseString);
            return;
        }
        LoadingDialogManager.getInstance().dismiss();
        if (response.has("msg")) {
            Toast.makeText(this, response.optString("msg"), Toast.LENGTH_SHORT).show();
        }
        LeduCommplatform.getInstance(this).goLoginPage(this);
        finish();
    }
}
