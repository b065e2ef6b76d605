package com.tormetra.android.ledu.gamesdk.ui;

import android.os.Bundle;

import com.tormetra.android.ledu.gamesdk.http.ResponseCallback;
import com.tormetra.android.ledu.gamesdk.http.request.UserInfoRequest;
import com.tormetra.android.ledu.gamesdk.util.LoadingDialogManager;
import com.tormetra.android.ledu.gamesdk.util.PrefsUtil;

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
                if (answer(responseString) != null) {
                    handleLoginResponse(responseString);
                } else {
                    openLoginScreen();
                }
            }

            @Override
            protected void onComplete(boolean isInterrupt) {
                if (isInterrupt) {
                    openLoginScreen();
                }
            }
        });
    }

    private void openLoginScreen() {
        LoadingDialogManager.getInstance().dismiss();
        platform().goLoginPage(this);
        finish();
    }
}
